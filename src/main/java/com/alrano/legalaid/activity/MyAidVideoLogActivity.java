/*
 * Shows the HTML text from the "content" extra in a scrolling web view with JavaScript enabled. A
 * bottom bar holding a button is revealed when the page end is reached. Both the back button and
 * that button simply close the screen.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.ui.ScrollWebView;
import com.alrano.legalaid.utils.UIUtils;

public class MyAidVideoLogActivity extends BaseActivity {
    private Activity context;

    private String content;
    @Bind(R.id.scrollWebView)
    ScrollWebView scrollWebView;
    @Bind(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @Bind(R.id.btn_Submit)
    Button btn_Submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_videolog);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("我的援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit only closes the screen; it sends nothing.
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This must be read before initView, which loads it into the web view.
        content = getIntent().getStringExtra("content");
        initView();
    }

    private void initView() {
        scrollWebView.getSettings().setJavaScriptEnabled(true);
        // The bar is hidden on every onScrollChanged call and shown on every onPageEnd call.
        // onPageTop changes nothing.
        scrollWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                rlSubmit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                rlSubmit.setVisibility(View.INVISIBLE);
            }
        });


        // Any exception from loading the content is printed and swallowed, so a failed load does
        // not end the activity.
        try {
            UIUtils.loadDataForWebView(scrollWebView, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
