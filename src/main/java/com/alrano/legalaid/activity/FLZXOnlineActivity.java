/*
 * Shows an online consultation screen with three actions: dialing the fixed number 12348, dialing
 * the phone number the server supplies, and starting a video session. On creation it wires the
 * header back button and the three click listeners, then initData fetches the help record from
 * lawyer_help.php. That response fills model and the tvPhone text, which the video and phone
 * listeners read later, so both of those actions depend on the request having succeeded first.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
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
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelOnlieHelp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.IntentUtils;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.alrano.legalaid.utils.XiaoYuUtils;

import java.util.HashMap;

//在线咨询
public class FLZXOnlineActivity extends BaseActivity {
    private Activity context;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ll12348)
    LinearLayout ll12348;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.llVideo)
    LinearLayout llVideo;
    /**
     * Stays null until initData gets a status 1 response whose data parses; the video listener
     * checks it before use.
     */
    ModelOnlieHelp model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_online);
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
                IntentUtils.call(context,"12348");
            }
        });

        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sNumber=tvPhone.getText().toString();
                if (sNumber!=null){
                    // Strips dashes and spaces before dialing, e.g. "010-1234 5678" becomes
                    // "01012345678".
                    sNumber=sNumber.replace("-","").replace(" ","");
                }
                IntentUtils.call(context,sNumber);
            }
        });

        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the help record has not loaded or its fish value is empty.
                if (model!=null && !"".equals(model.getFish())){
                    HashMap<String, String> map = new HashMap<>();
                    ModelUser modelUser = (ModelUser)SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
                    if (modelUser!=null) {
                        map.put("uid",modelUser.getUid());
                        map.put("realname",modelUser.getRealname());
                    }else{
                        map.put("uid","-1");
                        map.put("realname","Guest");
                    }

                    map.put("fish",model.getFish());
                    map.put("aid","0");
                    map.put("advid",String.valueOf(0));

                    XiaoYuUtils.ConnectVideo(context,map);
                }
            }
        });

        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("area", AppContext.getInstance().getLocation());
        // Loading is shown here and dismissed in both onResponse and onError, so every outcome
        // clears it.
        showLoading();
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/lawyer_help.php", map, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                dismissLoading();
                ModelResponse mHeader= XutilsHttp.processResponse(context,result);
                if (mHeader.getStatus() == 1) {
                    model= JsonUtils.stringToObject(mHeader.getData(),ModelOnlieHelp.class);
                    if (model!=null) {
                        Log.e("LegalAid", JsonUtils.objectToString(model));
                        // Any display value other than 1 hides the video entry with INVISIBLE,
                        // which keeps its space in the layout; tvPhone then holds the number the
                        // phone listener dials.
                        llVideo.setVisibility(model.getDisplay()==1?View.VISIBLE:View.INVISIBLE);
                        tvPhone.setText(model.getPhone());
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure only clears the loading indicator: model stays null and tvPhone keeps
                // its layout text, so video does nothing and phone dials whatever text the layout
                // shows.
                dismissLoading();
            }

        });
    }

}
