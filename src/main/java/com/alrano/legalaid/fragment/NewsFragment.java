/*
 * Shows a news screen: a RecyclerView list of news items under a header that holds a looping ad
 * image pager and a grid of category buttons. A pull-to-refresh reloads the header from
 * news_home.php and restarts the list at page 1 of news_home_list.php, and load-more fetches the
 * next page of 10. The listeners and loadData share pno and isLoadAll: each successful page
 * advances pno, and a page shorter than 10 marks the list complete until the next refresh. Tapping
 * a list row or a pager slide opens NewsDetailActivity with that item's fields, and a category
 * button opens NewsListActivity. A refresh starts from onActivityCreated and again each time the
 * fragment is shown.
 */
package com.alrano.legalaid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrano.legalaid.R;
import com.alrano.legalaid.activity.NewsDetailActivity;
import com.alrano.legalaid.activity.NewsListActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelNews;
import com.alrano.legalaid.model.ModelNewsHome;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.itheima.loopviewpager.LoopDotsView;
import com.itheima.loopviewpager.LoopViewPager;
import com.itheima.loopviewpager.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 法律援助-资讯
 */
public class NewsFragment extends Fragment {
    /**
     * The host activity, captured in onActivityCreated; used for intents, Picasso and
     * processResponse.
     */
    private Activity context;
    private View root;
    @Bind(R.id.btnBack) Button btnBack;
    @Bind(R.id.textHeadTitle) TextView textHeadTitle;
    /**
     * One request map reused for every page; loadData overwrites pageindex and pagesize on each
     * call.
     */
    private HashMap<String, String> param;
    @Bind(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    NewsAdapter mAdapter;
    /**
     * The single drawable the pager shows when the ad list comes back empty.
     */
    private Integer[] noDataImage;
    View header;

    LoopViewPager lvp_pager;
    LinearLayout ll_pager;
    LinearLayout llNav;
    LoopDotsView loopDotsView;
    /**
     * imageList and titleList are rebuilt on each header load in the same order as listData, so
     * index i in all three refers to the same ad.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * The 1-based page to request next; reset to 1 on every refresh.
     */
    private int pno = 1;
    /**
     * True once a page returned fewer than 10 items; it disables load-more until the next refresh.
     */
    private boolean isLoadAll;
    /**
     * The ad items from the last successful header load, read by the pager click handler.
     */
    List<ModelNews> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        textHeadTitle.setText("法援资讯");
        noDataImage = new Integer[]{R.drawable.nodata};
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
        // These look up by id the same views that ButterKnife.bind already assigned.
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mAdapter = new NewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));//这里用线性显示 类似于listview
        recyclerView.setAdapter(mAdapter);
        // Inflated with recyclerView as parent only for layout params (attach is false); the
        // adapter then shows it as a header that scrolls with the list.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info_head, recyclerView, false);
        lvp_pager = (LoopViewPager) header.findViewById(R.id.lvp_pager);
        ll_pager = (LinearLayout) header.findViewById(R.id.ll_pager);
        llNav = (LinearLayout) header.findViewById(R.id.llNav);
        loopDotsView = (LoopDotsView) header.findViewById(R.id.loopDotsView);
        mAdapter.addHeaderView(header);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Both handlers post their work to run 1000 ms later on the layout's thread.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(new loadInterface() {
                            @Override
                            public void afterLoad() {
                                refreshlayout.finishLoadmore();
                                // Once a short page sets isLoadAll, load-more is switched off
                                // until onRefresh turns it back on.
                                if (isLoadAll) refreshlayout.setLoadmoreFinished(true);
                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // initData reloads the header asynchronously while pno is reset first, so
                        // the page-1 response replaces the list instead of appending.
                        initData();
                        pno = 1;
                        isLoadAll = false;
                        loadData(new loadInterface() {
                            @Override
                            public void afterLoad() {
                                refreshlayout.finishRefresh();//结束刷新
                                refreshlayout.setLoadmoreFinished(false);
                            }
                        });
                    }
                }, 1000);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModelNews model = mAdapter.getItem(position);
                if (model != null) {
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("src", model.getSource());
                    intent.putExtra("utime", model.getUpdate_time());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("cname", model.getCname());
                    startActivity(intent);
                }
            }
        });
        lvp_pager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listData.size() > 0) {
                    // Subtracting size*1000, a multiple of size, leaves the remainder's value mod
                    // size unchanged, and the next line lifts a negative remainder into range.
                    // Example with 3 images and position 7: 7-3000 = -2993, -2993 % 3 = -2, -2+3 =
                    // 1, so the second ad opens.
                    int index = ((position - (imageList.size()) * 1000)) % imageList.size();
                    if (index < 0) index = index + imageList.size();
                    // Clamps the index to the last ad if the pager holds more images than listData
                    // has items.
                    if (index > listData.size() - 1) index = listData.size() - 1;
                    Log.e("LegalAid", index + "-" + position);
                    ModelNews model = listData.get(index);
                    if ((model != null)) {
                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        intent.putExtra("id", model.getId());
                        intent.putExtra("src", model.getSource());
                        intent.putExtra("utime", model.getUpdate_time());
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("cname", model.getCname());
                        startActivity(intent);
                    }
                }
            }
        });
        initView();
    }

    void initView() {
        // autoRefresh fires the onRefresh listener, so this runs the full header and page-1
        // reload.
        refreshLayout.autoRefresh();
    }

    private void initData() {
        // Auto-scroll is stopped while the header reloads and restarted once new data is set.
        lvp_pager.stop();
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_home.php", "", new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                // A fragment left while the request ran has no resources to build the nav with.
                if (!isAdded()) return;
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                if (mHeader.getStatus() == 1) {
                    ModelNewsHome newsHome = JsonUtils.stringToObject(mHeader.getData(), ModelNewsHome.class);
                    if (newsHome != null) {
                        // Old category rows are removed before rebuilding so that repeated
                        // refreshes do not stack duplicate buttons.
                        llNav.removeAllViewsInLayout();
                        List<ModelItem> listNav = newsHome.getNav();
                        CreateNav(listNav);//导航
                        imageList.clear();
                        titleList.clear();
                        listData = newsHome.getAd();
                        for (ModelNews news : listData) {
                            imageList.add(news.getImg());
                            titleList.add(news.getTitle());
                        }
                        if (imageList.size() > 0) {
                            ll_pager.setVisibility(View.VISIBLE);
                            lvp_pager.setImgData(imageList);
                            lvp_pager.setTitleData(titleList);
                            // With one image the position dots are hidden.
                            if (imageList.size() == 1) {
                                loopDotsView.setVisibility(View.GONE);
                            } else {
                                loopDotsView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no ads the pager gets the no-data image and its container is
                            // hidden.
                            lvp_pager.setImgData(noDataImage);
                            ll_pager.setVisibility(View.GONE);
                        }
                        lvp_pager.start();//开启自动轮播
                        lvp_pager.setVisibility(View.VISIBLE);//设置页面时候将viewpager设置为可见
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("LegalAid", ex.getStackTrace().toString());
            }
        });
    }

    private void loadData(final loadInterface callback) {
        param.put("pageindex", String.valueOf(pno));
        param.put("pagesize", String.valueOf(10));
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_home_list.php", param, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                Log.e("LegalAid", result);
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                if (mHeader.getStatus() == 1) {
                    List<ModelNews> list = JsonUtils.stringToList(mHeader.getData(), ModelNews.class);
                    // A page of 7 sets isLoadAll; a full page of 10 leaves it false, so the next
                    // load-more may return 0 items and only then set it.
                    isLoadAll = list.size() < 10;
                    // Page 1 replaces the adapter's data, which drops every earlier page on
                    // refresh.
                    if (pno == 1) mAdapter.replaceData(list);
                    else mAdapter.addData(list);
                    // pno advances only on status 1, so a failed page is requested again by the
                    // next load-more.
                    pno++;
                }
                // afterLoad runs whatever the status, so the refresh or load-more indicator
                // always finishes.
                if (callback != null) callback.afterLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error pno and isLoadAll stay unchanged, and only the indicator is
                // finished.
                if (callback != null) callback.afterLoad();
            }
        });
    }

    //---------------创建导航------------------------
    private void CreateNav(List<ModelItem> listNav) {
        // Items are laid out two per row: an even index starts a new horizontal row and adds it to
        // llNav, and an odd index joins the row the previous item started. For 5 items this gives
        // rows of 2, 2 and 1 button.
        if (listNav.size() > 0) {
            LinearLayout layout = null;
            for (int i = 0; i < listNav.size(); i++) {
                ModelItem modelItem = listNav.get(i);
                if (i % 2 == 0) {
                    layout = new LinearLayout(context);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            UIUtils.sp2px(55));
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(rowParams);
                    CreateBtn(layout, modelItem.getId(), modelItem.getName());
                    llNav.addView(layout);
                } else {
                    CreateBtn(layout, modelItem.getId(), modelItem.getName());
                }
            }
        }
    }

    private void CreateBtn(LinearLayout layout, final String cid, final String cname) {
        // With weight 1 on each button, the buttons in a row share the row's leftover width
        // equally, with a 15 margin on each side.
        final LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(UIUtils.sp2px(160), UIUtils.sp2px(43));//按钮大小
        btnlp.setMargins(UIUtils.sp2px(15), 0, UIUtils.sp2px(15), 0);
        btnlp.weight = 1;
        Button btn = new Button(context);
        btn.setLayoutParams(btnlp);
        btn.setText(cname);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // getResources needs the fragment to be attached, which is why onResponse returns early
        // when isAdded is false.
        btn.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_solid_gray));
        btn.setTextColor(getResources().getColor(R.color.text_color_black));
        btn.getPaint().setFakeBoldText(true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category's list with its id and display name.
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("cname", cname);
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
        });
        layout.addView(btn, btnlp);
    }

    public class NewsAdapter extends BaseQuickAdapter<ModelNews, BaseViewHolder> {
        public NewsAdapter() {
            super(R.layout.activity_zx_list_item);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ModelNews item) {
            // The source line is hidden when the item has no source text.
            viewHolder.setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvSrc, item.getSource())
                    .setVisible(R.id.tvSrc, !TextUtils.isEmpty(item.getSource()))
                    .setText(R.id.tvTime, item.getUpdate_time());
            // The placeholder and the error image are the same default, and the requests are
            // tagged with the activity.
            Picasso.with(context).load(item.getImg())
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .tag(context)
                    .into((ImageView) viewHolder.getView(R.id.imgItem));
        }
    }

    @Override
    public void onDestroy() {
        // Stops the pager's auto-scroll when the fragment is destroyed.
        lvp_pager.stop();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("LegalAid", "info:" + hidden);
        // Showing the fragment again runs a full refresh through initView.
        if (!hidden) initView();
    }

    /**
     * The callback loadData runs once per request, on success, non-success status or error, to
     * finish the refresh or load-more indicator.
     */
    private interface loadInterface {
        void afterLoad();
    }
}
