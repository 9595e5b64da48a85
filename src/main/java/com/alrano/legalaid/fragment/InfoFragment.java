/*
 * Shows a pull-to-refresh news list whose header holds a looping ad image pager and rows of
 * category buttons. onActivityCreated sets up the adapter and header, then starts an automatic
 * refresh. A refresh resets pno and isLoadAll, loads page 1 through loadData, and then calls
 * initData to rebuild the header from news_home.php. Load more asks for the next page through the
 * same loadData, sharing pno, param and isLoadAll with the refresh path, and stops once a page
 * comes back with fewer than 10 items. Tapping a row, an ad image or a category button opens a
 * detail or list activity with that item's fields.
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
import com.alrano.legalaid.activity.ZXDetailActivity;
import com.alrano.legalaid.activity.ZXListActivity;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信息界面
 */
public class InfoFragment extends Fragment {


    private Activity context;

    @Bind(R.id.btnBack)
    Button btnBack;
    @Bind(R.id.textHeadTitle)
    TextView textHeadTitle;

    private View root;

    /**
     * imageList, titleList and listData are parallel: index i in each comes from the same ad, and
     * initData rebuilds all three together.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    List<ModelNews> listData;

    View header;
    LoopViewPager lvp_pager;
    LinearLayout ll_pager;
    LinearLayout llNav;

    LoopDotsView loopDotsView;
    /**
     * A single placeholder image, shown in the pager only when the ad list is empty.
     */
    private Integer[] noDataImage;

    //当前页码
    private int pno = 1;

    public InfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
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

        // param is created once and reused; loadData overwrites its two keys on each call.
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        RefreshLayout refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        MaterialHeader materialHeader = (MaterialHeader) root.findViewById(R.id.materialHeader);

        mAdapter = new NewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // Auto load more requests the next page when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Load more does not reset pno, so it requests the page after the last one that
                // loaded.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadData(new loadInterface() {
                            @Override
                            public void afterLoad() {

                                refreshlayout.finishLoadmore();
                                // Once a short page has been seen, load more is switched off until
                                // a refresh turns it back on.
                                if (isLoadAll) {
                                    refreshlayout.setLoadmoreFinished(true);
                                }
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
                        pno = 1;//刷新时从第一页重新开始
                        isLoadAll = false;//刷新重置是否全部加载完毕为否
                        loadData(new loadInterface() {
                            @Override
                            public void afterLoad() {
                                // The header ads and nav are reloaded once the first page
                                // request has ended, whether or not it succeeded.
                                initData();
                                refreshlayout.finishRefresh();
                                // Re-enables load more, which a short page may have switched off.
                                refreshlayout.setLoadmoreFinished(false);
                            }
                        });

                    }
                }, 1000);
            }
        });
        // autoRefresh runs onRefresh, so the first page and the header load through the same path.
        // Because that work is posted with a delay, it runs after this method has found the header
        // views it needs.
        refreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModelNews model = mAdapter.getItem(position);
                // A null item is ignored, so no activity starts for it.
                if (model != null) {
                    Intent intent = new Intent(context, ZXDetailActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("src", model.getSource());
                    intent.putExtra("utime", model.getUpdate_time());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("cname", model.getCname());
                    startActivity(intent);
                }
            }
        });


        // Inflated against the RecyclerView without attaching, so it gets the list's layout
        // params, then added as the adapter's header above the news rows.
        this.header = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_info_head, recyclerView, false);
        lvp_pager = (LoopViewPager) this.header.findViewById(R.id.lvp_pager);
        ll_pager = (LinearLayout) this.header.findViewById(R.id.ll_pager);
        llNav = (LinearLayout) this.header.findViewById(R.id.llNav);
        loopDotsView = (LoopDotsView) this.header.findViewById(R.id.loopDotsView);
        mAdapter.addHeaderView(this.header);

        initView();
    }

    void initView() {

        // Pager positions are not ad indexes, so the click maps them back to listData before
        // opening the detail view.
        lvp_pager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listData.size() > 0) {
                    // For example, with 3 images, position 3001 gives (3001 - 3000) % 3 = 1, and
                    // position 2999 gives -1, which the next step shifts to 2.
                    int index=(position - imageList.size() * 1000) % imageList.size();
                    if (index <0){
                        index+=imageList.size();
                    }
                    // Clamping keeps the index inside listData, in case it is shorter than the
                    // image list.
                    if (index>listData.size()-1){
                        index=listData.size()-1;
                    }
                    Log.e("LegalAid",index+"-"+position);
                    ModelNews model = listData.get(index);
                    if (model != null) {
                        Intent intent = new Intent(context, ZXDetailActivity.class);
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
    }

    /**
     * Fetches the header data with an empty body. The pager is stopped first and restarted only
     * after a successful response, so after a failed request or a status other than 1 it stays
     * stopped.
     */
    private void initData() {
        //拉取广告图片
        lvp_pager.stop();
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/news_home.php", "", new XutilsHttp.XCallBack() {

            @Override
            public void onResponse(String result) {
                // A fragment left while the request ran has no resources to build the nav with.
                if (!isAdded()) {
                    return;
                }
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                if (mHeader.getStatus() == 1) {
                    ModelNewsHome newsHome = JsonUtils.stringToObject(mHeader.getData(), ModelNewsHome.class);

                    if (newsHome != null) {
                        // Clearing the old rows first keeps repeated refreshes from stacking a
                        // second set of category buttons.
                        llNav.removeAllViewsInLayout();
                        List<ModelItem> listNav = newsHome.getNav();
                        CreateNav(listNav);
                        //以下处理首页头部广告图
                        imageList.clear();
                        titleList.clear();
                        listData = newsHome.getAd();
                        for (ModelNews news : newsHome.getAd()) {
                            imageList.add(news.getImg());
                            titleList.add(news.getTitle());
                        }
                        if (imageList.size() > 0) {
                            ll_pager.setVisibility(View.VISIBLE);
                            lvp_pager.setImgData(imageList);
                            lvp_pager.setTitleData(titleList);
                            // With one image the dots are hidden, as there is nothing to page
                            // between.
                            if (imageList.size() == 1) {
                                loopDotsView.setVisibility(View.GONE);
                            } else {
                                loopDotsView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no ads the placeholder is loaded and the whole pager block is
                            // hidden.
                            lvp_pager.setImgData(noDataImage);
                            ll_pager.setVisibility(View.GONE);
                        }
                        lvp_pager.start();
                        lvp_pager.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }


    NewsAdapter mAdapter;
    private HashMap<String, String> param;
    private boolean isLoadAll;

    /**
     * Requests page pno with 10 items per page; the callback's afterLoad runs once per request,
     * whether it succeeds, returns another status or errors.
     */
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
                    // A short page marks the end: 7 items sets isLoadAll, while exactly 10 leaves
                    // it false, so one more request may return an empty page before loading stops.
                    isLoadAll = list.size() < 10;

                    // Page 1 replaces the list, as on refresh; later pages append to it.
                    if (pno == 1) {
                        mAdapter.replaceData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // pno advances only after a successful page, so a failed load more asks for
                    // the same page again.
                    pno++;
                }
                // afterLoad runs on failure too, so the refresh or load more indicator is always
                // finished.
                if (callback != null) {
                    callback.afterLoad();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.afterLoad();
                }
            }
        });

    }

    /**
     * Binds each news row: title, update time, and source, whose view is hidden when the source is
     * empty. The image loads through Picasso, with the default image as placeholder and on error.
     */
    public class NewsAdapter extends BaseQuickAdapter<ModelNews, BaseViewHolder> {
        public NewsAdapter() {
            super(R.layout.activity_zx_list_item);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ModelNews item) {
            viewHolder.setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvSrc, item.getSource())
                    .setVisible(R.id.tvSrc, !TextUtils.isEmpty(item.getSource()))
                    .setText(R.id.tvTime, item.getUpdate_time());
            // Tagging with the activity lets its requests be paused, resumed or cancelled as a
            // group.
            Picasso.with(context).load(item.getImg()).placeholder(R.drawable.default_image).error(R.drawable.default_image).tag(context).into((ImageView) viewHolder.getView(R.id.imgItem));
        }
    }

    /**
     * Lets loadData's caller finish its refresh or load more indicator once the request has ended.
     */
    private interface loadInterface {
        void afterLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the header pager's looping when the fragment is destroyed.
        lvp_pager.stop();
    }

    /**
     * Lays the categories out two per row: 5 items give rows [0, 1], [2, 3] and [4]. An even index
     * creates a new row and adds it to llNav; an odd index adds to the row made just before.
     */
    private void CreateNav(List<ModelItem> listNav) {
        if (listNav.size() > 0) {
            LinearLayout layout = null;
            for (int i = 0; i < listNav.size(); i++) {
                ModelItem modelItem = listNav.get(i);
                if (i % 2 == 0) {
                    layout = new LinearLayout(context);
                    // Each row spans the full parent width and is 55 sp tall, converted to pixels.
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.sp2px(55));
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(rowParams);
                    //第一个
                    CreateBtn(layout, modelItem.getId(), modelItem.getName());
                    llNav.addView(layout);
                } else {
                    //第二个
                    CreateBtn(layout, modelItem.getId(), modelItem.getName());
                }
            }
        }

    }

    /**
     * The weight of 1 makes the buttons in a row share its width equally, and the fixed width
     * serves only as a base. The category id is sent as "cid" and its name as "cname".
     */
    private void CreateBtn(LinearLayout layout, final String cid, final String cname) {
        // Each button keeps a 15 sp margin on both sides, converted to pixels.
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(UIUtils.sp2px(160), UIUtils.sp2px(43));
        btnlp.setMargins(UIUtils.sp2px(15), 0, UIUtils.sp2px(15), 0);
        btnlp.weight = 1;

        Button btn = new Button(context);
        btn.setLayoutParams(btnlp);
        btn.setText(cname);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_solid_gray));
        btn.setTextColor(getResources().getColor(R.color.text_color_black));
        btn.getPaint().setFakeBoldText(true);//设置粗体
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZXListActivity.class);
                intent.putExtra("cname", cname);
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
        });
        layout.addView(btn, btnlp);
    }

}
