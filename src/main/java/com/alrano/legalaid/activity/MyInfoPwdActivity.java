/*
 * Password change screen: the user types the old password and the new one twice, and submit posts
 * all three with the stored uid and token. A loading indicator shows while the request runs and is
 * dismissed on both response and error. On status 1 the server's message is shown as a toast, this
 * screen finishes, and the login screen opens with request code 10000.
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
import com.alrano.legalaid.ui.UIHelper;

import java.util.HashMap;

public class MyInfoPwdActivity extends BaseActivity {
    @Bind(R.id.etOldPwd)
    EditText etOldPwd;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etPwdAgain)
    EditText etPwdAgain;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    private Activity context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_info_pwd);
        // Kept so that the anonymous listeners and HTTP callbacks can pass this activity.
        context = this;

        TextView title = (TextView) findViewById(R.id.textHeadTitle);
        title.setText("密码安全");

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
                // Nothing is sent when isLogin returns false.
                if(isLogin(context)) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("uid", getModelUser().getUid());
                    param.put("token", getModelUser().getToken());
                    // The three fields are sent exactly as typed.
                    param.put("old_password", etOldPwd.getText().toString());
                    param.put("password", etPwd.getText().toString());
                    param.put("re_password", etPwdAgain.getText().toString());

                    // Shown just before posting and dismissed first in both callbacks, so it does
                    // not stay up after a response or error.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/my_password.php",
                            param,
                            new XutilsHttp.XCallBack() {

                                @Override
                                public void onResponse(String result) {
                                    dismissLoading();

                                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                                    if (mHeader.getStatus() == 1) {
                                        Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_LONG).show();
                                        // finish only schedules the end of this activity, so the
                                        // login screen can still be started from it afterwards.
                                        finish();

                                        UIHelper.showLogin(context, 10000);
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
