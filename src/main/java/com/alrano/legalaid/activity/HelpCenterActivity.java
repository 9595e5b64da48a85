/*
 * Shows a paged list of help topics with pull-to-refresh and load-more, and opens a topic's detail
 * screen when a row is tapped. A refresh resets the paging state in initData and loads page 1,
 * while load-more asks for the next page using the same param map. Each reply either replaces the
 * list (page 1) or appends to it, then advances pno, and a short page marks the end. The screen
 * starts by calling autoRefresh, which runs the refresh path.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.alrano.legalaid.model.ModelHelp;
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
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    private Activity context;
    /**
     * The next page to request, starting at 1; it advances only after a successful reply, so a
     * failed page is requested again next time.
     */
    private int pno = 1;
    /**
     * Created only by initData, so loadData needs a refresh to have run before any load-more.
     */
    private HashMap<String, String> param;
    /**
     * True once a reply holds fewer than 10 items, meaning there are no more pages.
     */
    private boolean isLoadAll;
    QuickAdapter<ModelHelp> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("帮助中心");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HelpCenterActivity.this.finish();
            }
        });
        initView();
    }

    void initView() {

        adapter = new QuickAdapter<ModelHelp>(context, R.layout.activity_help_list_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, ModelHelp item) {
                helper.setText(R.id.tvTitle, item.getTitle())
                        .setImageUrl(R.id.imgItem, item.getImg());
            }
        };

        listView.setAdapter(adapter);

        // 刷新
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both paths post the load to run 1,000 ms later on the layout's view rather than
                // loading at once.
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
                        // initData must come first: it recreates param and sets pno back to 1,
                        // which makes the reply replace the list.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });

        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelHelp model = adapter.getItem(position);
                Intent intent = new Intent(HelpCenterActivity.this, HelpDetailActivity.class);
                // Only the topic id is passed; HelpDetailActivity reads it back under the same
                // "id" key and fetches the rest.
                intent.putExtra("id", model.getId());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    private void loadData() {
        param.put("pageindex", String.valueOf(pno));
        param.put("pagesize", String.valueOf(10));
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/help_list.php", param, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                List<ModelHelp> list = JsonUtils.stringToList(mHeader.getData(), ModelHelp.class);
                // With a page size of 10, a page of 7 items sets isLoadAll and turns off
                // load-more. A full page of 10 leaves it on, so the end is only seen when a later
                // page comes back short or empty.
                isLoadAll = list.size() < 10;
                if (pno == 1) {
                    adapter.clear();
                    adapter.addAll(list);
                    refreshLayout.finishRefresh();
                    // Load-more is re-enabled on every first page, so a new refresh can page again
                    // after an earlier end; the check below may turn it off again.
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    adapter.addAll(list);
                    refreshLayout.finishLoadmore();
                }
                pno++;
                if (isLoadAll) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                // pno still names the page that failed, so it tells whether a refresh or a
                // load-more needs to be closed.
                if (pno == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
