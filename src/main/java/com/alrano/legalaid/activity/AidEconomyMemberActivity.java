/*
 * Edits one family member entry (name, sex, age, relation, workplace, job) and returns it with its
 * key as the activity result. The entry and key come from the intent and are copied into the form
 * by initData at the end of onCreate. Sex and relation are picked from configured lists shown in a
 * side drawer, through one chooser fragment that replaces the previous one on each tap. Submit
 * needs both picks; a key of -1 builds a new entry, otherwise the passed entry is updated.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.alrano.legalaid.model.ModelMemberInfo;
import com.alrano.legalaid.ui.UIHelper;

/**
 * 经济困难->家庭成员情况界面
 */
public class AidEconomyMemberActivity extends BaseActivity {
	@Bind(R.id.etName)
	EditText etName;
	@Bind(R.id.etSex)
	TextView etSex;
	@Bind(R.id.etAge)
	EditText etAge;
	@Bind(R.id.etRelation)
	TextView etRelation;
	@Bind(R.id.etWorkplace)
	EditText etWorkplace;
	@Bind(R.id.etJob)
	EditText etJob;

	@Bind(R.id.drawerLayout)
	DrawerLayout drawerLayout;

	@Bind(R.id.main_frame_layout)
	FrameLayout main_frame_layout;

	@Bind(R.id.btnSubmit)
	Button btnSubmit;

	/**
	 * The entry passed in, or null when none was sent.
	 */
	private ModelMemberInfo object;
	// 主键
	private int key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aid_economy_member);
		// 头部
		TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("申请人家庭成员情况");
		object = (ModelMemberInfo) getIntent().getSerializableExtra("object");
		// -1 when absent, meaning a new member on submit.
		key = getIntent().getIntExtra("key", -1);

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		etSex.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empties the drawer container and replaces the old fragment so repeated taps do
				// not stack choosers.
				main_frame_layout.removeAllViewsInLayout();

				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				// The sex choices are taken directly from the configured list, with nothing added.
				toFragment.list = AppContext.getInstance().getModelConfig()
						.getSex();
				toFragment.tvSelName = etSex;
				toFragment.subTitle = "选择性别";
				toFragment.drawerLayout = drawerLayout;

				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_frame_layout, toFragment);
				transaction.commit();

				drawerLayout.openDrawer(GravityCompat.END);
			}
		});
		etRelation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();

				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				// Unlike the family economy screen, this relation list gets no added "本人" item.
				toFragment.list = AppContext.getInstance().getModelConfig()
						.getRelation();
				toFragment.tvSelName = etRelation;
				toFragment.subTitle = "选择关系";
				toFragment.drawerLayout = drawerLayout;

				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_frame_layout, toFragment);
				transaction.commit();

				drawerLayout.openDrawer(GravityCompat.END);
			}
		});

		// 提交
		btnSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (checkData()) {
					Intent intent = new Intent();
					// With key -1 a fresh entry is created; otherwise the passed entry is
					// overwritten and sent back.
					if (key == -1) {
						object = new ModelMemberInfo();
					}
					object.setFname(etName.getText().toString());
					object.setFsex(etSex.getText().toString());
					// Fconpany receives the workplace text.
					object.setFconpany(etWorkplace.getText().toString());
					// Age is stored as typed text, without parsing.
					object.setFage(etAge.getText().toString());
					object.setFpro(etJob.getText().toString());
					object.setFrelate(etRelation.getText().toString());

					intent.putExtra("object", object);
					intent.putExtra("key", key);
					setResult(RESULT_OK, intent);// 设置结果并跳转会前页面
					finish();
				}
			}
		});

		initData();
	}

	/**
	 * Sex is checked before relation, so a tap shows at most one hint, that of the first empty
	 * field.
	 */
	private boolean checkData() {
		if (etSex.getText().length() <= 0) {
			UIHelper.ToastMessage(this, etSex.getHint().toString());
			return false;
		} else if (etRelation.getText().length() <= 0) {
			UIHelper.ToastMessage(this, etRelation.getHint().toString());
			return false;
		}
		return true;
	}

	private void initData() {
		// With nothing passed in, every field keeps its empty layout state.
		if (object == null) {
			return;
		}
		etName.setText(object.getFname());
		etSex.setText(object.getFsex());
		etWorkplace.setText(object.getFconpany());
		etAge.setText(object.getFage());
		etJob.setText(object.getFpro());
		etRelation.setText(object.getFrelate());
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open chooser drawer and only leaves the screen when no drawer is
		// open.
		if (drawerLayout.isDrawerOpen(GravityCompat.END))
			drawerLayout.closeDrawers();
		else
			super.onBackPressed();
	}
}
