/*
 * Loads a two-level list of aid agencies from aid_agency.php and lets the user pick one in a
 * drawer list, copying names and IDs into text views supplied by the host. initData shows the top
 * level and keeps it in firstList. mListener, handed to each adapter, records a tapped parent's
 * name and ID and shows its children. For a leaf it instead closes the drawer, stores the leaf as
 * the second-level choice, writes both levels into whichever of the five text views are set and
 * returns to the top level. The list's own item clicks only show a toast.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.adapter.ItemMoreSelectAdapter;
import com.alrano.legalaid.base.BaseFragment;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.utils.JsonUtils;

import java.util.List;

/**
 * 法律援助 - 选择援助机构
 */
public class AidSelectBranchFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Never assigned in this class. The host must set it before a leaf is tapped, because leaf
     * clicks close it without a null check.
     */
    DrawerLayout drawerLayout;
    List<ModelItem> list;
    //第一层的数据
    List<ModelItem> firstList;
    ItemMoreSelectAdapter adapter;

    TextView tvSelFirstBranch;
    TextView tvSelFirstBranchID;
    TextView tvSelSecondBranch;
    TextView tvSelSecondBranchID;
    TextView tvBranch;
    String sFirstBranch;
    String sSecondBranch;
    String sFirstBranchID;
    String sSecondBranchID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aid_select_branch;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        listView.setOnItemClickListener(this);
        // The agency list request sends no query parameters.
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_agency.php", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(mActivity, result);
                list = JsonUtils.stringToList(mHeader.getData(), ModelItem.class);
                firstList = list;
                if (list.size() > 0) {
                    // The host must set tvSelFirstBranchID before the response arrives, since its
                    // text is read here without a null check.
                    adapter = new ItemMoreSelectAdapter(mActivity, list, mListener, tvSelFirstBranchID.getText().toString());
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });

    }
    /**
     * Selections do not go through this listener; it only reports the tapped position in a toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(mActivity, "listview的item被点击了！，点击的位置是-->" + position, Toast.LENGTH_SHORT).show();

    }

    private ItemMoreSelectAdapter.MyClickListener mListener = new ItemMoreSelectAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            List<ModelItem> sublist = list.get(position).getChild();
            if (sublist != null && sublist.size() > 0) {// 有子节点
                // For example, tapping a parent with two children stores the parent's name and ID
                // as the first level and shows the two children. Tapping one of them stores it as
                // the second level and copies both name and ID pairs into the host's views.
                sFirstBranch = list.get(position).getName();
                sFirstBranchID = list.get(position).getId();
                // After drilling down, positions refer to the child list until a leaf is chosen.
                list = sublist;
                adapter = new ItemMoreSelectAdapter(mActivity, list, mListener, tvSelSecondBranchID.getText().toString());
                listView.setAdapter(adapter);
            } else {// 没有子节点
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
                if (tvSelFirstBranch != null) {
                    tvSelFirstBranch.setText(sFirstBranch);
                }
                if (tvSelFirstBranchID != null) {
                    tvSelFirstBranchID.setText(sFirstBranchID);
                }
                // The drawer opens again on the first level, so another parent can be chosen.
                list = firstList;
                // The top-level adapter receives the parent ID from the last drill-down, rather
                // than the text view value used on load.
                adapter = new ItemMoreSelectAdapter(mActivity, list, mListener, sFirstBranchID);
                listView.setAdapter(adapter);

            }

        }
    };
}
