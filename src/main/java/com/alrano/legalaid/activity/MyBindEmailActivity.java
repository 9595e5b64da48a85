/*
 * Changes the signed-in user's email. On submit it posts uid, token, the new email and the
 * password to the my_email endpoint. On status 1 it updates the cached user and closes the screen.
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
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.HashMap;

public class MyBindEmailActivity extends BaseActivity {

    /**
     * Holds this activity, which the submit listener and callbacks pass to isLogin,
     * processResponse and Toast.
     */
    private Activity context;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etNewEmail)
    EditText etNewEmail;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bindemail);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("绑定邮箱");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All the work happens in this listener; onCreate itself only wires the header, the back
        // button and submit.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //表单提交
                if (isLogin(context)) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("uid", getModelUser().getUid());
                    param.put("token", getModelUser().getToken());
                    param.put("email", etNewEmail.getText().toString());
                    param.put("password", etPwd.getText().toString());
                    // The loading indicator opened here is dismissed in both onResponse and
                    // onError.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/my_email.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Only on status 1 is the new email copied into the cached user and
                            // saved under GlobalConfig.keyModelUser, so the stored profile matches
                            // the server before the screen closes.
                            if (mHeader.getStatus() == 1) {
                                Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_LONG).show();
                                ModelUser m = getModelUser();
                                // The email is read from the field again when the response
                                // arrives, so the saved value is whatever the field holds at that
                                // moment.
                                m.setEmail(etNewEmail.getText().toString());
                                preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, m);
                                finish();
                            }
                        }

                        // A failed request only hides the loading indicator. No message is shown
                        // and the screen stays open.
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
