/*
 * Shows a paged list of news items for one category taken from the launching Intent, and opens a
 * detail screen when an item is tapped. A pull-to-refresh calls initData then loadData, which
 * resets paging and asks for page 1. A load-more calls only loadData, for the next page. The
 * fields pno, param and isLoadAll are shared by the refresh listener and the network callback.
 * onResponse moves pno forward after each successful page and marks the end once a page has fewer
 * than 10 items. param is created only in initData, so a refresh has to come before the first
 * load-more.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelNews;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.quickadapter.BaseAdapterHelper;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表
 */
public class NewsListActivity extends BaseActivity {

    private Activity context;
    /**
     * One-based index of the next page to request. initData resets it to 1 and onResponse raises
     * it after each successful page.
     */
    private int pno = 1;//首页

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    private String cname;//分类名称
    private String cid;//分类ID
    /**
     * True once the latest response held fewer than 10 items; it then turns load-more off.
     */
    private boolean isLoadAll;//是否已全部加载

    /**
     * Request parameters reused across pages. Each refresh builds a new map, and loadData
     * overwrites the same three keys before every request.
     */
    private HashMap<String, String> param;
    QuickAdapter<ModelNews> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_list);
        context = this;
        // cname becomes the header title and is passed on to the detail screen; cid is sent as the
        // "cid" request parameter.
        cname = getIntent().getStringExtra("cname");
        cid = getIntent().getStringExtra("cid");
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
        initView();
    }

    /**
     * 初始化界面
     */
    void initView() {
        adapter = new QuickAdapter<ModelNews>(context, R.layout.activity_zx_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelNews item) {
                // The source text view is hidden when the source is null or empty, so rows without
                // a source show only title, time and image.
                helper.setText(R.id.tvTitle, item.getTitle())
                        .setText(R.id.tvSrc, item.getSource())
                        .setVisible(R.id.tvSrc, !TextUtils.isEmpty(item.getSource()))
                        .setText(R.id.tvTime, item.getUpdate_time())
                        .setImageUrl(R.id.imgItem, item.getImg());
            }
        };
        listView.setAdapter(adapter);
        //是否允许自动加载更多
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Loading waits 1000 ms after the load-more gesture before the request is sent.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The order matters: initData sets pno back to 1 and clears the end flag,
                        // so loadData asks for the first page and onResponse clears the adapter
                        // instead of appending.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });
        // Starts the first refresh from code, so the list fills when the screen opens without the
        // user pulling.
        refreshLayout.autoRefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item skips navigation.
                ModelNews model = adapter.getItem(position);
                if (model != null) {
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    // The detail screen gets the item's id, source, update time and title, plus
                    // the category name.
                    intent.putExtra("id", model.getId());
                    intent.putExtra("src", model.getSource());
                    intent.putExtra("utime", model.getUpdate_time());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("cname", cname);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The page size of 10 here is the same number onResponse compares against to detect the
        // last page, so the two must change together.
        param.put("pageindex", String.valueOf(pno));
        param.put("pagesize", String.valueOf(10));
        param.put("cid", cid);
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_list.php", param, new XutilsHttp.XCallBack() {

            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                List<ModelNews> list = JsonUtils.stringToList(mHeader.getData(), ModelNews.class);
                // For example, a page of 7 items sets isLoadAll and ends paging. A full page of 10
                // leaves it false, so one more request is made, which may come back empty.
                isLoadAll = list.size() < 10;
                // Page 1 replaces the list contents; any later page is appended.
                if (pno == 1) {
                    adapter.clear();
                }
                adapter.addAll(list);
                // After a refresh, load-more is switched back on in case an earlier pass had
                // reached the end; the isLoadAll check below may switch it off again.
                if (pno == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (isLoadAll) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                // pno only grows after a response is handled, so a failed request leaves the same
                // page to be asked for again.
                pno++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the refresh or load-more indicator is finished here and the page
                // index stays unchanged.
                dismissLoading();
                // Both indicators are finished because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

}
