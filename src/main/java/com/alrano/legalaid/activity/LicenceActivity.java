/*
 * Shows the registration agreement page in a scrolling WebView, with a confirm bar that appears
 * once the reader reaches the end of the page. onCreate sets the header, wires the back and
 * confirm buttons, resets session cookies and then calls initView. initView sets up the WebView,
 * links its scroll callbacks to rlReg and loads reg.html from HttpConfig.DomainPATH. Its
 * WebViewClient keeps every link inside the view and pairs showLoading with dismissLoading around
 * each page load.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.ui.ScrollWebView;

public class LicenceActivity extends BaseActivity {
    private Activity context;
    @Bind(R.id.scrollWebView)
    ScrollWebView scrollWebView;

    @Bind(R.id.rl_Reg)
    RelativeLayout rlReg;

    @Bind(R.id.btn_Submit)
    Button btn_Reg;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any findViewById call, because those lookups return null
        // without it and the setText below would then fail.
        setContentView(R.layout.activity_licence);
        context = this;
        TextView titleBar = (TextView) findViewById(R.id.textHeadTitle);
        titleBar.setText("用户注册");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirming only finishes the activity, the same as the back button. No result is set, so
        // a caller that used startActivityForResult receives RESULT_CANCELED.
        btn_Reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // createInstance has to run before getInstance. Session cookies are then removed so that
        // reg.html loads without an earlier session.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        initView();
    }

    private void initView() {
        WebSettings webSetting = scrollWebView.getSettings();
        // With LOAD_NO_CACHE, every load of the page comes from the network rather than the
        // WebView cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        // The confirm bar is only shown once the page has been scrolled to its end
        scrollWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Any scroll hides the bar. It comes back only when onPageEnd fires, so it stays
                // hidden while the reader is anywhere above the end.
                rlReg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                rlReg.setVisibility(View.VISIBLE);
            }

            // Reaching the top changes nothing; the bar keeps whatever state the last scroll left
            // it in.
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }
        });
        scrollWebView.loadUrl(HttpConfig.DomainPATH + "/reg.html");
        scrollWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }

            // The loading indicator is also dismissed on a load error, so a failed page does not
            // leave it showing.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dismissLoading();
            }
        });
    }
}
