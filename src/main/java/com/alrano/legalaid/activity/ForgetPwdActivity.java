/*
 * Lets a user reset a password by phone. One button requests an SMS code for the typed number; the
 * other validates the form and posts the number, new password, confirmation and code to the
 * server. A successful code request starts a 60-second countdown that disables the code button and
 * shows the seconds left, and onDestroy cancels that timer. A successful reset shows the server's
 * message and closes the screen.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.RegexUtil;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etPwdAgain)
    EditText etPwdAgain;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etMSMCode)
    EditText etMSMCode;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.btnMSMCode)
    Button btnMSMCode;
    /**
     * Kept as the Activity so the HTTP callbacks and toasts can use it as their context.
     */
    private Activity context;
    /**
     * Held so onDestroy can cancel a running countdown; it stays null until the first code request
     * succeeds.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("忘记密码");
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
                // checkData shows its own toast on failure, so nothing is sent and nothing more is
                // shown here.
                if (checkData()) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("mobile", etPhone.getText().toString());
                    param.put("new_pwd", etPwd.getText().toString());
                    param.put("confirm_pwd", etPwdAgain.getText().toString());
                    param.put("code", etMSMCode.getText().toString());

                    // Both callbacks below dismiss the loading indicator first, whatever the
                    // outcome.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/password.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Only status 1 counts as success; any other status, or a null result
                            // from processResponse, leaves the screen open with the fields as
                            // typed.
                            if (mHeader != null && mHeader.getStatus() == 1) {
                                // 成功
                                UIHelper.ToastMessage(context, mHeader.getMsg());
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

        btnMSMCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number is checked before asking for a code; isnew is sent as 0 on
                // this screen.
                if (!RegexUtil.isMobileNumber(etPhone.getText().toString())) {
                    UIHelper.ToastMessage(context, "手机号码格式不正确");
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("mobile", etPhone.getText().toString());
                    param.put("isnew", "0");
                    XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/sendcode.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            ModelResponse mHeader = XutilsHttp.processResponse(ForgetPwdActivity.this,result);
                            if (mHeader.getStatus() == 1) {
                                UIHelper.ToastMessage(context, mHeader.getMsg());
                                // The countdown starts only after the server reports status 1, so
                                // a failed request leaves the button enabled for another try.
                                startCountDownTime(60);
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

    /**
     * Checks run in a fixed order and stop at the first failure, which gets one toast: phone
     * format, password length of at least 6, password format, matching confirmation, then a
     * non-empty code. For example, a valid phone with password "abc" fails the length check and
     * shows only that message.
     */
    private boolean checkData() {
        if (!RegexUtil.isMobileNumber(etPhone.getText().toString())) {
            UIHelper.ToastMessage(context, "手机号码格式不正确");
        } else if (etPwd.getText().length() < 6) {
            UIHelper.ToastMessage(context, "密码长度不够");
        } else if (!RegexUtil.isTextNumber(etPwd.getText().toString())) {
            UIHelper.ToastMessage(context, "密码格式不正确");
        } else if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
            UIHelper.ToastMessage(context, "两次密码不一致");
        } else if (etMSMCode.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "短信验证码不允许为空");
        } else {
            return true;
        }
        return false;
    }

    private void startCountDownTime(long time) {
        /**
         * 构造CountDownTimer对象
         * 第一个参数表示总时间，第二个参数表示间隔时间（单位都是毫秒）
         */
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("-------------", "onTick  " + millisUntilFinished / 1000);
                // Integer division drops the fraction, so a tick with 59,400 ms left shows 59; the
                // button stays disabled on every tick until onFinish re-enables it and restores
                // its label.
                btnMSMCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
                btnMSMCode.setEnabled(false);

            }

            @Override
            public void onFinish() {
                Log.d("-------------", "onFinish -- 倒计时结束");
                btnMSMCode.setText("获取验证码");
                btnMSMCode.setEnabled(true);

            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
