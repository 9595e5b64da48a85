/*
 * Shows a paged list of news items for the category in the cid extra, with pull-to-refresh and
 * automatic load-more. A refresh resets paging through initData and then calls loadData for page
 * 1, while load-more calls loadData alone for the next page. Both run after a one-second delay.
 * loadData posts pageindex, pagesize 10 and cid to news_list.php, then replaces or appends the
 * adapter contents and advances pno. Tapping an item opens ZXDetailActivity with that item's id,
 * source, time and title and the category name.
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

public class ZXListActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    QuickAdapter<ModelNews> adapter;

    private Activity context;
    private String cname, cid;
    /**
     * initData creates this map and loadData writes into it, so loadData depends on initData
     * having run first.
     */
    private HashMap<String, String> param;
    /**
     * The 1-based page that the next loadData call requests. It is advanced after each response
     * and reset to 1 by initData.
     */
    private int pno = 1;

    /**
     * Reset to false by initData. Once it is true, load-more is switched off until the next
     * refresh.
     */
    private boolean isLoadAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_list);
        context = this;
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

    void initView() {
        adapter = new QuickAdapter<ModelNews>(context, R.layout.activity_zx_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelNews mode) {
                // The source line is hidden for items whose source is null or empty, so rows
                // without one show no blank line.
                helper.setText(R.id.tvTitle, mode.getTitle())
                        .setText(R.id.tvSrc, mode.getSource())
                        .setVisible(R.id.tvSrc, !TextUtils.isEmpty(mode.getSource()))
                        .setText(R.id.tvTime, mode.getUpdate_time())
                        .setImageUrl(R.id.imgItem, mode.getImg());
            }
        };
        listView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Runs loadData on the layout's UI thread 1000 ms later. The page requested is
                // whatever pno holds at that moment.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // initData must come first. It recreates the parameter map and sets pno
                        // back to 1, which is what makes loadData clear the adapter and finish a
                        // refresh rather than a load-more.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });
        // Triggers the first onRefresh, which is what first creates param and loads page 1.
        refreshLayout.autoRefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ModelNews model = adapter.getItem(position);
                if (model != null) {
                    Intent intent = new Intent(context, ZXDetailActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("src", model.getSource());
                    intent.putExtra("utime", model.getUpdate_time());
                    intent.putExtra("title", model.getTitle());
                    // The category name becomes the header title of the detail screen.
                    intent.putExtra("cname", cname);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        param = new HashMap<String, String>();
        pno = 1;
        isLoadAll = false;

    }

    private void loadData() {
        // pageindex is pno, and pagesize is fixed at 10, the same 10 that the isLoadAll check
        // compares against.
        param.put("pageindex", String.valueOf(pno));
        param.put("pagesize", String.valueOf(10));
        param.put("cid", cid);
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_list.php", param, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                List<ModelNews> list = JsonUtils.stringToList(mHeader.getData(), ModelNews.class);
                // a page shorter than the page size means there is nothing more to load
                isLoadAll = list.size() < 10;
                // Page 1 replaces the list, and later pages are appended to it.
                if (pno == 1) {
                    adapter.clear();
                }
                adapter.addAll(list);
                // A first page re-enables load-more in case an earlier pass marked everything
                // loaded, and the check below can turn it off again. For example, a refresh
                // returning 4 items clears the list, adds 4, re-enables load-more, then disables
                // it at once.
                if (pno == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    refreshLayout.finishLoadmore();
                }

                if (isLoadAll) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                // Advanced even when the page came back empty.
                pno++;

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both finish calls run because the failed request may have come from either
                // gesture. pno is not advanced, so the next attempt asks for the same page again.
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
