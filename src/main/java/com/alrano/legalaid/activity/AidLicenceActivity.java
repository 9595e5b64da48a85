/*
 * Shows a legal-aid notice page in a web view and keeps its confirm button disabled for a
 * configured reading time. onCreate sets up the header and both buttons, then calls initView,
 * which configures the web view and loads aid_tip.html from the server. Each finished page load
 * restarts startCountDownTime with the forcetime value from the model config. The countdown writes
 * the seconds left onto btn_Submit and enables the button at zero. Leaving through the header back
 * button or the system back key first switches the main activity to fragment 0, while the submit
 * button only closes the page.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.ui.ScrollWebView;

/**
 * 法律援助资格授权页面<br/>
 */
public class AidLicenceActivity extends BaseActivity {
    @Bind(R.id.scrollWebView)
    ScrollWebView scrollWebView;

    @Bind(R.id.rl_Reg)
    RelativeLayout rlReg;
    @Bind(R.id.btn_Submit)
    Button btn_Submit;

    private Activity context;
    // The running countdown; a page that finishes loading again restarts it.
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_licence);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View v) {
                // Switching the main screen to fragment 0 before finishing means the user lands on
                // that tab when this page closes.
                goHome();
                finish();
                // Called after finish, so the closing transition uses the push_bottom animation
                // pair instead of the default one.
                context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
        btn_Submit.setOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View v) {
                finish();
                context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });

        initView();
    }

    @Override
    public void onBackPressed() {
        // The system back key also resets the main screen to fragment 0 before the default back
        // handling closes this page.
        goHome();
        super.onBackPressed();
    }

    private void goHome() {
        AppContext.getInstance().getMainActivity().clickFragment(0);
    }

    private void initView() {
        WebSettings webSettings = scrollWebView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        scrollWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }
            // Each completed load, a reload included, restarts the countdown from the full
            // forcetime, while a load error only hides the loading indicator.
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
                //开始计时
                startCountDownTime( AppContext.getInstance().getModelConfig().getForcetime());
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dismissLoading();
            }
        });
        scrollWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
        scrollWebView.loadUrl(HttpConfig.DomainPATH + "/aid_tip.html" );
    }


    /**
     * 开始倒计时
     *
     * @param times  秒数
     */
    private void startCountDownTime(long times) {
        // Cancelling the previous timer keeps two countdowns from writing to the button at the
        // same time.
        if (timer != null) {
            timer.cancel();
        }
        // Counts forcetime seconds down in one-second ticks. For example, a forcetime of 10 gives
        // 10000 ms, and a tick with 9400 ms left shows "9 秒..." because the division floors. A
        // forcetime of 0 finishes at once and enables the button straight away.
        timer = new CountDownTimer(times * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_Submit.setText(millisUntilFinished / 1000 + " 秒...");
                // Disabling on every tick keeps the button locked even when a reload restarts a
                // timer that had already finished.
                btn_Submit.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btn_Submit.setText("确定");
                btn_Submit.setEnabled(true);
            }
        };
        timer.start();

    }

}
