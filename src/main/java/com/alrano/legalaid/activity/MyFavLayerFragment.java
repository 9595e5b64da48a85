/*
 * Shows the signed-in user's saved lawyers as a paged list with pull-to-refresh and automatic
 * load-more. initView attaches the adapter to allList and starts an auto refresh. The refresh
 * callback resets paging through initData and then calls loadData, while load-more calls loadData
 * alone. loadData posts page pno, ten items per page, with the stored user's uid and token. It
 * then replaces or extends allList, advances pno and updates the total label. Each row's cancel
 * button deletes that favourite on the server and, on success, removes it from allList and lowers
 * the shown total.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelFavLayer;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.RoundImageView;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFavLayerFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, as are the other two bound
     * views.
     */
    @Bind(R.id.tvall)
    TextView tvall;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Host activity, taken in onActivityCreated; the adapter, the detail intent and both HTTP
     * callbacks use it, so it must be set before initView runs.
     */
    private Activity context;
    private View root;
    FavLayerItemAdapter adapter;
    /**
     * Page index for the next request. At 1 the response replaces the list instead of appending,
     * and it rises by one after each successful page.
     */
    private int pno = 1;
    /**
     * Total reported by the server and shown in tvall; each successful cancel lowers it by one
     * locally without refetching.
     */
    private int totalCount = 0;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    ArrayList<ModelFavLayer> allList;
    /**
     * Request body map, created only in initData. loadData therefore needs a refresh to have run
     * first, and each load overwrites the same four keys.
     */
    private HashMap<String, String> param;
    /**
     * Set once a page returns fewer than 10 items; load-more is then switched off.
     */
    private boolean isLoadAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        root = inflater.inflate(R.layout.activity_my_fav_layer, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = this.getActivity();
        initView();
    }

    void initView() {

        allList = new ArrayList<>();

        adapter = new FavLayerItemAdapter(context, allList);//实例化Adapter

        listView.setAdapter(adapter);
        // With auto load-more on, reaching the end of the list fires onLoadmore without a drag.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both callbacks wait one second on the layout's handler before starting the
                // request, which itself runs asynchronously.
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
                        // initData must run first: it recreates param and puts pno back to 1, so
                        // loadData fetches page 1 and clears allList.
                        initData();
                        loadData();
                    }
                }, 1000);
            }
        });
        // Shows the refresh header and fires onRefresh, which makes the first request and is what
        // first creates param.
        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("LegalAid", "000000--" + i);
                Intent intent = new Intent(context, AdviceLayerDetailActivity.class);
                // i indexes allList directly because no header views are added to the list. The
                // detail screen gets the favourite's rid under the key lid.
                intent.putExtra("lid", adapter.getItem(i).getRid());
                context.startActivity(intent);
            }
        });
    }

    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    private void loadData() {

        // Read on every load, so if the user is gone between pages no further request is sent.
        ModelUser modelUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (modelUser != null) {
            param.put("pageindex", String.valueOf(pno));
            // The page size of 10 must match the 10 in the isLoadAll check in onResponse.
            param.put("pagesize", String.valueOf(10));
            param.put("uid", modelUser.getUid());
            param.put("token", modelUser.getToken());

            String json = JsonUtils.mapToJson(param);
            // If no user is saved, nothing is sent and the refresh or load-more indicator is
            // finished at once.
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/collect_law.php", json,
                    new XutilsHttp.XCallBack() {

                        @Override
                        public void onResponse(String result) {
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Status 1 is the only value handled as success here.
                            if (mHeader.getStatus() == 1) {
                                List<ModelFavLayer> readlist = JsonUtils.stringToList(mHeader.getData(), ModelFavLayer.class);
                                // A short page marks the end. For example, 10 items leave
                                // load-more on and the next page is requested, while 7 items turn
                                // it off. An exactly full last page costs one more request that
                                // returns fewer than 10.
                                isLoadAll = readlist.size() < 10;

                                // pno still holds the page just fetched, so 1 means a refresh
                                // result that replaces the list.
                                if (pno == 1) {
                                    allList.clear();
                                }
                                allList.addAll(readlist);

                                adapter.notifyDataSetChanged();
                                if (pno == 1) {
                                    refreshLayout.finishRefresh();
                                    // A refresh turns load-more back on after an earlier short
                                    // page turned it off; the isLoadAll check below may turn it
                                    // off again.
                                    refreshLayout.setLoadmoreFinished(false);
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                                if (isLoadAll) {
                                    refreshLayout.setLoadmoreFinished(true);
                                }

                                // Advanced only on success, so a failed page is requested again on
                                // the next load-more.
                                pno++;
                            } else {
                                // A refusal ends whichever of refresh or load-more is running.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                            }

                            // The total is read even when status is not 1, so the label shows
                            // whatever count the response carries.
                            totalCount = mHeader.getToalRecord();
                            updateUIForTotalCount();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    });
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    private void updateUIForTotalCount() {
        // %d receives totalCount; the label is made visible only here, after a response or a
        // successful cancel.
        tvall.setText(String.format("共收藏%d位律师", totalCount));
        tvall.setVisibility(View.VISIBLE);
    }

    /***
     * Class describtion:listView的Adpater类
     */
    public class FavLayerItemAdapter extends BaseAdapter {

        public Activity context;//上下文对象
        private List<ModelFavLayer> list = null;//存放数据的列表

        /***
         * 构造方法
         * @param context 上下文对象
         * @param list 数据列表
         */
        public FavLayerItemAdapter(Activity context, List<ModelFavLayer> list) {
            this.context = context;
            // Keeps the caller's list itself, so changes to allList appear after
            // notifyDataSetChanged.
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelFavLayer getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so a row's id changes when an earlier row is cancelled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ModelFavLayer lawyer = getItem(position);

            ViewHolder viewHolder;

            // Rows are recycled. A new row inflates the layout and caches its child views in a
            // ViewHolder tag, and a reused row reads that tag back. Every field below is therefore
            // set again for the current item.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_my_fav_lawyer_item, null);

                viewHolder.btnCancel = (TextView) convertView.findViewById(R.id.btnCancel);
                viewHolder.llSpecialty = (LinearLayout) convertView.findViewById(R.id.llSpecialty);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvMainName);
                viewHolder.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
                viewHolder.ivHeader = (RoundImageView) convertView.findViewById(R.id.ivHeader);
                viewHolder.tvFavTime = (TextView) convertView.findViewById(R.id.tvFavTime);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvName.setText(lawyer.getName());
            viewHolder.tvYear.setText(lawyer.getWork_start_year() + "年");
            viewHolder.tvFavTime.setText(lawyer.getUtime());
            // Tagging the request with the activity lets Picasso pause or cancel its loads by that
            // tag; placeholder and error both show the default picture.
            Picasso.with(context)
                    .load(lawyer.getAvatar())
                    .placeholder(R.drawable.my_pic)
                    .error(R.drawable.my_pic)
                    .tag(context)
                    .into(viewHolder.ivHeader);

            // A new listener is set on each bind and captures this row's lawyer, so a recycled
            // view cancels the item it currently shows.
            viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> param = new HashMap<>();
                    ModelUser modelUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
                    if (modelUser != null) {
                        param.put("uid", modelUser.getUid());
                        param.put("token", modelUser.getToken());
                        // rid names the favourite to delete; it is the same value that is sent as
                        // lid to the detail screen.
                        param.put("rid", String.valueOf(lawyer.getRid()));

                        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/collect_law_del.php",
                                param,
                                new XutilsHttp.XCallBack() {

                                    @Override
                                    public void onResponse(String result) {
                                        ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                                        if (mHeader.getStatus() == 1) {
                                            // Removes by object, matching the instance captured
                                            // for this row. The count then drops by one, floored
                                            // at 0, without refetching.
                                            allList.remove(lawyer);
                                            adapter.notifyDataSetChanged();
                                            totalCount = totalCount - 1;
                                            if (totalCount < 0) {
                                                totalCount = 0;
                                            }

                                            updateUIForTotalCount();

                                            UIHelper.ToastMessage(context, mHeader.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {

                                    }
                                });
                    }
                }
            });

            // Shows at most three specialties: five areas give three tags, and two give two.
            int count = lawyer.getGood_area().size();
            if (count > 3) {
                count = 3;
            }
            // Clears the tags left on a recycled row before adding this item's; without it they
            // would pile up.
            viewHolder.llSpecialty.removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                TextView tv = new TextView(context);
                tv.setText(lawyer.getGood_area().get(i));
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, while setTextSize(14) is in sp.
                lp1.setMargins(0, 0, 15, 0);
                tv.setPadding(8, 5, 8, 5);
                tv.setLayoutParams(lp1);
                tv.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_hollow_gray));
                tv.setTextSize(14);
                tv.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                viewHolder.llSpecialty.addView(tv);
            }

            return convertView;
        }

        /**
         * Caches a row's child views so a recycled row skips findViewById.
         */
        private class ViewHolder {
            TextView tvName;
            TextView tvYear;
            RoundImageView ivHeader;
            LinearLayout llSpecialty;
            TextView btnCancel;
            TextView tvFavTime;

        }

    }
}
