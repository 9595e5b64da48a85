/*
 * Sends feedback text for a logged-in user. On submit it posts uid, token and the typed content,
 * and shows a loading indicator until the reply or an error arrives. It closes the screen only
 * when the server's status is 1.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelResponse;

import java.util.HashMap;

public class MyMoreFeedbackActivity extends BaseActivity {

    /**
     * Holds this activity for the callbacks, which run inside anonymous classes where this refers
     * to them instead.
     */
    private Activity context;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_more_feedback);
        context = this;

        ((TextView) findViewById(R.id.textHeadTitle)).setText("意见反馈");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(context)) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("uid", getModelUser().getUid());
                    param.put("token", getModelUser().getToken());
                    // The text is sent as typed, including an empty string; nothing here checks
                    // its length.
                    param.put("content", etContent.getText().toString());
                    // The indicator is shown before the post and dismissed in both callbacks, so
                    // either outcome clears it.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/help_message.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Any other status keeps the screen open with the typed text, so the
                            // user can send it again.
                            if (mHeader.getStatus() == 1) {
                                Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });
                }
            }
        });
    }

}
