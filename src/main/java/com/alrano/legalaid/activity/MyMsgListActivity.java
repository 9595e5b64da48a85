/*
 * Shows the logged-in user's messages as a paged, pull-to-refresh list. Tapping a row expands or
 * collapses its content and reports an unread message as read to the server. A refresh, also
 * started once on launch, resets paging in initData and fetches page one, while load-more fetches
 * the next page; both wait one second before starting. Paging state lives in pno, param and
 * isLoadAll, which loadData's response handler advances. Each message's status sets the title
 * color, and its openstatus decides whether the content panel is shown.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelMsg;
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
 * 我的消息列表
 */
public class MyMsgListActivity extends BaseActivity {
    private Activity context;
    /**
     * Backs listView; its items are the ModelMsg objects that the row click handler changes, so
     * convert shows the changed status and openstatus whenever rows are rebound.
     */
    QuickAdapter<ModelMsg> adapter;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Page number sent as pageindex: it starts at 1, initData resets it to 1, and each successful
     * page raises it by one, so page 1 means the list is replaced rather than extended.
     */
    private int pno = 1;
    /**
     * Request parameters reused across pages; initData creates the map, so initData must run
     * before the first loadData.
     */
    private HashMap<String, String> param;
    /**
     * Set once a page comes back with fewer than 10 messages; load-more then stays off until the
     * next refresh.
     */
    private boolean isLoadAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_list);
        context = this;

        TextView tvTitle = (TextView) findViewById(R.id.textHeadTitle);
        tvTitle.setText("我的消息");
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
        adapter = new QuickAdapter<ModelMsg>(context, R.layout.activity_my_message_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelMsg mode) {
                // Status 1 gives a black title and any other status a red one; openstatus 1 shows
                // the content panel with the msg_close icon, and any other value hides it and
                // shows msg_open.
                helper.setText(R.id.tvMsgTitle, mode.getTitle())
                        .setTextColor(R.id.tvMsgTitle, mode.getStatus() == 1 ? getResources().getColor(R.color.text_color_black) : getResources().getColor(R.color.text_color_red))
                        .setText(R.id.tvMsgTime, mode.getAdd_time())
                        .setText(R.id.tvMsgContent, mode.getContent())
                        .setImageResource(R.id.imgStatus, mode.getOpenstatus() == 1 ? R.drawable.msg_close : R.drawable.msg_open)
                        .setVisible(R.id.rlMsgContent, mode.getOpenstatus() == 1);
            }
        };

        listView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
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
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });

        // Starts the first refresh at once, which runs onRefresh and so initData followed by the
        // first loadData.
        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ModelMsg model = adapter.getItem(i);
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rlMsgContent);
                final TextView tvMsgTitle = (TextView) view.findViewById(R.id.tvMsgTitle);
                // Toggles the open state in the model and on the visible row together, so the row
                // is right now and also when convert redraws it later.
                if (model.getOpenstatus() == 1) {
                    rl.setVisibility(View.GONE);
                    model.setOpenstatus(0);
                } else {
                    rl.setVisibility(View.VISIBLE);
                    model.setOpenstatus(1);
                }

                // Only a message with status 0 is reported as read, and only for a logged-in user;
                // the title turns black once the server answers with status 1, while a failure
                // only hides the loading indicator and leaves the message unread.
                if (model.getStatus() == 0 && isLogin(context)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", String.valueOf(model.getId()));
                    map.put("uid", getModelUser().getUid());
                    map.put("token", getModelUser().getToken());
                    showLoading();
                    XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/user/message_change.php", map, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            if (mHeader.getStatus() == 1) {
                                Toast.makeText(context, "标记为已读成功", Toast.LENGTH_SHORT).show();
                                model.setStatus(1);
                                tvMsgTitle.setTextColor(getResources().getColor(R.color.text_color_black));
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Resets paging for a refresh: a fresh parameter map, page 1, and load-more allowed again.
     */
    private void initData() {
        param = new HashMap<String, String>();
        pno = 1;
        isLoadAll = false;
    }

    /**
     * Fetches one page of 10 messages for the user who is logged in. When nobody is logged in,
     * nothing is sent and the refresh or load-more indicator is finished at once.
     */
    private void loadData() {
        if (isLogin(context)) {
            param.put("pageindex", String.valueOf(pno));
            param.put("pagesize", String.valueOf(10));
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());

            String json = JsonUtils.mapToJson(param);

            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/message.php", json, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Worked example: page 1 with 10 messages clears the adapter, adds them, ends
                    // the refresh and sets pno to 2. If page 2 then returns 4 messages, they are
                    // appended and load-more ends; because 4 < 10, isLoadAll is set, load-more is
                    // marked finished, and pno becomes 3.
                    List<ModelMsg> list = JsonUtils.stringToList(mHeader.getData(), ModelMsg.class);
                    isLoadAll = list.size() < 10;
                    if (pno == 1)
                        adapter.clear();
                    adapter.addAll(list);

                    if (pno == 1) {
                        refreshLayout.finishRefresh();
                        // Re-enables load-more after a refresh, since an earlier full load may
                        // have switched it off; the isLoadAll check below can switch it off again.
                        refreshLayout.setLoadmoreFinished(false);
                    } else {
                        refreshLayout.finishLoadmore();
                    }

                    if (isLoadAll) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    pno++;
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
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
