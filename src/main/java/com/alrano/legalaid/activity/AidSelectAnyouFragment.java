/*
 * Fetches a two-level tree of case types for one typeid and lets the user pick an entry in a list,
 * writing the result into text views owned by the host screen. initData requests
 * aid_case_type.php, keeps the top level in firstList and shows it. For a tapped item, mListener
 * either drills into its children or, for a leaf, records the first- and second-level IDs, fills
 * tvAnyou and the two ID views, closes the drawer and shows the top level again. tvSelFirstAnyouID
 * and tvSelSecondAnyouID are read without a null check when an adapter is built, so the host must
 * set them before data arrives or an item is drilled into.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.adapter.ItemMoreSelectAdapter;
import com.alrano.legalaid.base.BaseFragment;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

public class AidSelectAnyouFragment extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Never assigned within this class; when set from outside, an item click that ends a selection
     * closes it.
     */
    DrawerLayout drawerLayout;
    /**
     * The level currently shown. Adapter positions index into it, so it must always change
     * together with the adapter.
     */
    List<ModelItem> list;
    //一级目录的数据
    List<ModelItem> firstList;
    ItemMoreSelectAdapter adapter;
    String typeid;
    //用于记录一级目录的ID
    String sFirstAnyouID;
    //用于记录二级目录的ID
    String sSecondAnyouID;
    // 用于记录当前LeftView中内容显示的层级
    int level = 1;
    TextView tvAnyou;
    TextView tvSelFirstAnyouID;
    TextView tvSelSecondAnyouID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aid_select_anyou;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The fragment must be created with a "typeid" argument, which is sent as the request's
        // query parameter.
        typeid = getArguments().getString("typeid");
        HashMap<String, String> map = new HashMap<>();
        map.put("typeid", typeid);
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_case_type.php", map, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(mActivity, result);
                list = JsonUtils.stringToList(mHeader.getData(), ModelItem.class);
                firstList = list;
                // An empty response builds no adapter, so the list view keeps whatever it showed
                // before.
                if (list.size() > 0) {
                    adapter = new ItemMoreSelectAdapter(mActivity, list, mListener, tvSelFirstAnyouID.getText().toString());
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });

    }

    private ItemMoreSelectAdapter.MyClickListener mListener = new ItemMoreSelectAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            // For example, tapping a top-level item with three children sets level 2, stores its
            // ID in sFirstAnyouID and shows the three children. Tapping one of those children then
            // stores that child's ID in sSecondAnyouID and fills the host's views.
            List<ModelItem> sublist = list.get(position).getChild();
            if (sublist != null && sublist.size() > 0) {// 有子节点
                level = 2;
                sFirstAnyouID = list.get(position).getId();
                // Replacing the list means later positions index into the child list until a leaf
                // is chosen.
                list = sublist;
                adapter = new ItemMoreSelectAdapter(mActivity, list, mListener, tvSelSecondAnyouID.getText().toString());
                listView.setAdapter(adapter);
            } else {// 没有子节点
                if (level == 1) {
                    sFirstAnyouID = list.get(position).getId();
                    sSecondAnyouID = "0";// 如果选择了一级目录，自动将二级目录设置为0
                } else {
                    sSecondAnyouID = list.get(position).getId();
                }
                if (tvAnyou != null) {
                    tvAnyou.setText(list.get(position).getName());
                }
                if (tvSelFirstAnyouID != null) {
                    tvSelFirstAnyouID.setText(sFirstAnyouID);
                }
                if (tvSelSecondAnyouID != null) {
                    tvSelSecondAnyouID.setText(sSecondAnyouID);
                }
                if (drawerLayout != null) {
                    drawerLayout.setTag(1);
                    drawerLayout.closeDrawers();
                }
                // The drawer opens again on the first level, so another case can be chosen.
                level = 1;
                list = firstList;
                // The top-level adapter receives the ID just stored in sFirstAnyouID, rather than
                // the text view value used on the first load.
                adapter = new ItemMoreSelectAdapter(mActivity, list, mListener, sFirstAnyouID);
                listView.setAdapter(adapter);
            }

        }
    };
}
