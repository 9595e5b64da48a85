/*
 * Lists the user's consultations ten at a time, with pull-to-refresh and automatic load-more. Each
 * onResume hides the list and total label and starts a refresh. onRefresh resets the paging state
 * through initData and then fetches page 1 with loadData; onLoadmore calls loadData for the next
 * page. Both start 1000 ms after being triggered. The fields pno, param and isLoadAll carry paging
 * state between requests, and tapping a row opens the comment or video detail screen according to
 * the row's link value.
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
import com.alrano.legalaid.model.ModelMyAdvice;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.quickadapter.BaseAdapterHelper;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

public class MyAdviceListActivity extends BaseActivity {
    private Activity context;
    /**
     * Next page to request, counting from 1; it advances only after a successful page, so a failed
     * load-more retries the same page.
     */
    private int pno = 1;
    /**
     * Null until the first refresh runs initData, so loadData depends on initData having run
     * before it.
     */
    private HashMap<String, String> param;
    private boolean isLoadAll;

    QuickAdapter<ModelMyAdvice> adapter;
    @Bind(R.id.tvall)
    TextView tvall;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advice_list);
        context = this;
        TextView textView = (TextView) findViewById(R.id.textHeadTitle);
        textView.setText("我的咨询");
        Button backButton = (Button) findViewById(R.id.btnBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    /**
     * Runs on every return to the screen, so the list always reloads from page 1; autoRefresh
     * drives the listener's onRefresh below.
     */
    @Override
    public void onResume() {
        super.onResume();
        listView.setVisibility(View.GONE);
        tvall.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
    }

    void initView() {
        // The video group is flagged visible only when link is 1 and the comment-type label only
        // when link is 2, so any other link value flags both hidden.
        adapter = new QuickAdapter<ModelMyAdvice>(context, R.layout.activity_my_advice_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelMyAdvice mode) {
                helper.setText(R.id.tvNo, mode.getNumber())
                        .setText(R.id.tvTime, mode.getAdd_time())
                        .setText(R.id.tvStatus, mode.getStatus())
                        .setBackgroundRes(R.id.tvStatus, UIUtils.changeBackgroundForAdvice(context, mode.getStatus_id(), mode.getLink()))
                        .setText(R.id.tvLawyerName, mode.getLawyer())
                        .setVisible(R.id.llVideoGroup, mode.getLink() == 1)
                        .setVisible(R.id.tvCommentType, mode.getLink() == 2);
            }
        };
        listView.setAdapter(adapter);
        // 开启自动加载功能
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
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
                        // initData comes first so this request asks for page 1 with a fresh
                        // parameter map.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ModelMyAdvice model = adapter.getItem(position);
                if (model != null) {
                    // link 2 opens the comment detail and any other value the video detail; both
                    // receive the id under "id", which MyAdviceCommentActivity reads with a
                    // default of 0.
                    if (model.getLink() == 2) {
                        Intent intent = new Intent(context, MyAdviceCommentActivity.class);
                        intent.putExtra("id", model.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MyAdviceVideoActivity.class);
                        intent.putExtra("id", model.getId());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    private void loadData() {
        if (isLogin(context)) {
            // uid and token are put again on every call and the whole map is sent as one JSON
            // string.
            param.put("pageindex", String.valueOf(pno));
            param.put("pagesize", String.valueOf(10));
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());
            String json = JsonUtils.mapToJson(param);
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/advice_list.php", json, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        List<ModelMyAdvice> list = JsonUtils.stringToList(mHeader.getData(), ModelMyAdvice.class);
                        // Fewer than 10 items marks the last page. With 20 records, pages 1 and 2
                        // return 10 each and keep load-more on; page 3 returns 0, so isLoadAll
                        // becomes true.
                        isLoadAll = list.size() < 10;
                        if (pno == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(list);
                        if (pno == 1) {
                            refreshLayout.finishRefresh();
                            // Turns load-more back on after an earlier run ran out of pages; the
                            // check below switches it off again at once when page 1 is already
                            // short.
                            refreshLayout.setLoadmoreFinished(false);
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        if (isLoadAll) {
                            refreshLayout.setLoadmoreFinished(true);
                        }
                        pno++;
                        // The label shows the server's total record count, not the number of rows
                        // loaded; zero or less shows the no-data text.
                        if (mHeader.getToalRecord() > 0) {
                            tvall.setText(String.format("共%d个咨询信息", mHeader.getToalRecord()));
                        } else {
                            tvall.setText("暂无数据");
                        }
                        // When the refresh started by onResume is refused or fails, these stay
                        // hidden as onResume left them.
                        listView.setVisibility(View.VISIBLE);
                        tvall.setVisibility(View.VISIBLE);
                    } else {
                        // A refusal ends whichever of refresh or load-more is running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request ends whichever of refresh or load-more is running.
                    dismissLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            });
        } else {
            // Without a login no request is sent, but both calls still end the running refresh or
            // load-more indicator.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
