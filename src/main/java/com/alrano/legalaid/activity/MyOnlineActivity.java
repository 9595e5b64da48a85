/*
 * Offers three ways to get help: dialing a fixed number, dialing the number shown on screen, and
 * starting a video call. On create it wires the buttons and, for a logged-in user, loads the
 * consultation settings for the current location into model. Those settings fill the phone text
 * and decide whether the video entry is shown. The video button does nothing until model has
 * loaded; after that, model's videoflag chooses between an error screen and a video connection.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelOnlieHelp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelVideoParameter;
import com.alrano.legalaid.utils.IntentUtils;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.VideoUtils;

import java.util.HashMap;

/**
 * 在线咨询
 */
public class MyOnlineActivity extends BaseActivity {
    /**
     * Null until the online_help response is parsed; it stays null when nobody is logged in or the
     * response has no usable data.
     */
    ModelOnlieHelp model;
    private Activity context;

    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ll12348)
    LinearLayout ll12348;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.llVideo)
    LinearLayout llVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online);
        context = this;

        TextView tvTitle = (TextView) findViewById(R.id.textHeadTitle);
        tvTitle.setText("在线咨询");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll12348.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.call(context, "12348");
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashes and spaces are removed before dialing, so a shown "12-34 56" is dialed as
                // "123456".
                String sNumber = tvPhone.getText().toString();
                if (sNumber != null) {
                    sNumber = sNumber.replace("-", "").replace(" ", "");
                }
                IntentUtils.call(context, sNumber);
            }
        });
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null)
                    return;

                // A videoflag of 0 opens VideoErrorActivity with the title and the server's
                // videotip; any other value connects a video call, but only for a logged-in user,
                // and otherwise the tap does nothing.
                if (model.getVideoflag() == 0) {
                    Intent intent = new Intent(context, VideoErrorActivity.class);
                    intent.putExtra("title", "在线咨询");
                    intent.putExtra("videotip", model.getVideotip());
                    startActivity(intent);
                } else {
                    if (isLogin(MyOnlineActivity.this)) {
                        ModelVideoParameter videoParameter = new ModelVideoParameter();
                        videoParameter.setUid(getModelUser().getUid());
                        videoParameter.setToken(getModelUser().getToken());
                        videoParameter.setRealname(getModelUser().getRealname());
                        videoParameter.setFish(model.getFish());
                        // This screen sends aid, advid and lid as 0; fish and phone come from the
                        // loaded model, and the user fields come from the logged-in user.
                        videoParameter.setAid(0);
                        videoParameter.setAdvid(0);
                        videoParameter.setLid(0);
                        videoParameter.setPhone(model.getPhone());
                        VideoUtils.ConnectVideo(context, videoParameter);
                    }
                }
            }
        });

        initData();
    }

    //初始化
    private void initData() {
        // Nothing is requested for a user who is not logged in, so model stays null and the phone
        // text and video entry keep their layout defaults.
        if (isLogin(context)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", getModelUser().getUid());
            map.put("token", getModelUser().getToken());
            map.put("area", AppContext.getInstance().getLocation());
            showLoading();
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/user/online_help.php", map, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        String dataJson = mHeader.getData();
                        // Data of two characters or fewer, such as an empty object "{}", is
                        // skipped rather than parsed.
                        if (dataJson.length() > 2) {
                            model = JsonUtils.stringToObject(dataJson, ModelOnlieHelp.class);
                            if (model != null) {
                                Log.e("LegalAid", JsonUtils.objectToString(model));
                                // INVISIBLE rather than GONE keeps the video entry's space in the
                                // layout when display is not 1.
                                llVideo.setVisibility(model.getDisplay() == 1 ? View.VISIBLE : View.INVISIBLE);
                                tvPhone.setText(model.getPhone());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissLoading();
                }
            });
        }
    }
}
