/*
 * Fetches the list of aid matter types from the server, shows it through an ItemSelectAdapter, and
 * lets a row click copy that item's id and name into two text views and close a drawer. initData
 * stores the parsed ModelItem objects in list before building the adapter, and mListener reads
 * that same list by position, so it can only act after a response has arrived. tvSelName, tvSelID
 * and drawerLayout are not assigned in this class.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.adapter.ItemSelectAdapter;
import com.alrano.legalaid.base.BaseFragment;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;

import java.util.List;

public class AidSelectItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Bind(R.id.listView)
	ListView listView;

	TextView tvSelName;
	TextView tvSelID;
	QuickAdapter<ModelItem> adapter;

	DrawerLayout drawerLayout;
	/**
	 * Called by the adapter with a row position; each target view is checked for null first, so
	 * any of the three may be left unset.
	 */
	private ItemSelectAdapter.MyClickListener mListener = new ItemSelectAdapter.MyClickListener() {
		@Override
		public void myOnClick(int position, View v) {
			if (tvSelID != null) {
				tvSelID.setText(list.get(position).getId());
			}
			if (tvSelName != null) {
				tvSelName.setText(list.get(position).getName());
			}
			if (drawerLayout != null) {
				drawerLayout.closeDrawers();
			}
		}
	};
	List<ModelItem> list;

	@Override
	protected void initData() {
		XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_matter_type.php", null, new XutilsHttp.XCallBack() {
			@Override
			public void onResponse(String result) {
				ModelResponse mHeader = XutilsHttp.processResponse(mActivity, result);
				list = JsonUtils.stringToList(mHeader.getData(), ModelItem.class);
				// The adapter is given the text currently shown in tvSelName, so tvSelName must
				// already be set when the response arrives.
				ItemSelectAdapter itemAdapter = new ItemSelectAdapter(mActivity, list, mListener, tvSelName.getText().toString());
				listView.setAdapter(itemAdapter);
				listView.setOnItemClickListener(AidSelectItemFragment.this);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_aid_select_item;
	}

}
