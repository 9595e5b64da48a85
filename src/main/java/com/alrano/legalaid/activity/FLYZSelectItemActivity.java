/*
 * Shows a single-level list of aid matter types from aid_matter_type.php and copies the tapped
 * item's ID and name into two TextViews that this class never assigns itself. onActivityCreated
 * starts the request. The response is parsed into list and shown with an ItemSelectAdapter, which
 * calls mListener when an item is chosen. That callback writes the values and closes the drawer if
 * one has been set.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.adapter.ItemSelectAdapter;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;

import java.util.List;

/**
 * 法律援助案件类型选择
 */
public class FLYZSelectItemActivity extends Fragment implements AdapterView.OnItemClickListener {
    private Activity context;
    private View root;
    @Bind(R.id.listView)
    ListView listView;
    QuickAdapter<ModelItem> adapter;
    List<ModelItem> list;
    DrawerLayout drawerLayout;
    TextView tvSelID;
    TextView tvSelName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.activity_aid_select_item, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initView();
        initData();
    }

    void initView() {

    }

    private void initData() {
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_matter_type.php", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                //成功返回的事件型,需要转换
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                list = JsonUtils.stringToList(mHeader.getData(), ModelItem.class);
                // The adapter receives the current text of tvSelName, so tvSelName must be set
                // before the response arrives.
                ItemSelectAdapter itemAdapter = new ItemSelectAdapter(context, list, mListener, tvSelName.getText().toString());
                listView.setAdapter(itemAdapter);
                // The row click listener is registered only after data arrives, and onItemClick
                // does nothing; the selection goes through mListener.
                listView.setOnItemClickListener(FLYZSelectItemActivity.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    }

    private ItemSelectAdapter.MyClickListener mListener = new ItemSelectAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            if (tvSelID != null) {
                // position indexes list, the items parsed from the latest response.
                tvSelID.setText(list.get(position).getId());
            }
            if (tvSelName != null) {
                tvSelName.setText(list.get(position).getName());
            }
            // Each target is checked for null, so a TextView or drawer that was never set is
            // simply skipped.
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
        }
    };
}
