/*
 * Shows the logged-in user's favourite articles as a paged list with pull-to-refresh and
 * load-more. Both gestures wait one second and then call loadData; a refresh first resets the page
 * state through initData. loadData posts the page request, either replaces or extends allList
 * (which the adapter shares), and updates the total-count label. Tapping a row opens the article
 * detail screen, and each row's cancel button deletes that favourite on the server, then removes
 * it from the list and lowers the count.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelFavArticle;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我收藏的文章
 */
public class MyFavArticleFragment extends Fragment {

    /**
     * The host activity, null until onActivityCreated sets it; initView and the adapter both rely
     * on it.
     */
    private Activity context;
    @Bind(R.id.tvall)
    TextView tvall;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    FavArticleItemAdapter adapter;
    /**
     * The one list backing the adapter: loadData and the row cancel button change it in place,
     * then call notifyDataSetChanged.
     */
    ArrayList<ModelFavArticle> allList;
    /**
     * True once a page came back with fewer than 10 rows, meaning the last page was reached.
     */
    private boolean isLoadAll;
    /**
     * Request parameters kept between pages. The map is created only in initData, so a refresh
     * must have run before loadData uses it.
     */
    private HashMap<String, String> param;
    /**
     * Next page index to request, starting from 1; it advances only after a successful page.
     */
    private int pno = 1;
    /**
     * Total favourites reported by the server, shown in tvall and lowered by one for each
     * successful delete.
     */
    private int totalCount = 0;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.activity_my_fav_article, container, false);
        // 添加依赖注入
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // initView runs here rather than in onCreateView because it needs the activity reference
        // just taken.
        initView();
    }


    void initView(){
        allList = new ArrayList<ModelFavArticle>();
        // The adapter gets allList itself, not a copy, so changes to allList appear after
        // notifyDataSetChanged.
        adapter = new  FavArticleItemAdapter(context, allList);
        listView.setAdapter(adapter);

        //上拉加载
        refreshLayout.setEnableAutoLoadmore(true);

        /**
         * 加载更多了
         */
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more keeps the current page index and parameters, so it fetches the page
                // after the last one loaded.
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
                        // initData must run before loadData so the request starts again at page 1
                        // with a fresh parameter map.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });

        // Triggers onRefresh for the first load, which also creates param before any load-more can
        // call loadData.
        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e("LegalAid","000000--"+position);
                // The position from the list view indexes allList directly, because getItem reads
                // the shared list.
                ModelFavArticle modelFavArticle = adapter.getItem(position);
                if(modelFavArticle != null){
                    Intent intent = new Intent(context,NewsDetailActivity.class);
                    intent.putExtra("id",modelFavArticle.getRid());
                    intent.putExtra("utime",modelFavArticle.getUtime());
                    intent.putExtra("title",modelFavArticle.getTitle());
                    intent.putExtra("cname","我的收藏");
                    context.startActivity(intent);
                }
            }

        });
    }

    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    /**
     * When no user is stored, nothing is sent. Otherwise the map is filled with the page index,
     * page size 10, uid and token, and posted as JSON.
     */
    private void loadData() {
        ModelUser modelUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if(modelUser!=null){
            param.put("pageindex", String.valueOf(pno));
            param.put("pagesize", String.valueOf(10));
            param.put("uid",modelUser.getUid());
            param.put("token",modelUser.getToken());
            String json = JsonUtils.mapToJson(param);
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH+"/user/collect_info.php", json, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context,result);
                    if(mHeader.getStatus() == 1){
                        List<ModelFavArticle> readlist = JsonUtils.stringToList(mHeader.getData(), ModelFavArticle.class);
                        // A short page marks the end. A page of 7 rows sets isLoadAll, while
                        // exactly 10 rows leaves load-more on, so the next request may come back
                        // empty.
                        isLoadAll = readlist.size() < 10;
                        // Page 1 replaces the list, as after a refresh; later pages are appended.
                        if (pno == 1) {
                            allList.clear();
                        }
                        allList.addAll(readlist);
                        adapter.notifyDataSetChanged();
                        // A first page ends the refresh and reopens load-more, which a previous
                        // end of data may have closed; later pages end the load-more instead.
                        if (pno == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setLoadmoreFinished(false);
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        if (isLoadAll) {
                            refreshLayout.setLoadmoreFinished(true);
                        }
                        // Advanced only on success, so after a failed status or an error the same
                        // page is requested again.
                        pno++;
                        System.out.println("data:" + pno);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    // The total is taken from the header whatever the status, and the label is
                    // refreshed each time.
                    totalCount = mHeader.getToalRecord();
                    updateUIForTotalCount();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            });
        }

    }

    /**
     * Writes the count into the label, so 3 gives 共收藏3篇文章, and makes the label visible.
     */
    private void updateUIForTotalCount() {
        tvall.setText(String.format("共收藏%d篇文章",totalCount));
        tvall.setVisibility(View.VISIBLE);
    }


    /**
     * Row adapter over the shared favourites list; inside the adapter, context means its own
     * context field.
     */
    public class FavArticleItemAdapter extends BaseAdapter {

        /**
         * 新闻列表
         */
        private List<ModelFavArticle> list = null;
        public Activity context;

        public FavArticleItemAdapter(Activity context, List<ModelFavArticle> list){
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelFavArticle getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ModelFavArticle article = getItem(position);
            ViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                // 自定义视图
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_fav_article_item, null);

                viewHolder.btnCancel = (TextView) convertView.findViewById(R.id.btnCancel);
                viewHolder.tvMyFavTitle = (TextView) convertView.findViewById(R.id.tvMyFavTitle);
                viewHolder.tvFavTime = (TextView) convertView.findViewById(R.id.tvFavTime);
                // 将布局与ViewHolder绑定
                convertView.setTag(viewHolder);
            } else {
                // 获取ViewHolder实例
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvMyFavTitle.setText(article.getTitle());
            viewHolder.tvFavTime.setText(article.getUtime());
            // The listener is set on every bind, replacing the one from the row's previous use, so
            // the cancel button always acts on the article now shown.
            viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final HashMap<String, String> param = new HashMap<String, String>();
                    ModelUser modelUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
                    if(modelUser!=null){
                        param.put("uid",modelUser.getUid());
                        param.put("token",modelUser.getToken());
                        param.put("rid",String.valueOf(article.getRid()));
                        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/user/collect_info_del.php", param, new XutilsHttp.XCallBack() {

                            @Override
                            public void onResponse(String result) {
                                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                                if(mHeader.getStatus() == 1 ){
                                    // On success the article is removed from the shared list and
                                    // the count drops by one, held at zero: a count of 0 would
                                    // become -1 and is reset to 0.
                                    allList.remove(article);
                                    adapter.notifyDataSetChanged();
                                    totalCount = totalCount - 1;
                                    if (totalCount < 0){
                                        totalCount = 0;
                                    }
                                    updateUIForTotalCount();
                                    UIHelper.ToastMessage(context,mHeader.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }
                        });

                    }

                }
            });
            return convertView;
        }

        /**
         * Caches the three row views so recycled rows need no findViewById.
         */
        private class ViewHolder {
            TextView tvMyFavTitle;
            TextView tvFavTime;
            TextView btnCancel;
        }
    }


}
