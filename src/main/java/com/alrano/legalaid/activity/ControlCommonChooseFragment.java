/*
 * Shows a list of ModelItem entries in a side drawer and, when one is picked, closes the drawer
 * and copies the item's id and name into TextViews supplied by the caller. The caller fills
 * drawerLayout, subTitle, tvSelID, tvSelName and list before initData runs. initData then builds
 * the adapter around mListener, which does the write-back.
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
import com.alrano.legalaid.model.ModelItem;

import java.util.List;

/**
 * 公用 条件筛选的右边抽屉选中
 */
public class ControlCommonChooseFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.tvSubTitle)
	TextView tvSubTitle;
	// params
	DrawerLayout drawerLayout;
	String subTitle;
	TextView tvSelID;
	TextView tvSelName;
	List<ModelItem> list;

	/**
	 * Reads from list using the adapter's position, so list must be the same list given to the
	 * adapter; each target view is skipped when null.
	 */
	private ItemSelectAdapter.MyClickListener mListener = new ItemSelectAdapter.MyClickListener() {
		@Override
		public void myOnClick(int position, View v) {
			// Set Data

			if (drawerLayout != null) {
				drawerLayout.closeDrawers();
			}
			if (null != tvSelID) {
				tvSelID.setText(list.get(position).getId());
			}
			if (tvSelName != null) {
				tvSelName.setText(list.get(position).getName());
			}

		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.control_common_select;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

		tvSubTitle.setText(subTitle);
		if (list != null) {

			// The current text of tvSelName is handed to the adapter, so tvSelName must be set
			// whenever list is.
			ItemSelectAdapter itemAdapter = new ItemSelectAdapter(mActivity,
					list, mListener, tvSelName.getText().toString());
			listView.setAdapter(itemAdapter);

			listView.setOnItemClickListener(this);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

}
