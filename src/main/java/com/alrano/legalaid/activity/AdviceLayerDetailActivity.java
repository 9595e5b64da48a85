/*
 * Shows one lawyer's profile, loaded by the lid extra, and lets the user follow the lawyer and
 * press a submit button whose action depends on the aid extra. onCreate reads both extras before
 * initView and initData, because the button's label and branch and the detail request all use
 * them. initData fetches the profile, fills the bound views and stores the shared model field,
 * which the submit path later reads for the lawyer's name. With a nonzero aid, submit opens
 * MyAdviceVideoResetActivity for result, and onActivityResult relays a successful result to this
 * screen's own caller.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelLayer;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.RoundImageView;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class AdviceLayerDetailActivity extends BaseActivity {

	/**
	 * Holds this activity so the anonymous listeners and HTTP callbacks below can use it for
	 * intents, toasts, Picasso and response handling.
	 */
	private Activity context;

	@Bind(R.id.tvMainName)
	TextView tvMainName;

	@Bind(R.id.tvYear)
	TextView tvYear;

	@Bind(R.id.tvMobile)
	TextView tvCode;

	@Bind(R.id.tvRegion)
	TextView tvRegion;

	@Bind(R.id.tvCompanyName)
	TextView tvCompanyName;

	@Bind(R.id.tvServiceNumber)
	TextView tvServiceNumber;
	@Bind(R.id.tvRateNumber)
	TextView tvRateNumber;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvSex)
	TextView tvSex;
	@Bind(R.id.tvAge)
	TextView tvAge;
	@Bind(R.id.tvNation)
	TextView tvNation;
	@Bind(R.id.tvPolitical)
	TextView tvPolitical;
	@Bind(R.id.tvEdu)
	TextView tvEdu;
	@Bind(R.id.tvWorkStatus)
	TextView tvWorkStatus;
	@Bind(R.id.tvWorkType)
	TextView tvWorkType;
	@Bind(R.id.tvGoodarea)
	TextView tvGoodarea;
	@Bind(R.id.tvIntro)
	TextView tvIntro;

	@Bind(R.id.tvPraiseInfo)
	TextView tvPraiseInfo;
	@Bind(R.id.tvDishonestryInfo)
	TextView tvDishonestryInfo;
	@Bind(R.id.tvOtherInfo)
	TextView tvOtherInfo;

	@Bind(R.id.llIntroInfo)
	LinearLayout llIntroInfo;
	@Bind(R.id.llPraiseInfo)
	LinearLayout llPraiseInfo;
	@Bind(R.id.llDishonestry)
	LinearLayout llDishonestry;
	@Bind(R.id.llOtherInfo)
	LinearLayout llOtherInfo;
	@Bind(R.id.cbFollow)
	CheckBox cbFollow;

	@Bind(R.id.ivHeader)
	RoundImageView ivHeader;


	@Bind(R.id.btnSubmit)
	Button btnSubmit;
	/**
	 * Set only by a successful detail response. It stays null before that, or when parsing yields
	 * nothing, which is why the submit path falls back to an empty name.
	 */
	ModelLayer model;
	/**
	 * lid is the lawyer id sent in every request. aid selects the submit branch: 0, which is also
	 * the default when the extra is missing, opens AdviceVideoDetailActivity, and any other value
	 * opens MyAdviceVideoResetActivity.
	 */
	private int lid;
	private int aid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_layer_detail);
		context = this;
		TextView textHeadTitle = (TextView) this.findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("推荐律师");
		Button btnBack = (Button) this.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Missing extras read as 0. With lid 0 the detail request still goes out, carrying id "0".
		lid = getIntent().getIntExtra("lid", 0);
		aid = getIntent().getIntExtra("aid", 0);
		initView();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the one the submit button uses to open MyAdviceVideoResetActivity.
		// Only RESULT_OK is forwarded, with its data unchanged, to whoever started this screen,
		// which then closes. Any other result leaves the user here.
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * Chooses the submit label once from aid. aid is only assigned in onCreate, so the label and
	 * the click branch below always agree.
	 */
	private void initView() {
		if (aid == 0) {
			btnSubmit.setText("立即咨询律师");
		} else {
			btnSubmit.setText("确定更换律师");
		}
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (aid == 0) {
					saveData();
				} else {
					Intent intent = new Intent(context, MyAdviceVideoResetActivity.class);
					intent.putExtra("lid", lid);
					intent.putExtra("aid", aid);
					// model can still be null if the user taps before the detail response arrives
					// or after a failed load. An empty name is passed in that case.
					intent.putExtra("lawyername", model != null ? model.getName() : "");
					context.startActivityForResult(intent, 2);
				}

			}
		});

		cbFollow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the user is not logged in, no request is sent and the checkbox flips back.
				if (isLogin(context)) {
					// The follow request passes the map itself, carrying the user's uid and token.
					// The detail request, by contrast, posts the map serialized to JSON.
					HashMap<String, String> map = new HashMap<>();
					map.put("uid", getModelUser().getUid());
					map.put("token", getModelUser().getToken());
					map.put("id", String.valueOf(lid));
					XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_show_collect.php", map, new XutilsHttp.XCallBack() {
						@Override
						public void onResponse(String result) {
							ModelResponse mHeader = XutilsHttp.processResponse(context, result);
							// The checkbox is only confirmed with a toast on status 1. Any other
							// status flips it back; processResponse shows the server's message.
							if (mHeader.getStatus() == 1) {
								Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_LONG).show();
							} else {
								cbFollow.setChecked(!cbFollow.isChecked());
							}
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							dismissLoading();
							// A network failure also undoes the local toggle, returning the
							// checkbox to its state before the tap.
							cbFollow.setChecked(!cbFollow.isChecked());
						}
					});

				} else {
					cbFollow.setChecked(!cbFollow.isChecked());
				}
			}
		});
	}

	private void saveData() {
		// The name is read from the on-screen text, so it is the loaded name only after the detail
		// response has filled tvMainName.
		Intent intent = new Intent(this,AdviceVideoDetailActivity.class);
		intent.putExtra("lid",lid);
		intent.putExtra("lawyername",tvMainName.getText().toString());
		startActivity(intent);
	}

	private void initData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("id", String.valueOf(lid));
		// aid is always sent as "0" here, whatever the aid extra was. uid is added only when a
		// user model exists, so a request without one simply omits it.
		map.put("aid", String.valueOf(0));


		if(getModelUser() != null){
			map.put("uid",getModelUser().getUid());
		}

		String mapJson = JsonUtils.mapToJson(map);
		// showLoading is matched by dismissLoading at the start of both callbacks, so the
		// indicator closes on success, on a failed status and on a network error alike.
		showLoading();
		XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_show.php", mapJson, new XutilsHttp.XCallBack() {
			@Override
			public void onResponse(String result) {
				dismissLoading();
				ModelResponse mHeader = XutilsHttp.processResponse(context, result);
				if (mHeader.getStatus() == 1) {
					model = JsonUtils.stringToObject(mHeader.getData(), ModelLayer.class);
					if (model != null) {
						Picasso.with(context).load(model.getAvatar()).placeholder(R.drawable.default_image).error(R.drawable.default_image).tag(context)
								.into(ivHeader);
						tvMainName.setText(model.getName());
						tvYear.setText(model.getWork_start_year() + "年");
						tvCode.setText("证号：" + model.getNumber());
						tvRegion.setText("地区：" + model.getRegion());
						tvCompanyName.setText("律所：" + model.getCompany_name());
						tvServiceNumber.setText("服务(" + model.getSer_total() + ")");
						tvRateNumber.setText("热度(" + model.getClick() + ")");
						// setChecked does not fire the OnClickListener set in initView, so
						// restoring the follow state here sends no request. For example,
						// collect_status 1 checks the box, while 0 or any other value leaves it
						// unchecked.
						cbFollow.setChecked(model.getCollect_status() == 1);

						tvName.setText(model.getName());
						tvSex.setText(model.getSex());
						tvAge.setText(model.getBirthday() + "");
						tvNation.setText(model.getNation());
						tvPolitical.setText(model.getPolitical_status());
						tvEdu.setText(model.getEducation());
						tvWorkStatus.setText(model.getWork_status());
						tvWorkType.setText(model.getType());
						// Good areas are joined through StringUtils.Join with "," as the
						// separator.
						tvGoodarea.setText(StringUtils.Join(model.getGood_area(), ","));

						tvIntro.setText(model.getDetail_desc() + "");
						tvPraiseInfo.setText(model.getPraise_info() + "");
						tvDishonestryInfo.setText(model.getDishonesty_info() + "");
						tvOtherInfo.setText(model.getOther_info() + "");

						// Each section is made visible only when its text is non-empty, and
						// nothing here hides one again. An empty value leaves its container at
						// whatever visibility the layout gives it.
						if (model.getDishonesty_info().length() > 0)
							llDishonestry.setVisibility(View.VISIBLE);
						if (model.getOther_info().length() > 0)
							llOtherInfo.setVisibility(View.VISIBLE);
						if (model.getPraise_info().length() > 0)
							llPraiseInfo.setVisibility(View.VISIBLE);
						if (model.getDetail_desc().length() > 0)
							llIntroInfo.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				dismissLoading();
			}
		});
	}


}
