/*
 * Runs a drawer-hosted picker that walks the area tree from province to city to county, with a
 * sidebar letter index and a search box over the current level. initData loads the top-level list,
 * sorts it by pinyin into a SortAdapter, and wires the sidebar, the item taps and the search box.
 * Each tap advances curLevel and, through queryData, replaces curDataList with the tapped node's
 * children, so search and the index act on the level shown. The final pick is copied into the
 * optional back-fill TextViews, shown joined in tvShowName, and the drawer is closed.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.adapter.SortAdapter;
import com.alrano.legalaid.base.BaseFragment;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.model.ModelArea;
import com.alrano.legalaid.ui.sortlistview.CharacterParser;
import com.alrano.legalaid.ui.sortlistview.ClearEditText;
import com.alrano.legalaid.ui.sortlistview.PinyinComparator;
import com.alrano.legalaid.ui.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 区域城市选择页
 */
public class ControlChooseRegionFragment extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvAreaName)
    TextView tvAreaName;

    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.ceSearchbox)
    ClearEditText mClearEditText;

    //定义汉字转拼音的类
    private CharacterParser characterParser;
    /**
     * Holds the level currently listed; queryData replaces it, and filterData searches only within
     * it.
     */
    private List<ModelArea> curDataList;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;

    /**
     * 1 while provinces are listed, 2 for cities and 3 for counties; in this class it only moves
     * forward.
     */
    private int curLevel;
    //选中名称ID
    private String selProId;
    private String selCityId;
    private String selCountryID;
    //选中名称
    private String selProName;
    private String selCityName;
    private String selCountryName;

    /**
     * 选择区域抽屉导航控件
     */
    DrawerLayout drawerLayout;
    /**
     * 选中区域的回填控件
     */
    TextView tvProId;
    /**
     * Any of these may be left null; every write to them below is guarded, so the picker still
     * works when no target is set.
     */
    TextView tvCityId;
    TextView tvCountryID;
    TextView tvProName;
    TextView tvCityName;
    TextView tvCountryName;
    /**
     * 选择区域文本框
     */
    TextView tvShowName;

    @Override
    protected int getLayoutId() {
        return R.layout.control_choose_area;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Starts at the province level each time the data is initialised.
        curLevel = 1;
        // The time taken to load the area list is written to the debug log in nanoseconds.
        long start = System.nanoTime();
        curDataList = AppContext.getInstance().getListArea();
        long end = System.nanoTime();
        Log.d("---Aid---", "data:" + (end - start));
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                ModelArea selArea = (ModelArea) adapter.getItem(position);
                String pname = selArea.getName();
                String pid = selArea.getId();

                // At the province level the pick is stored and its cities are listed; nothing is
                // written back yet.
                if (curLevel <= 1) {
                    selProId = pid;
                    selProName = pname;
                    tvAreaName.setText(selProName);
                    queryData(selArea.getChild());
                    curLevel = 2;
                } else if (curLevel == 2) {
                    selCityId = pid;
                    selCityName = pname;

                    tvAreaName.setText(selCityName);
                    // A city with no children ends the walk here. The county id is set to "0" and
                    // its name to empty, so tvShowName shows just the province plus the city.
                    if (selArea.getChild().size() > 0) {
                        queryData(selArea.getChild());
                        curLevel = 3;
                    } else {
                        if (tvProId != null)
                            tvProId.setText(selProId);
                        if (tvProName != null)
                            tvProName.setText(selProName);
                        if (tvCityId != null)
                            tvCityId.setText(selCityId);
                        if (tvCityName != null)
                            tvCityName.setText(selCityName);

                        selCountryID = "0";
                        selCountryName = "";
                        if (tvCountryID != null)
                            tvCountryID.setText(selCountryID);
                        if (tvCountryName != null)
                            tvCountryName.setText(selCountryName);

                        // The names are joined with no separator.
                        if (tvShowName != null)
                            tvShowName.setText(selProName + selCityName + selCountryName);
                        if (drawerLayout != null)
                            drawerLayout.closeDrawers();
                    }
                } else if (curLevel == 3) {
                    // At the county level a pick always completes the walk, writing all three id
                    // and name pairs back before closing the drawer.
                    selCountryID = pid;
                    selCountryName = pname;

                    if (tvProId != null)
                        tvProId.setText(selProId);
                    if (tvProName != null)
                        tvProName.setText(selProName);
                    if (tvCityId != null)
                        tvCityId.setText(selCityId);
                    if (tvCityName != null)
                        tvCityName.setText(selCityName);
                    if (tvCountryID != null)
                        tvCountryID.setText(selCountryID);
                    if (tvCountryName != null)
                        tvCountryName.setText(selCountryName);

                    if (tvShowName != null)
                        tvShowName.setText(selProName + selCityName + selCountryName);
                    if (drawerLayout != null)
                        drawerLayout.closeDrawers();
                }
            }
        });

        //根据a-z进行排序源数据
        curDataList = AppContext.getInstance().getListArea();
        // The list is sorted by pinyin before it is handed to the adapter, and every later update
        // sorts the same way.
        Collections.sort(curDataList, pinyinComparator);
        adapter = new SortAdapter(mActivity, curDataList);
        listView.setAdapter(adapter);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                if (curLevel <= 1) {
                    filterData(s.toString());
                } else if (curLevel == 2) {
                    filterData(s.toString());
                } else {
                    filterData(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<ModelArea> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the whole current level again. This reuses curDataList itself,
            // so the sort below reorders it in place.
            filterDateList = curDataList;
        } else {
            filterDateList.clear();
            for (ModelArea sortModel : curDataList) {
                String name = sortModel.getName();
                // A name matches when it contains the query anywhere, or when its pinyin spelling
                // from getSpelling starts with the query; so a pinyin prefix finds names that do
                // not contain those characters.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSpelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    private void queryData(List<ModelArea> dataSrc) {
        // The children list becomes the current level, so later filtering and letter jumps search
        // only within it; it is sorted in place.
        curDataList = dataSrc;
        Collections.sort(curDataList, pinyinComparator);
        adapter.updateListView(curDataList);
    }
}
