/*
 * Lets a logged-in user pick a new date and time for a video consultation with a lawyer and send
 * it to the server. onCreate reads the lid, aid and lawyername extras, then initView attaches the
 * click handlers and initData shows the lawyer name. Tapping the date field opens
 * ControlChooseDateTimeActivity, and onActivityResult copies the chosen date and time into
 * tvDateSel, tvTimeSel and the combined etDatetime. saveData validates, then posts both ids and
 * the chosen day and time with the stored user's uid and token. On status 1 it returns RESULT_OK
 * to its caller and closes.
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
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.SharedPreferencesUtils;

import java.util.HashMap;

public class MyZXVideoResetActivity extends BaseActivity {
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

    /**
     * Held so the anonymous listeners and HTTP callbacks can pass the activity as a Context.
     */
    private Activity context;
    private String lawyername;
    /**
     * Both default to 0 when the starting Intent lacks the extra, and saveData sends them as
     * decimal strings.
     */
    private int lid, aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advice_video_reset);
        context = this;
        lid = getIntent().getIntExtra("lid", 0);
        aid = getIntent().getIntExtra("aid", 0);
        lawyername = getIntent().getStringExtra("lawyername");
        ((TextView) findViewById(R.id.textHeadTitle)).setText("来访咨询申请表");
        Button btnBack = (Button) findViewById(R.id.btnBack);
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
                // Request code 1 is the value onActivityResult checks, so the two must change
                // together.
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
        // A cancelled picker or any other request code leaves the current selection as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String sDate = data.getExtras().getString("sDate");
            String sTime = data.getExtras().getString("sTime");
            tvDateSel.setText(sDate);
            tvTimeSel.setText(sTime);
            // checkData tests this combined text, while saveData sends the separate date and time
            // views.
            etDatetime.setText(sDate + " " + sTime);
        }
    }

    private boolean checkData() {
        // Only emptiness is checked, and the field's hint text doubles as the error message.
        if (etDatetime.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etDatetime.getHint().toString());
            return false;
        }
        return true;
    }

    private void saveData() {
        if (!checkData()) {
            return;
        }
        // Without a stored user, the method returns without sending anything or showing a message.
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (modelUser != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", modelUser.getUid());
            map.put("token", modelUser.getToken());
            map.put("lid", String.valueOf(lid));
            map.put("aid", String.valueOf(aid));
            map.put("video_day", tvDateSel.getText().toString());
            map.put("video_time", tvTimeSel.getText().toString());
            // Both callbacks below dismiss the loading indicator shown here.
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/advice_resetlawyer.php", map, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Status 1 closes with RESULT_OK so the caller can react. Status -1 shows the
                    // server message and keeps the form open. Any other status changes nothing in
                    // this callback.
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
                    // Network errors hide the loading indicator and tell the user.
                    dismissLoading();
                    UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                }
            });
        }
    }

    private void initData() {
        // The name is shown only when a user is stored, and it comes from the lawyername extra,
        // not from the user record.
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (modelUser != null) {
            etLayer.setText(lawyername);
        }

    }
}
