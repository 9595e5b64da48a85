/*
 * Edits one entry of the applicant's family economy: a name, a relation picked from a side drawer,
 * four amounts and their total. It then hands the entry back as the activity result. onCreate
 * reads the entry and its key from the intent, builds the relation choices, wires the listeners
 * and, last, calls initData to fill the form. One shared watcher recomputes the total whenever any
 * of the four amount fields changes. On submit, checkData requires a relation. A key of -1 makes a
 * new entry; otherwise the passed entry is updated and returned under the same key.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.model.ModelEconomyInfo;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.ui.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 经济困难->家庭经济状况界面
 */
public class AidEconomyFamilyActivity extends BaseActivity {
	@Bind(R.id.etName)
	EditText etName;
	@Bind(R.id.etRelation)
	TextView etRelation;
	@Bind(R.id.etGongzi)
	EditText etGongzi;
	@Bind(R.id.etJingying)
	EditText etJingying;
	@Bind(R.id.etCaichan)
	EditText etCaichan;
	@Bind(R.id.etZhuanyi)
	EditText etZhuanyi;
	@Bind(R.id.etAllin)
	TextView etAllin;

	@Bind(R.id.drawerLayout)
	DrawerLayout drawerLayout;

	@Bind(R.id.main_frame_layout)
	FrameLayout main_frame_layout;

	@Bind(R.id.btnSubmit)
	Button btnSubmit;

	/**
	 * The entry being edited, or null when the intent carried none.
	 */
	private ModelEconomyInfo object;
	// 主键
	private int key;
	/**
	 * The relation choices shown in the drawer: the configured relations followed by an extra "本人"
	 * item.
	 */
	List<ModelItem> relationList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aid_economy_family);
		// 头部
		TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("申请人家庭经济状况");
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		object = (ModelEconomyInfo) getIntent().getSerializableExtra("object");
		// Defaults to -1 when the intent has no key, which marks the entry as new on submit.
		key = getIntent().getIntExtra("key", -1);

		// 构建可用关系，并加上本人
		relationList = new ArrayList<ModelItem>();
		// The items are copied into a new list, so appending "本人" below leaves the configured
		// relation list itself unchanged.
		List<ModelItem> tmpList = AppContext.getInstance().getModelConfig()
				.getRelation();
		for (ModelItem tmp : tmpList) {
			relationList.add(tmp);
		}
		ModelItem me = new ModelItem();
		me.setName("本人");
		relationList.add(me);
		etRelation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the drawer container and replaces the old fragment so a second tap does
				// not stack choosers on top of each other.
				main_frame_layout.removeAllViewsInLayout();

				// The chooser gets the list, the TextView to show the choice in, a title and the
				// drawer, all through its fields.
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				toFragment.list = relationList;
				toFragment.tvSelName = etRelation;
				toFragment.subTitle = "选择关系";
				toFragment.drawerLayout = drawerLayout;

				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_frame_layout, toFragment);
				transaction.commit();

				// Opens from the END side, the same side onBackPressed checks.
				drawerLayout.openDrawer(GravityCompat.END);
			}
		});
		// 提交
		btnSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (checkData()) {
					Intent intent = new Intent();
					// When key is -1, a fresh entry is built. Otherwise the entry passed in is
					// overwritten field by field.
					if (key == -1) {
						object = new ModelEconomyInfo();
					}
					object.setJmanage(etJingying.getText().toString());
					object.setJmeta(etZhuanyi.getText().toString());
					// The total is stored as the text the watcher last wrote into etAllin.
					object.setJtotal(etAllin.getText().toString());
					object.setJname(etName.getText().toString());
					object.setJrelate(etRelation.getText().toString());
					object.setJpro(etCaichan.getText().toString());
					object.setJwage(etGongzi.getText().toString());

					intent.putExtra("object", object);
					// The key goes back unchanged, -1 for a new entry.
					intent.putExtra("key", key);
					setResult(RESULT_OK, intent);// 设置结果并跳转会前页面
					finish();
				}
			}
		});
		// Only the four amount fields are watched. etAllin is written by the watcher but not
		// watched, so updating it does not trigger another sum.
		etGongzi.addTextChangedListener(watcher);
		etJingying.addTextChangedListener(watcher);
		etCaichan.addTextChangedListener(watcher);
		etZhuanyi.addTextChangedListener(watcher);

		// initData runs after the watchers are attached, so every amount it sets recomputes the
		// total. For example, a saved entry with wage "100" and property "20" shows "120" in the
		// total field even though Jtotal was set first, because Caichan and Gongzi are set after
		// it.
		initData();
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The "0" prefix turns an empty field into 0, e.g. "" gives "0" and "35" gives "035" =
			// 35; decimals such as "12.5" and numbers of any length are summed exactly.
			BigDecimal gongzi = new BigDecimal("0" + etGongzi.getText().toString());
			BigDecimal jingying = new BigDecimal("0"
					+ etJingying.getText().toString());
			BigDecimal caichan = new BigDecimal("0" + etCaichan.getText().toString());
			BigDecimal zhuanyi = new BigDecimal("0" + etZhuanyi.getText().toString());
			// toPlainString keeps plain digits instead of exponent form, e.g. "100" plus "0.5"
			// shows "100.5".
			etAllin.setText(gongzi.add(jingying).add(caichan)
					.add(zhuanyi).toPlainString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Only the relation is required. Its hint text doubles as the toast message when it is empty.
	 */
	private boolean checkData() {
		if (etRelation.getText().length() <= 0) {
			UIHelper.ToastMessage(this, etRelation.getHint().toString());
			return false;
		}
		return true;
	}

	private void initData() {
		if (object != null) {
			etJingying.setText(object.getJmanage());
			etZhuanyi.setText(object.getJmeta());
			etAllin.setText(object.getJtotal());
			etName.setText(object.getJname());
			etRelation.setText(object.getJrelate());
			etCaichan.setText(object.getJpro());
			etGongzi.setText(object.getJwage());
		}
	}

	@Override
	public void onBackPressed() {
		// While the chooser drawer is open, Back only closes it; a second Back leaves the screen.
		if (drawerLayout.isDrawerOpen(GravityCompat.END))
			drawerLayout.closeDrawers();
		else
			super.onBackPressed();
	}
}
