/*
 * Shows one help topic. It reads the "id" extra from the starting intent and requests that topic
 * from help_show.php. On reply, it puts the title into tvHelpTitle and passes the content to the
 * WebView through UIUtils.loadDataForWebView.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelHelp;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.HashMap;

public class HelpDetailActivity extends BaseActivity {
    private WebView webview;
    private TextView tvHelpTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);

        ((TextView) findViewById(R.id.textHeadTitle)).setText("帮助中心");

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HelpDetailActivity.this.finish();
            }
        });

        webview = (WebView) findViewById(R.id.webview);
        tvHelpTitle = (TextView) findViewById(R.id.tvHelpTitle);

        // HelpCenterActivity puts the topic id under this key; it is the request's only parameter.
        String id = getIntent().getStringExtra("id");
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/help_show.php", param, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(HelpDetailActivity.this, result);
                // Neither view is changed when parsing the data yields null.
                ModelHelp m = JsonUtils.stringToObject(mHeader.getData(), ModelHelp.class);
                if (m != null) {
                    String data = m.getContent();
                    String title = m.getTitle();
                    tvHelpTitle.setText(title);
                    UIUtils.loadDataForWebView(webview, data);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request changes neither view, so the screen keeps its layout's initial
                // content.
                dismissLoading();
            }
        });

    }

    final String mimeType = "text/html";
    final String encoding = "utf-8";


}
