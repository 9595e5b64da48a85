/*
 * Shows one news article. The header, title, source and time come straight from the launching
 * intent, while the body and favorite state come from a news_show request keyed by the intent's
 * id. The response is stored in model; its content is loaded into the web view, and its status
 * sets the favorite button's label. Tapping that button asks the server to toggle the favorite
 * and, on success, flips model's status and the label to match.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelNews;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.HashMap;

/**
 * 信息详情
 */
public class NewsDetailActivity extends BaseActivity  {
    /**
     * Null until the news_show response is parsed; the favorite button ignores taps while it is
     * null.
     */
    ModelNews model;
    private Activity context;
    private String cname;
    private String utime;
    private String src;
    private String title;
    /**
     * Article id from the intent extra "id", or 0 when absent; it is sent with both the load
     * request and the favorite request.
     */
    private int id;

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tvZXTitle)
    TextView tvZXTitle;
    @Bind(R.id.tvSrc)
    TextView tvSrc;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvFav)
    TextView tvFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_detail);
        context = this;

        id = getIntent().getIntExtra("id", 0);
        cname = getIntent().getStringExtra("cname");
        utime = getIntent().getStringExtra("utime");
        src = getIntent().getStringExtra("src");
        title = getIntent().getStringExtra("title");

        TextView tvTitle = (TextView) findViewById(R.id.textHeadTitle);
        // The header shows the intent's cname, not the article title, which goes into tvZXTitle
        // instead.
        tvTitle.setText(cname);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        initView();
    }

    void initView() {
        tvTime.setText(utime);
        tvSrc.setText(src);
        // An empty or missing source hides its text view entirely.
        if (TextUtils.isEmpty(src)) {
            tvSrc.setVisibility(View.GONE);
        }

        tvZXTitle.setText(title);

        tvFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model==null)
                    return;
                if (isLogin(context)) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("id", String.valueOf(id));
                    param.put("uid", getModelUser().getUid());
                    param.put("token", getModelUser().getToken());

                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_show_collect.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(NewsDetailActivity.this, result);
                            if (mHeader.getStatus() == 1) {
                                // Status 0 becomes 1 with the label 取消收藏, and status 1 becomes 0
                                // with 收藏文章; any other status keeps the label, though the server's
                                // message is still shown.
                                if (model.getStatus() == 0) {
                                    model.setStatus(1);
                                    tvFav.setText("取消收藏");
                                } else if (model.getStatus() == 1) {
                                    model.setStatus(0);
                                    tvFav.setText("收藏文章");
                                }
                                Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });

                } else {
                    // A tap while logged out opens the login screen instead of sending a request.
                    UIHelper.showLogin(context);
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", String.valueOf(id));
        // uid is added only when a user object exists, so a logged-out reader still gets the
        // article, just without a user id.
        if (getModelUser() != null) {
            param.put("uid", getModelUser().getUid());
        }

        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_show.php", param, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(NewsDetailActivity.this, result);
                if (mHeader.getStatus() == 1) {
                    model = JsonUtils.stringToObject(mHeader.getData(), ModelNews.class);
                    if (model != null) {
                        String data = model.getContent();
                        // Status 0 shows 收藏文章 and any other status shows 取消收藏, the same labels the
                        // favorite toggle switches between.
                        if (model.getStatus() == 0) {
                            tvFav.setText("收藏文章");
                        } else {
                            tvFav.setText("取消收藏");
                        }
                        // Content reaches the web view only after the label is set; nothing is
                        // loaded when the response status is not 1 or parsing yields no model.
                        UIUtils.loadDataForWebView(webview, data );
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }
        });
    }

    final String mimeType = "text/html";
    final String encoding = "utf-8";
}
