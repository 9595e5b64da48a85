/*
 * Shows the signed-in user's legal aid records as a paged list that reloads each time the screen
 * returns to the foreground. onResume hides the list and starts a refresh, whose listener waits
 * one second, resets the paging state through initData and calls loadData for page 1. Load-more
 * calls loadData alone for the next page. loadData posts the page number, a page size of 10 and
 * the stored user's uid and token as JSON, and its callback appends the rows, advances pno and
 * closes the open indicator. Tapping a row opens an edit screen or a read-only screen, chosen by
 * the record's status id.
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
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.quickadapter.BaseAdapterHelper;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

public class MyYZListActivity extends BaseActivity {

    @Bind(R.id.tvall)
    TextView tvall;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Next page to request, counted from 1; initData resets it and each successful page raises it
     * by one.
     */
    private int pno = 1;
    /**
     * Set when the last page returned fewer than 10 rows, which then turns off further load-more.
     */
    private boolean isLoadAll;
    /**
     * Request body fields. initData replaces this map, so a refresh must run before the first
     * load-more, or loadData has no map to fill.
     */
    private HashMap<String, String> param;
    QuickAdapter<ModelMyAid> adapter;
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_list);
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
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both views stay hidden until the first successful response of this refresh shows them
        // again.
        listView.setVisibility(View.GONE);
        tvall.setVisibility(View.GONE);
        // autoRefresh ends in onRefresh below, so every resume reloads from page 1 and replaces
        // the rows.
        refreshLayout.autoRefresh();
    }
    void initView(){
        // Each row shows the record's number, time, matter, case reason and status, with the
        // status background picked by UIUtils from the numeric status id.
        adapter = new QuickAdapter<ModelMyAid>(context,R.layout.activity_my_aid_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelMyAid mode) {
            helper.setText(R.id.tvNo,mode.getNumber())
                    .setText(R.id.tvTime,mode.getAdd_time())
                    .setText(R.id.tvLegal_aid_matter,mode.getLegal_aid_matter())
                    .setText(R.id.tvStatus,mode.getStatus())
                    .setBackgroundRes(R.id.tvStatus,UIUtils.changeBackgroundForAid(context,mode.getStatus_id()))
                    .setText(R.id.tvCase_reason,mode.getCase_reason());
            }
        };
        listView.setAdapter(adapter);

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
                // Paging state is reset before loading, so the request asks for page 1 and the
                // callback clears the old rows.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ModelMyAid model=adapter.getItem(position);
                Intent intent=new Intent(MyYZListActivity.this,MyAidDetailEditActivity.class);
                // Records with status id 3 open MyAidDetailEditActivity; any other status opens
                // the read-only MyYZDetailReadActivity. Both get the record id under "id".
                if(model.getStatus_id()!=3){
                    intent=new Intent(MyYZListActivity.this,MyYZDetailReadActivity.class);
                }
                intent.putExtra("id",model.getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    /**
     * Does nothing when no user is stored under GlobalConfig.keyModelUser, so the refresh or
     * load-more indicator is never finished in that case.
     */
    private void loadData() {
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (modelUser != null) {
            param.put("pageindex", String.valueOf(pno));
            // This page size must match the size check in the callback, or isLoadAll would be set
            // at the wrong time.
            param.put("pagesize", String.valueOf(10));
            param.put("uid", modelUser.getUid());
            param.put("token", modelUser.getToken());
            String json = JsonUtils.mapToJson(param);
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/aid_list.php", json,
                    new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            if (mHeader.getStatus() == 1) {
                                List<ModelMyAid> list = JsonUtils.stringToList(mHeader.getData(), ModelMyAid.class);
                                // Example: 23 records give pages of 10, 10 and 3 rows; only the
                                // third sets isLoadAll.
                                isLoadAll = list.size() < 10;
                                // On page 1 the old rows are dropped first, so a refresh replaces
                                // the list rather than appending to it.
                                if (pno == 1) {
                                    adapter.clear();
                                }
                                adapter.addAll(list);
                                if (pno == 1) {
                                    refreshLayout.finishRefresh();
                                    // A refresh turns load-more back on in case an earlier pass
                                    // had marked the list complete.
                                    refreshLayout.setLoadmoreFinished(false);
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                                if (isLoadAll) {
                                    refreshLayout.setLoadmoreFinished(true);
                                }
                                pno++;
                                // The count text uses the server's total record count, not the
                                // number of rows loaded so far.
                                if(mHeader.getToalRecord()>0){
                                    tvall.setText(String.format("共%d个援助信息",mHeader.getToalRecord()));
                                }else{
                                    tvall.setText("暂无数据");
                                }
                                listView.setVisibility(View.VISIBLE);
                                tvall.setVisibility(View.VISIBLE);
                            } else {
                                // A non-success status closes whichever indicator is open and
                                // leaves pno and the rows as they were.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            dismissLoading();
                        }
                    });
        }
    }
}
