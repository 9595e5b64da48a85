/*
 * Runs the login screen: phone and password fields, a show-password toggle, and links to
 * registration and password reset. A valid form is posted to login.php. On status 1 with a
 * parsable ModelUser, the login name and user are saved to preferences, the main activity is
 * updated and the screen finishes with RESULT_OK. When registration returns RESULT_OK, login also
 * finishes with RESULT_OK. The back key is swallowed, so the home button and these finish paths
 * are the ways out.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.AppManager;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.btnEye)
    CheckBox btnEye;
    @Bind(R.id.btn_Submit)
    Button btn_Reg;
    @Bind(R.id.btn_Login)
    Button btn_Login;
    @Bind(R.id.btnForget)
    Button btnForget;

    /**
     * Tracks whether the password is shown in plain text; each eye click flips it.
     */
    private boolean isShowPwd = false;
    private Activity context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        setSwipeBackEnable(false);
        TextView titleBar = (TextView) findViewById(R.id.textHeadTitle);
        titleBar.setText("用户登录");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        // The back button is hidden, so its listener, which would finish with RESULT_OK, cannot
        // fire while it stays hidden.
        btnBack.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                LoginActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        Button btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setVisibility(View.VISIBLE);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button acts only when AppContext holds a main activity; otherwise
                // clicking it does nothing.
                if (AppContext.getInstance().getMainActivity() != null) {
                    AppManager.getInstance().finishAllButOneActivity();
                    context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    AppContext.getInstance().getMainActivity().clickFragment(0);
                }
            }
        });

        btnEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input type is chosen from the flipped flag: the visible-password variation
                // shows the text and the password variation masks it.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        btn_Reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 10000 is the one that onActivityResult matches to react to the
                // registration result.
                LoginActivity.this.startActivityForResult(intent, 10000);
            }
        });
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    // Sends the raw field texts as account and pwd. The loading indicator shown
                    // here is dismissed in both onResponse and onError.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("account", etPhone.getText().toString());
                    param.put("pwd", etPwd.getText().toString());
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/login.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(LoginActivity.this, result);
                            // Only status 1 counts as a successful login; any other status leaves
                            // the screen open with no further action here.
                            if (mHeader.getStatus() == 1) {
                                ModelUser m = JsonUtils.stringToObject(mHeader.getData(), ModelUser.class);
                                // If the data does not parse into a ModelUser, nothing is saved
                                // and the screen stays open.
                                if (m != null) {
                                    // The saved login name is read back at the end of onCreate to
                                    // prefill the phone field next time.
                                    preferencesUtils.getInstance().putString(GlobalConfig.keyLoginName, etPhone.getText().toString());
                                    preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, m);
                                    if (AppContext.getInstance().getMainActivity() != null) {
                                        AppContext.getInstance().getMainActivity().clickFragment(0);
                                        // The message total from the user model is turned into a
                                        // string for the unread label.
                                        AppContext.getInstance().getMainActivity().setUnreadLabel(m.getMes_total() + "");
                                    }
                                    Intent intent = new Intent();
                                    LoginActivity.this.setResult(RESULT_OK, intent);
                                    // overridePendingTransition runs right after finish so that
                                    // the push-bottom animation applies to this exit.
                                    finish();
                                    context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                                    AppManager.getInstance().finishAllButOneActivity();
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
        });
        btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
        // The default of "" leaves the phone field empty before any successful login.
        String loginName = preferencesUtils.getInstance().getString(GlobalConfig.keyLoginName, "");
        etPhone.setText("" + loginName);
    }

    /**
     * Leaving the body empty means the back key never closes the login screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Registration returning RESULT_OK passes success straight through to whoever started
            // login. Any other result code leaves login open.
            case 10000: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fields are checked in order, and only the first empty one is reported. For example, with
     * both fields empty only the phone toast appears and the result is false. Whitespace counts as
     * input.
     */
    private boolean checkData() {
        boolean valid = false;
        if (etPhone.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "手机号不允许为空");
        } else if (etPwd.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "密码不允许为空");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Always reports true.
     */
    private boolean isExpired() {
        return true;
    }
}
