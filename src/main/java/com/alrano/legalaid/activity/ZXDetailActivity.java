/*
 * Shows one news article and lets a logged-in user toggle it as a favourite. onCreate reads id,
 * cname, utime, src and title from the Intent and sets the header, then runs initData before
 * initView. initData posts the id, plus the uid when a user is stored, to news_show.php. On status
 * 1 it parses the data into the shared model field, sets the favourite label from its status and
 * loads its content into the WebView. initView fills the title, source and time from the extras
 * and wires tvFav to post to news_show_collect.php, flipping model's status when that succeeds.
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
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelNews;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.HashMap;

public class ZXDetailActivity extends BaseActivity {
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

    private String src, utime, cname, title;
    /**
     * Stays null until the news_show.php response is parsed. Its status, 0 or 1, drives the
     * favourite label and the toggle.
     */
    ModelNews model;
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Defaults to 0 when the Intent has no id extra, and is sent as a string to both endpoints.
     */
    private int id;
    private Activity context;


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
        tvTitle.setText(cname);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData only starts an asynchronous request, so initView runs before any response
        // arrives and fills the header views from the Intent extras alone.
        initData();
        initView();
    }

    void initView() {
        tvTime.setText(utime);
        tvSrc.setText(src);
        if (TextUtils.isEmpty(src)) {
            // A null or empty source hides the view so no blank line is left.
            tvSrc.setVisibility(View.GONE);
        }
        tvZXTitle.setText(title);
        tvFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the article has loaded do nothing, because the toggle needs model's
                // current status.
                if (model != null) {
                    ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
                    if (modelUser != null) {
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("id", String.valueOf(id));
                        param.put("uid", modelUser.getUid());
                        param.put("token", modelUser.getToken());
                        showLoading();
                        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_show_collect.php", param, new XutilsHttp.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                dismissLoading();
                                ModelResponse mHeader = XutilsHttp.processResponse(ZXDetailActivity.this, result);
                                if (mHeader.getStatus() == 1) {
                                    // The reply carries no new state, so the label is flipped
                                    // locally from the status held before the request. A status of
                                    // 0 becomes 1 and shows the cancel label, and 1 becomes 0. Any
                                    // other value changes neither, but the server message is still
                                    // shown.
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
                        // With no stored user, the tap goes to UIHelper.showLogin instead of
                        // sending a request.
                        UIHelper.showLogin(context);
                    }
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", String.valueOf(id));
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (modelUser != null) {
            // The uid is optional here, so the article loads whether or not a user is stored.
            param.put("uid", modelUser.getUid());
        }
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_show.php", param, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(ZXDetailActivity.this, result);
                if (mHeader.getStatus() == 1) {
                    model = JsonUtils.stringToObject(mHeader.getData(), ModelNews.class);
                    if (model != null) {
                        String data = model.getContent();
                        // Any status other than 0 shows the cancel label, while the toggle handler
                        // only flips 0 and 1.
                        if (model.getStatus() == 0) {
                            tvFav.setText("收藏文章");
                        } else {
                            tvFav.setText("取消收藏");
                        }
                        UIUtils.loadDataForWebView(webview, data);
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
