/*
 * Lets a logged-in user move their account to a new mobile number. The back button closes the
 * screen. The code button checks the number's format, requests an SMS code and then starts a
 * 60-second countdown that keeps that button disabled. The submit button validates every field
 * through checkData and posts the number, password and code with the stored uid and token. On
 * success it saves the new number into the stored user, closes the screen and opens login, and
 * onDestroy stops any running countdown.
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
import com.alrano.legalaid.utils.RegexUtil;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.HashMap;

/**
 * 绑定手机
 */
public class MyBindMobileActivity extends BaseActivity {
    /**
     * Holds this activity so the click and network callbacks can use it for toasts and response
     * handling.
     */
    private Activity context;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etMSMCode)
    EditText etMSMCode;
    @Bind(R.id.btnMSMCode)
    Button btnMSMCode;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Set only after a code request succeeds and null until then, which is why onDestroy checks
     * it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bindmobile);
        context = this;
        TextView textHeadTitle =  (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("绑定手机");
        Button btnBack =  (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyBindMobileActivity.this.finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkData runs first, so a field error is shown before the login state is
                // checked; if either fails, no request is sent.
                if(  checkData()  &&  isLogin(context)  ){
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("uid",getModelUser().getUid());
                    param.put("token",getModelUser().getToken());
                    param.put("new_mobile",etPhone.getText().toString());
                    param.put("password",etPwd.getText().toString());
                    param.put("code",etMSMCode.getText().toString());
                    // Both callbacks dismiss the loading view shown here, so a failed request does
                    // not leave it on screen.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/bind_mobile.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Only status 1 counts as success; any other status leaves the screen
                            // open with the entered values.
                            if(mHeader.getStatus() == 1 ){
                                Toast.makeText(context,mHeader.getMsg(), Toast.LENGTH_LONG).show();
                                // The new number is written into the user object, which is then
                                // stored again under the user key, so later reads of the stored
                                // user see it.
                                ModelUser modelUser =  getModelUser();
                                modelUser.setMobile(etPhone.getText().toString());
                                preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, modelUser);
                                MyBindMobileActivity.this.finish();
                                UIHelper.showLogin(context,10000);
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
            public void onClick(View view) {
               // Only the number's format is checked here, without the password and code rules of
               // checkData, since sending a code needs nothing else.
               if(!RegexUtil.isMobileNumber(etPhone.getText().toString())){
                   UIHelper.ToastMessage(context,"手机号码格式不正确");
               }else{
                   HashMap<String, String> param = new HashMap<String, String>();
                   param.put("mobile",etPhone.getText().toString());
                   param.put("isnew","1");
                   XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/sendcode.php", param, new XutilsHttp.XCallBack() {
                       @Override
                       public void onResponse(String result) {
                           ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                           if(mHeader.getStatus() == 1 ){
                               Toast.makeText(context,mHeader.getMsg(), Toast.LENGTH_LONG).show();
                               // The countdown starts only after the server reports success, so a
                               // failed request leaves the button usable for another try.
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
     * Checks the fields in a fixed order, toasts only the first problem found, and returns true
     * only when every check passes. For example, a valid number with password 12345 stops at the
     * length check, and an empty code field is rejected last.
     */
    private boolean checkData() {
        boolean check = false;
        if(!RegexUtil.isMobileNumber(etPhone.getText().toString())){
            UIHelper.ToastMessage(context,"手机号码格式不正确");
        }else if( etPwd.getText().length() < 6 ){
            UIHelper.ToastMessage(context,"密码长度不够");
        }else if(!RegexUtil.isTextNumber(etPwd.getText().toString())){
            UIHelper.ToastMessage(context,"密码格式不正确");
        }else if( etMSMCode.getText().length() <= 0 ) {
            UIHelper.ToastMessage(context,"短信验证码不允许为空");
        }else{
            check = true;
        }
        return check;
    }

    /**
     * 开始倒计时
     * @param time 秒
     */
    private void startCountDownTime(long time) {
        //总的时间  以及间隔时间
        // 2000 = 2s    1000 = 1s
        timer = new CountDownTimer(time*1000, 1000) {
            // Each tick shows the whole seconds left, found by integer division of the remaining
            // milliseconds, so 45500 ms shows 45. Because the button is disabled on every tick, it
            // cannot request another code during the countdown.
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("-------------", "onTick  "+millisUntilFinished/1000);
                btnMSMCode.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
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
        // Cancelling stops further ticks and onFinish, which would otherwise change the button
        // after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
