/*
 * Registration form for phone number, password, real name, ID number and SMS code, gated by a
 * licence checkbox. The get-code button checks the phone format and sends a GET with isnew=1. On
 * status 1 it shows the server's message and starts a 60-second countdown that keeps the button
 * disabled. The submit button runs checkData and then posts every field. On status 1 with
 * parseable user data it stores the login name and user object in preferences, switches the main
 * activity to its first tab, returns RESULT_OK and finishes. The countdown timer is kept in a
 * field so onDestroy can cancel it.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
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
import com.alrano.legalaid.utils.RegexUtil;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.HashMap;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {

    private Activity context;

    @Bind(R.id.etPwd)
    EditText etPwd;//密码
    @Bind(R.id.etPhone)
    EditText etPhone;//电话
    /**
     * Despite its name, this field holds the ID number, sent as "id_number"; the SMS code lives in
     * etMSMCode.
     */
    @Bind(R.id.etCode)
    EditText etCode;//身份证号
    @Bind(R.id.etRealName)
    EditText etRealName;//真实姓名
    @Bind(R.id.etMSMCode)
    EditText etMSMCode;//短信验证码
    @Bind(R.id.btnEye)
    CheckBox btnEye;//明文显示

    /**
     * Bound to the btn_Submit view; the licence checkbox turns it on and off.
     */
    @Bind(R.id.btn_Submit)
    Button btn_Reg;
    @Bind(R.id.btn_Login)
    Button btn_Login;//登录
    @Bind(R.id.btnLicence)
    Button btnLicence;//注册协议
    @Bind(R.id.btnMSMCode)
    Button btnMSMCode;//获取验证码

    @Bind(R.id.btnLicenceAccept)
    CheckBox btnLicenceAccept;
    /**
     * Starts false, so the password begins masked; each btnEye click flips it.
     */
    private boolean isShowPwd = false;// 密码是否显示
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        //头部标题
        ((TextView) findViewById(R.id.textHeadTitle)).setText("用户注册");

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setVisibility(View.VISIBLE);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppContext holds no main activity, the home button does nothing. Otherwise
                // it finishes all but one activity and selects tab 0.
                if (AppContext.getInstance().getMainActivity() != null) {
                    AppManager.getInstance().finishAllButOneActivity();
                    RegisterActivity.this.context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    AppContext.getInstance().getMainActivity().clickFragment(0);
                }
            }
        });

        btnLicenceAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit button's enabled state follows the checkbox, and checkData checks the
                // checkbox again before anything is sent.
                if (btnLicenceAccept.isChecked()) {
                    btn_Reg.setEnabled(true);
                } else {
                    btn_Reg.setEnabled(false);
                }
            }
        });

        // 切换密码的显示 明文或密码
        btnEye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    // Switching the input type between the visible-password and password
                    // variations shows or masks the typed text.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // 用户注册
        btn_Reg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When validation fails, nothing is sent and no loading is shown; checkData has
                // already shown the reason.
                if (checkData()) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("mobile", etPhone.getText().toString());
                    param.put("pwd", etPwd.getText().toString());
                    param.put("realname", etRealName.getText().toString());
                    param.put("id_number", etCode.getText().toString());
                    param.put("code", etMSMCode.getText().toString());
                    // Both the response and error callbacks dismiss this loading indicator.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/register.php", param, new XutilsHttp.XCallBack() {

                        @Override
                        public void onResponse(String result) {
                            RegisterActivity.this.dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(RegisterActivity.this, result);
                            // The raw response body is logged at error level.
                            Log.e("LegalAid", result);
                            // Only status 1 counts as success. With any other status the form
                            // stays open with its contents unchanged.
                            if (mHeader.getStatus() == 1) {
                                ModelUser model = JsonUtils.stringToObject(mHeader.getData(), ModelUser.class);
                                // When the data does not parse into a user, the screen stays open
                                // and nothing is saved.
                                if (model != null) {
                                    // The phone number is saved as the login name next to the
                                    // returned user model.
                                    preferencesUtils.getInstance().putString(GlobalConfig.keyLoginName, etPhone.getText().toString());
                                    preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, model);
                                    if (AppContext.getInstance().getMainActivity() != null) {
                                        AppContext.getInstance().getMainActivity().clickFragment(0);
                                    }
                                    Intent intent = new Intent();
                                    // Hands RESULT_OK with an empty Intent to the activity that
                                    // started this one for a result.
                                    RegisterActivity.this.setResult(Activity.RESULT_OK, intent);
                                    RegisterActivity.this.finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            RegisterActivity.this.dismissLoading();
                        }
                    });
                }
            }
        });

        // 用户登录
        btn_Login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The login button only closes this screen and returns to the one below it.
                finish();
            }
        });
        // 注册协议
        btnLicence.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LicenceActivity.class);
                startActivity(intent);
            }
        });
        //获取短信验证码
        btnMSMCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证手机号码
                if (!RegexUtil.isMobileNumber(etPhone.getText().toString())) {
                    // The code request is made only after the phone number passes the format
                    // check; a bad number only shows a toast.
                    UIHelper.ToastMessage(RegisterActivity.this.context, "手机号码格式不正确");
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("mobile", etPhone.getText().toString());
                    // The SMS code request is a GET carrying the phone number and isnew=1.
                    param.put("isnew", "1");
                    XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/sendcode.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            ModelResponse mHeader = XutilsHttp.processResponse(RegisterActivity.this, result);
                            if (mHeader.getStatus() == 1) {
                                UIHelper.ToastMessage(RegisterActivity.this.context, mHeader.getMsg());
                                // The countdown starts only on status 1, so after a failed send
                                // the button stays enabled for another try.
                                startCountDownTime(60);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            RegisterActivity.this.dismissLoading();
                        }
                    });
                }
            }
        });

    }

    /**
     * 界面回传数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When a screen started with request code 10000 ends with RESULT_OK, this screen also
            // returns RESULT_OK and finishes, passing the success down the stack. Other codes and
            // results are ignored.
            case 10000:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 检查信息
     */
    private boolean checkData() {
        // Checks run in a fixed order and only the first failure is shown. For example, a valid
        // phone with password "abc" stops at the length check, and none of the later checks run.
        boolean valid = false;
        if (!RegexUtil.isMobileNumber(etPhone.getText().toString())) {
            UIHelper.ToastMessage(context, "手机号码格式不正确");
        } else if (etPwd.getText().length() < 6) {
            UIHelper.ToastMessage(context, "密码长度不够");
        } else if (!RegexUtil.isTextNumber(etPwd.getText().toString())) {
            UIHelper.ToastMessage(context, "密码格式不正确");
        } else if (etRealName.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "姓名不允许为空");
        } else if (etCode.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "身份证号不允许为空");
        } else if (!RegexUtil.isIDCode(etCode.getText().toString())) {
            UIHelper.ToastMessage(context, "身份证格式不正确");
        } else if (etMSMCode.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "短信验证码不允许为空");
        } else if (!btnLicenceAccept.isChecked()) {
            UIHelper.ToastMessage(context, "必须同意注册协议");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 启动时间计数器
     *
     * @param time 秒
     */
    private void startCountDownTime(long time) {
        // time is in seconds and is turned into milliseconds; 60 gives a 60000 ms countdown that
        // ticks every 1000 ms.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("-------------", "onTick  " + millisUntilFinished / 1000);
                // Integer division drops the fraction, so 59,999 ms left is shown as 59.
                btnMSMCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
                // The button stays disabled while ticking, and onFinish turns it back on with its
                // first label.
                btnMSMCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                Log.d("-------------", "onFinish -- 倒计时结束");
                btnMSMCode.setText("获取验证码");
                btnMSMCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever sent successfully. Cancelling it stops ticks
        // from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
