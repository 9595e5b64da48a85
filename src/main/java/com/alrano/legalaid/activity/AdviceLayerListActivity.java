/*
 * Shows a paged, filterable list of lawyers fetched from the server, with area and sort filters
 * picked from drop-down popups. onCreate wires the header and filter clicks, then initView sets up
 * the refresh layout and starts the first refresh, while initSearchData separately fetches the
 * filter options. A refresh resets paging through initData and calls loadData, which posts page,
 * filter and location parameters and puts each page into allList, the list LayerItemAdapter
 * renders. Picking a filter stores its id and starts a new refresh; detail and reset screens are
 * opened with request code 2 so a successful result also closes this screen.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelLayer;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelSearch;
import com.alrano.legalaid.ui.DrawableTextView;
import com.alrano.legalaid.ui.RoundImageView;
import com.alrano.legalaid.ui.quickadapter.BaseAdapterHelper;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdviceLayerListActivity extends BaseActivity {

    /**
     * Read from the launching intent's "aid" extra, 0 when absent; a positive value switches the
     * row button to its alternate label and target and is passed on to the detail and reset
     * screens.
     */
    private int aid;

    @Bind(R.id.tvAreaSearch)
    DrawableTextView tvAreaSearch;

    @Bind(R.id.tvSortSearch)
    DrawableTextView tvSortSearch;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Request body for lawyer_list.php; created afresh by initData on every refresh and filled by
     * loadData, so loadData relies on a refresh having run first.
     */
    private HashMap<String, String> param;

    /**
     * Set when a page returns fewer than 10 lawyers, which loadData takes to mean no further pages
     * exist.
     */
    private boolean isLoadAll;
    /**
     * Next page to request, starting at 1; loadData increments it only after a successful
     * response, so a failed page is requested again on the next attempt.
     */
    private int pno = 1;

    /**
     * Shared by reference with the adapter, so changes made in loadData show once
     * notifyDataSetChanged is called.
     */
    ArrayList<ModelLayer> allList;
    private Activity context;
    LayerItemAdapter adapter;
    /**
     * Holds whichever filter popup was shown last, so each item click dismisses the popup it
     * belongs to.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Filter options; they start empty and are replaced by initSearchData's response, so a popup
     * opened before that response arrives lists nothing.
     */
    List<ModelItem> dataArea;
    List<ModelItem> dataSort;
    /**
     * Selected area and sort ids sent as the cid and order parameters; both start empty until an
     * option is picked.
     */
    String areaid = "";
    String sortid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_layer_list);
        context = this;
        Intent intent = getIntent();
        aid = intent.getIntExtra("aid", 0);

        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("推荐律师");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAreaSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaPopListView();
            }
        });
        tvSortSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortPopListView();
            }
        });
        // Created before initSearchData runs so the popups have lists to read even if the search
        // request fails.
        dataArea = new ArrayList<>();
        dataSort = new ArrayList<>();
        initView();
        initSearchData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used for the detail and reset screens; when either returns RESULT_OK
        // its data is forwarded to this screen's caller and this screen closes too.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * 显示搜索排序PopList
     */
    private void showSortPopListView() {
        // A new view and popup are built on every click, so the option list and its highlight
        // reflect the current data and label.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_advice_search_pop, null);
        handleSortListView(contentView);
        // Shown full-size, 35 pixels below the sort label; the underlying PopupWindow's background
        // is then cleared.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setTouchable(true)
                .create()
                .showAsDropDown(tvSortSearch, 0, 35);
        mListPopWindow.getPopupWindow().setTouchable(true);
        mListPopWindow.getPopupWindow().setBackgroundDrawable(null);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑 排序
     */
    private void handleSortListView(View contentView) {
        ListView searchListView = (ListView) contentView.findViewById(R.id.searchListView);
        QuickAdapter<ModelItem> sortAdapter = new QuickAdapter<ModelItem>(context, R.layout.activity_advice_search_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelItem mode) {
                helper.setText(R.id.tvName, mode.getName());
                // The option whose name equals the label's current text is drawn blue and all
                // others black, marking the active sort.
                helper.setTextColor(R.id.tvName, mode.getName().equals(tvSortSearch.getText().toString()) ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
            }
        };
        searchListView.setAdapter(sortAdapter);

        //ListView Item点击事件
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i lines up with dataSort because the adapter was filled from that same
                // list.
                sortid = dataSort.get(i).getId();
                tvSortSearch.setText(dataSort.get(i).getName());
                // autoRefresh goes through onRefresh, which resets paging to page 1 and reloads
                // with the new sort id.
                refreshLayout.autoRefresh();
                mListPopWindow.dissmiss();
            }
        });
        sortAdapter.addAll(dataSort);
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * 显示搜索地区PopList
     */
    private void showAreaPopListView() {
        // Built the same way as the sort popup, anchored under the area label.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_advice_search_pop, null);
        handleAreaListView(contentView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .create()
                .showAsDropDown(tvAreaSearch, 0, 35);
        mListPopWindow.getPopupWindow().setTouchable(true);
        mListPopWindow.getPopupWindow().setBackgroundDrawable(null);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑 区域
     */
    private void handleAreaListView(View contentView) {
        ListView searchListView = (ListView) contentView.findViewById(R.id.searchListView);
        QuickAdapter<ModelItem> areAdapter = new QuickAdapter<ModelItem>(context, R.layout.activity_advice_search_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ModelItem mode) {
                helper.setText(R.id.tvName, mode.getName());
                helper.setTextColor(R.id.tvName, mode.getName().equals(tvAreaSearch.getText().toString()) ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
            }
        };
        searchListView.setAdapter(areAdapter);

        //ListView Item点击事件
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen area id for loadData's cid parameter, then reloads from page
                // 1.
                areaid = dataArea.get(i).getId();
                tvAreaSearch.setText(dataArea.get(i).getName());
                refreshLayout.autoRefresh();
                mListPopWindow.dissmiss();
            }
        });
        areAdapter.addAll(dataArea);
        areAdapter.notifyDataSetChanged();
    }

    void initView() {
        allList = new ArrayList<>();
        adapter = new LayerItemAdapter(context, allList);
        listView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        // Both callbacks wait one second on the layout's handler before requesting; a refresh
        // first resets parameters and paging through initData.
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
                        initData();
                        // initData must run before loadData since it replaces param and sets pno
                        // to 1, which makes the response clear allList.
                        loadData();
                    }
                }, 1000);
            }
        });
        // Starts the first load as soon as the screen is set up.
        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("LegalAid", "000000--" + i);
                // Opens the tapped lawyer's detail screen for request code 2, passing aid so a
                // result there can come back through onActivityResult.
                Intent intent = new Intent(context, AdviceLayerDetailActivity.class);
                intent.putExtra("lid", adapter.getItem(i).getId());
                intent.putExtra("aid", aid);
                context.startActivityForResult(intent,2);
            }
        });
    }

    private void initData() {
        param = new HashMap<>();
        pno = 1;
        isLoadAll = false;
    }

    private void loadData() {
        // Every call rewrites all parameters, so a filter change applies to the next page; the
        // page size of 10 here matches the threshold used for isLoadAll.
        param.put("pageindex", String.valueOf(pno));
        param.put("pagesize", String.valueOf(10));
        param.put("add", AppContext.getInstance().getLocation());
        param.put("aid", String.valueOf(aid));
        param.put("cid", areaid);
        param.put("order", sortid);
        String json = JsonUtils.mapToJson(param);
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_list.php", json, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(AdviceLayerListActivity.this, result);
                // The response data field is parsed into the page's lawyers.
                List<ModelLayer> readlist = JsonUtils.stringToList(mHeader.getData(), ModelLayer.class);
                // Example: with 25 matching lawyers, pages 1 and 2 return 10 each and page 3
                // returns 5, so isLoadAll becomes true and load-more is switched off; with exactly
                // 20 it only stops when a page returns 0.
                isLoadAll = readlist.size() < 10;
                // Page 1 replaces the list so a refresh does not append to old results.
                if (pno == 1) {
                    allList.clear();
                }
                allList.addAll(readlist);
                adapter.notifyDataSetChanged();

                // A first page ends the refresh and re-enables load-more, which an earlier last
                // page may have disabled; later pages end the load-more instead.
                if (pno == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (isLoadAll) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                // Advances only here, so the next load-more asks for the following page.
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
    }

    /**
     * Fetches area and sort options once; the lists are replaced only when status is 1 and the
     * data parses into a ModelSearch, otherwise the empty lists stay.
     */
    private void initSearchData() {
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/lawyer_list_search.php", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(AdviceLayerListActivity.this, result);
                if (mHeader.getStatus() == 1) {
                    ModelSearch modelSearch = JsonUtils.stringToObject(mHeader.getData(), ModelSearch.class);
                    if (modelSearch != null) {
                        dataArea = modelSearch.getArea();
                        dataSort = modelSearch.getSort();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

        });
    }

    /**
     * Renders allList rows; as an inner class it reads the activity's aid to choose the main
     * button's label and target, and getItemId returns the position.
     */
    public class LayerItemAdapter extends BaseAdapter {
        private List<ModelLayer> list = null;
        private Activity context;

        public LayerItemAdapter(Activity context, List<ModelLayer> list) {
            this.context = context;
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public ModelLayer getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through ViewHolder: a new row inflates and caches its child views in its
         * tag, a recycled row reads them back, and every field is then rebound from the lawyer at
         * this position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ModelLayer lawyer = getItem(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_advice_layer_list_item, null);
                viewHolder.btnNow = (TextView) convertView.findViewById(R.id.btnNow);
                viewHolder.btnLook = (TextView) convertView.findViewById(R.id.btnLook);
                viewHolder.llSpecialty = (LinearLayout) convertView.findViewById(R.id.llSpecialty);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvMainName);
                viewHolder.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
                viewHolder.tvRegion = (TextView) convertView.findViewById(R.id.tvRegion);
                viewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
                viewHolder.ivOnline = (ImageView) convertView.findViewById(R.id.ivOnline);
                viewHolder.ivHeader = (RoundImageView) convertView.findViewById(R.id.ivHeader);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(lawyer.getName());
            viewHolder.tvYear.setText(lawyer.getWork_start_year() + "年");
            viewHolder.tvRegion.setText("地区：" + lawyer.getRegion());
            viewHolder.tvCompanyName.setText("律所：" + lawyer.getCompany_name());
            // The online marker shows only when push equals 1; INVISIBLE keeps its space in the
            // row.
            viewHolder.ivOnline.setVisibility(lawyer.getPush() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Loads the avatar with a default image while loading and on failure; tagging with the
            // activity groups these requests under it.
            Picasso.with(context).load(lawyer.getAvatar())
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .tag(context)
                    .into(viewHolder.ivHeader);
            // The label follows aid, matching which screen the button opens below.
            viewHolder.btnNow.setText(aid > 0 ? "确定更换律师" : "立即咨询律师");

            // The listener is set again on every bind, so a reused row always refers to the
            // current lawyer.
            viewHolder.btnNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a positive aid the reset screen opens for request code 2 with both ids;
                    // otherwise the consultation detail screen opens without waiting for a result.
                    if (aid > 0) {
                        Intent intent = new Intent(context, MyAdviceVideoResetActivity.class);
                        intent.putExtra("lid", lawyer.getId());
                        intent.putExtra("aid", aid);
                        intent.putExtra("lawyername", lawyer != null ? lawyer.getName() : "");
                        context.startActivityForResult(intent,2);
                    } else {
                        Intent intent = new Intent(context, AdviceVideoDetailActivity.class);
                        intent.putExtra("lid", lawyer.getId());
                        intent.putExtra("lawyername", lawyer != null ? lawyer.getName() : "");
                        context.startActivity(intent);
                    }
                }
            });
            viewHolder.btnLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AdviceLayerDetailActivity.class);
                    intent.putExtra("lid", lawyer.getId());
                    intent.putExtra("aid", aid);
                    context.startActivityForResult(intent,2);
                }
            });

            // At most three specialty chips are shown: 5 areas give 3 chips, 2 give 2, none give
            // an empty row.
            int count = lawyer.getGood_area().size();
            if (count > 3) {
                count = 3;
            }
            // Chips from the row's previous lawyer are removed first, since recycled rows keep
            // their children.
            viewHolder.llSpecialty.removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                TextView tv = new TextView(context);
                tv.setText(lawyer.getGood_area().get(i));
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(0, 0, 15, 0);
                // Padding and margins here are in pixels, and the text size of 14 is in sp.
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
         * Caches a row's child views so findViewById runs only when the row is first inflated.
         */
        private class ViewHolder {
            TextView btnNow;
            TextView btnLook;
            TextView tvName;
            TextView tvYear;
            TextView tvRegion;
            TextView tvCompanyName;
            LinearLayout llSpecialty;
            ImageView ivOnline;
            RoundImageView ivHeader;
        }
    }

}
