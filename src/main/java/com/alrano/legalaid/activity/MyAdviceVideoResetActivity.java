/*
 * Shows a form for rescheduling a visit with a lawyer. The lawyer's name comes from the launching
 * intent, a date and time are picked in ControlChooseDateTimeActivity, and submit posts them to
 * the server. onCreate reads the intent extras before initView and initData, so the name is ready
 * when initData shows it. The picked date and time come back through onActivityResult into three
 * text views; checkData tests only the combined one, while saveData sends the two separate ones. A
 * status-1 reply ends the screen with RESULT_OK for the caller.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;

import java.util.HashMap;

public class MyAdviceVideoResetActivity extends BaseActivity {


    /**
     * Ids read from the intent extras "lid" and "aid", 0 when absent, and sent unchanged as
     * request fields.
     */
    private int lid;
    private int aid;
    private String lawyername;
    @Bind(R.id.etLayer)
    TextView etLayer;
    @Bind(R.id.etDatetime)
    TextView etDatetime;
    @Bind(R.id.tvDateSel)
    TextView tvDateSel;
    @Bind(R.id.tvTimeSel)
    TextView tvTimeSel;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advice_video_reset);
        context = this;

        lid = getIntent().getIntExtra("lid", 0);
        aid = getIntent().getIntExtra("aid", 0);
        lawyername = getIntent().getStringExtra("lawyername");
        TextView title = (TextView) this.findViewById(R.id.textHeadTitle);
        title.setText("来访咨询申请表");
        Button btnBack = (Button) this.findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        initView();
        initData();
    }

    private void initView() {
        etDatetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ControlChooseDateTimeActivity.class);
                // Request code 1 must match the check in onActivityResult, or the picked values
                // are ignored.
                startActivityForResult(intent, 1);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, meaning any resultCode other than RESULT_OK, leaves the three fields
        // as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String sDate = data.getExtras().getString("sDate");
            String sTime = data.getExtras().getString("sTime");
            tvDateSel.setText(sDate);
            tvTimeSel.setText(sTime);
            // checkData tests this combined text, so the form cannot be submitted until a date and
            // time have been picked.
            etDatetime.setText(sDate + " " + sTime);
        }
    }

    private boolean checkData() {
        boolean result = true;
        // When the field is empty, its hint is reused as the toast text, so the hint must read as
        // a prompt.
        if (etDatetime.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etDatetime.getHint().toString());
            result = false;
        }

        return result;
    }

    private void saveData() {
        // isLogin runs only if checkData passes, because && stops at the first false.
        if (checkData() && isLogin(context)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", getModelUser().getUid());
            map.put("token", getModelUser().getToken());
            map.put("lid", String.valueOf(lid));
            map.put("aid", String.valueOf(aid));
            // The date and time are sent from the two separate views, not from etDatetime.
            map.put("video_day", tvDateSel.getText().toString());
            map.put("video_time", tvTimeSel.getText().toString());

            // Both callbacks below call dismissLoading first, so the loading dialog closes on a
            // reply and on a network error alike.
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/advice_resetlawyer.php", map, new XutilsHttp.XCallBack() {

                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Status 1 closes the screen with RESULT_OK. Status -1 only shows the message.
                    // Any other status, or a network error (with a toast), closes the loading
                    // dialog and leaves the form as it is.
                    if (mHeader.getStatus() == 1) {
                        Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (mHeader.getStatus() == -1) {
                        Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissLoading();
                    UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                }
            });

        }
    }

    /**
     * Shows the lawyer name only when the user is logged in; otherwise etLayer is left unchanged.
     */
    private void initData() {
        if (isLogin(context)) {
            etLayer.setText(lawyername);
        }
    }
}
