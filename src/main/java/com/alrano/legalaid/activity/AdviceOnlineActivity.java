/*
 * Shows the online-consultation screen, which has a fixed hotline entry, a phone entry whose
 * number comes from the server, and a video entry. onCreate wires the back button and the three
 * click handlers, then calls initData. initData fetches the help settings for the current location
 * from lawyer_help.php and stores them in model. The video handler reads that same field, so it
 * only acts after a successful response. With videoflag 0 it opens VideoErrorActivity with the
 * server's tip; otherwise it builds a ModelVideoParameter from the logged-in user, or from guest
 * values, and passes it to VideoUtils.ConnectVideo.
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
public class AdviceOnlineActivity extends BaseActivity {
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ll12348)
    LinearLayout ll12348;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.llVideo)
    LinearLayout llVideo;

    private Activity context;
    /**
     * Set only by a successful initData response; it stays null after an error or a non-1 status,
     * which leaves the video entry doing nothing.
     */
    ModelOnlieHelp model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_online);
        // Kept so the anonymous listeners and the HTTP callback can pass the activity as a
        // context.
        this.context = this;

        ((TextView) findViewById(R.id.textHeadTitle)).setText("在线咨询");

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
                // Dashes and spaces are removed before dialing, so a displayed "010-1234 5678" is
                // dialed as "01012345678". Before the response arrives this is whatever text
                // tvPhone already holds.
                String sNumber = tvPhone.getText().toString();
                if (sNumber != null) {
                    sNumber = sNumber.replace("-", "").replace(" ", "");
                }
                IntentUtils.call(context, sNumber);
            }
        });
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the response arrives, or after a failed request, is ignored because
                // model is still null.
                if (model != null) {
                    if (model.getVideoflag() == 0) {
                        Intent intent = new Intent(context, VideoErrorActivity.class);
                        intent.putExtra("title", "在线咨询");
                        intent.putExtra("videotip", model.getVideotip());
                        startActivity(intent);
                    } else {
                        ModelVideoParameter videoParameter = new ModelVideoParameter();

                        // Without a logged-in user the video call still proceeds, using guest
                        // placeholder identity values.
                        if (getModelUser() != null) {
                            videoParameter.setUid(getModelUser().getUid());
                            videoParameter.setRealname(getModelUser().getRealname());
                            videoParameter.setToken(getModelUser().getToken());
                        } else {
                            videoParameter.setUid("-1");
                            videoParameter.setRealname("Guest");
                            videoParameter.setToken("");
                        }
                        videoParameter.setFish(model.getFish());
                        videoParameter.setAid(0);
                        videoParameter.setAdvid(0);
                        videoParameter.setLid(0);
                        videoParameter.setPhone(model.getPhone());
                        VideoUtils.ConnectVideo(context, videoParameter);
                    }
                }
            }
        });

        // Runs after the listeners are registered; the listeners read model and tvPhone only when
        // tapped, so they see whatever the response has filled in by then.
        initData();
    }

    /**
     * Requests the consultation settings for the stored location and, on success, fills model, the
     * phone label and the video entry's visibility.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("area", AppContext.getInstance().getLocation());

        // The loading indicator is dismissed in both onResponse and onError, so every request ends
        // with it hidden.
        showLoading();
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/lawyer_help.php", map, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                dismissLoading();

                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                // Only status 1 counts as success; any other status leaves model and the views
                // unchanged.
                if (mHeader.getStatus() == 1) {
                    model = JsonUtils.stringToObject(mHeader.getData(), ModelOnlieHelp.class);
                    if (model != null) {
                        Log.e("LegalAid", JsonUtils.objectToString(model));

                        // A display value of 1 shows the video entry and any other value hides it.
                        // INVISIBLE still keeps its space in the layout.
                        llVideo.setVisibility(model.getDisplay() == 1 ? View.VISIBLE : View.INVISIBLE);
                        tvPhone.setText(model.getPhone());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure model stays null and tvPhone keeps its earlier text, so the phone
                // entry dials that text.
                dismissLoading();
            }
        });
    }
}
