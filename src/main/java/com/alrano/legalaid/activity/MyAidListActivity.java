/*
 * Shows the logged-in user's legal aid applications as a paged list with pull-to-refresh and
 * load-more. Each onResume hides the list and the count label and triggers autoRefresh. onRefresh
 * resets paging through initData and then calls loadData, while onLoadmore calls loadData for the
 * next page; both wait one second first. loadData posts the page index, a page size of 10, the uid
 * and the token to the aid_list endpoint. Its callback fills the QuickAdapter, advances pno and
 * updates the load-more state. Tapping a row opens one of three screens, chosen by that row's
 * status id.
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
import com.alrano.legalaid.model.ModelMyAid;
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

public class MyAidListActivity extends BaseActivity {
    /**
     * 请求分页支持
     */
    private boolean isLoadAll;
    /**
     * Page index for the next request, starting at 1. initData resets it, and it advances only
     * after a successful response.
     */
    private int pno = 1;
    /**
     * Request body, created by initData. initData must therefore run before loadData, which writes
     * into this map.
     */
    private HashMap<String, String> param;
    private Activity context;
    /**
     * Backs listView. It is cleared when page 1 arrives and appended to for later pages.
     */
    QuickAdapter<ModelMyAid> adapter;
    @Bind(R.id.tvall)
    TextView tvall;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_list);
        context = this;
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("我的援助");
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
     * This runs on first show and on every return from a detail screen, so the list reloads from
     * page 1 each time the screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        listView.setVisibility(View.GONE);
        tvall.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
    }

    void initView() {
        // convert fills one row. The status text comes from getStatus, while its background is
        // chosen by UIUtils.changeBackgroundForAid from the numeric status id.
        adapter = new QuickAdapter<ModelMyAid>(context, R.layout.activity_my_aid_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelMyAid mode) {
                helper.setText(R.id.tvNo, mode.getNumber())
                        .setText(R.id.tvTime, mode.getAdd_time())
                        .setText(R.id.tvLegal_aid_matter, mode.getLegal_aid_matter())
                        .setText(R.id.tvStatus, mode.getStatus())
                        .setBackgroundRes(R.id.tvStatus, UIUtils.changeBackgroundForAid(context, mode.getStatus_id()))
                        .setText(R.id.tvCase_reason, mode.getCase_reason());
            }
        };
        listView.setAdapter(adapter);

        // Auto load-more fires onLoadmore when the list reaches its end, until
        // setLoadmoreFinished(true) turns it off.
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
                        // Resetting pno to 1 before loading makes the response path treat this as
                        // a first page, so it clears the adapter.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The read-only detail screen is the default. Status 0 opens
                // MyAidReadyUploadActivity and status 3 opens MyAidDetailEditActivity, so
                // status_id 3 goes to the edit screen and 1 to the read view. Only the row's id is
                // passed on.
                ModelMyAid model = adapter.getItem(position);
                Intent intent = new Intent(MyAidListActivity.this, MyAidDetailReadActivity.class);
                if (model.getStatus_id() == 0) {
                    intent = new Intent(MyAidListActivity.this, MyAidReadyUploadActivity.class);
                } else if (model.getStatus_id() == 3) {
                    intent = new Intent(MyAidListActivity.this, MyAidDetailEditActivity.class);
                }
                intent.putExtra("id", model.getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        param = new HashMap<String, String>();
        pno = 1;
        isLoadAll = false;
    }

    private void loadData() {
        // The request is sent only when isLogin reports a logged-in user.
        if (isLogin(context)) {
            // The same map is reused across pages, so these puts overwrite the values from the
            // previous page.
            param.put("pageindex", String.valueOf(pno));
            param.put("pagesize", String.valueOf(10));
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());
            String json = JsonUtils.mapToJson(param);
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/aid_list.php", json, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        List<ModelMyAid> list = JsonUtils.stringToList(mHeader.getData(), ModelMyAid.class);
                        // A page with fewer than 10 rows is the last one. For example, 10 rows
                        // keep load-more open, while 7 rows mark the list complete.
                        isLoadAll = list.size() < 10;
                        // pno still holds the page just requested, so page 1 replaces the adapter
                        // contents and later pages append to them.
                        if (pno == 1)
                            adapter.clear();
                        adapter.addAll(list);
                        if (pno == 1) {
                            refreshLayout.finishRefresh();
                            // A fresh first page turns load-more back on after an earlier last
                            // page had turned it off.
                            refreshLayout.setLoadmoreFinished(false);
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        if (isLoadAll) {
                            refreshLayout.setLoadmoreFinished(true);
                        }
                        // The increment comes after the page-1 checks above, so the next loadData
                        // asks for the following page.
                        pno++;

                        // The server's total count goes into the label. A total of zero or less
                        // shows the empty-state text instead.
                        if (mHeader.getToalRecord() > 0) {
                            tvall.setText(String.format("共%d个援助信息", mHeader.getToalRecord()));
                        } else {
                            tvall.setText("暂无数据");
                        }
                        listView.setVisibility(View.VISIBLE);
                        tvall.setVisibility(View.VISIBLE);
                    } else {
                        // A non-success status stops both indicators but leaves the list and pno
                        // unchanged, so the same page is requested next time.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure stops both indicators and dismisses any loading dialog;
                    // pno is not advanced.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    dismissLoading();
                }
            });
        }
    }

}
