/*
 * Shows a two-level list of aid agencies from aid_agency.php in a drawer and writes the chosen
 * branch into TextViews that this class never assigns itself. onActivityCreated starts the
 * request, and the parsed ModelItem list is shown through ItemMoreSelectAdapter, whose
 * MyClickListener callback drives selection. Tapping an item with children records it as the
 * first-level branch and shows its children. Tapping an item without children copies names and IDs
 * into the TextViews, closes the drawer and shows the top level again.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.adapter.ItemMoreSelectAdapter;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;

import java.util.List;

/**
 * 法律援助侧滑选择界面
 */
public class FLYZSelectBranchActivity extends Fragment implements AdapterView.OnItemClickListener {
    private Activity context;
    private View root;
    @Bind(R.id.listView)
    ListView listView;
    ItemMoreSelectAdapter adapter;
    List<ModelItem> list;
    //第一层的数据
    List<ModelItem> firstList;
    //用第二层赋值数据
    String sSecondBranch;
    String sSecondBranchID;
    //传递第一层的数据
    String sFirstBranch;
    String sFirstBranchID;
    /**
     * drawerLayout must be set before a leaf item is tapped. Each TextView is written only if it
     * has been set.
     */
    DrawerLayout drawerLayout;
    TextView tvBranch;
    TextView tvSelFirstBranch;
    TextView tvSelFirstBranchID;
    TextView tvSelSecondBranch;
    TextView tvSelSecondBranchID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.activity_aid_select_branch, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is taken here and is used by both HTTP callbacks and every adapter this class
        // creates.
        context = getActivity();
        initView();
        initData();
    }

    void initView() {
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_agency.php", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                //成功返回的事件型,需要转换
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                list = JsonUtils.stringToList(mHeader.getData(), ModelItem.class);
                // This keeps a reference to the top level, not a copy, because list is later
                // replaced by a child list and a leaf tap puts firstList back.
                firstList = list;
                // With an empty result no adapter is set, so the list view stays empty.
                if (list.size() > 0) {
                    // The fourth argument is read from tvSelFirstBranchID, so that TextView must
                    // already be set when the response arrives.
                    adapter = new ItemMoreSelectAdapter(context, list, mListener, tvSelFirstBranchID.getText().toString());
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Row taps only show this toast. The choice is made through mListener, which the adapter
        // calls.
        Toast.makeText(context, "listview的item被点击了！，点击的位置是-->" + position, Toast.LENGTH_SHORT).show();
    }

    //第一层点击事件
    private ItemMoreSelectAdapter.MyClickListener mListener = new ItemMoreSelectAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            // position indexes whichever level list currently holds, not always the top level.
            List<ModelItem> sublist = list.get(position).getChild();
            if (sublist != null && sublist.size() > 0) {
                // For example, if top-level item 2 has three children, its name and ID are stored
                // here and the view shows those three children. Tapping child 0 next takes the
                // else branch.
                sFirstBranch = list.get(position).getName();
                sFirstBranchID = list.get(position).getId();
                //如果第一层有下级节点，就进入本身设置listview的adapter,并赋值
                list = sublist;
                adapter = new ItemMoreSelectAdapter(context, list, mListener, tvSelSecondBranchID.getText().toString());
                listView.setAdapter(adapter);
            } else {
                drawerLayout.closeDrawers();
                sSecondBranch = list.get(position).getName();
                sSecondBranchID = list.get(position).getId();
                if (tvBranch != null) {
                    tvBranch.setText(sSecondBranch);
                }
                if (tvSelSecondBranch != null) {
                    tvSelSecondBranch.setText(sSecondBranch);
                }
                if (tvSelSecondBranchID != null) {
                    tvSelSecondBranchID.setText(sSecondBranchID);
                }
                // The first-level values come from the last tap on an item with children. If a
                // top-level item without children is tapped, they keep their earlier values, which
                // are null before any such tap.
                if (tvSelFirstBranch != null) {
                    tvSelFirstBranch.setText(sFirstBranch);
                }
                if (tvSelFirstBranchID != null) {
                    tvSelFirstBranchID.setText(sFirstBranchID);
                }
                // The drawer opens again on the first level, so another parent can be chosen.
                list = firstList;
                // This passes sFirstBranchID directly, which matches what tvSelFirstBranchID shows
                // once that view is set.
                adapter = new ItemMoreSelectAdapter(context, list, mListener, sFirstBranchID);
                listView.setAdapter(adapter);
            }
        }
    };

}
