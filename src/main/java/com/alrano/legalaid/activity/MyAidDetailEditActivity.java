/*
 * Loads one legal-aid record from the server, fills an editable form with it and posts the edited
 * record back. onCreate reads the record id, initView attaches listeners, and initData fetches the
 * record, fills the views and then requests the material list for the case reason through
 * refreshMaterial. Pickers open as fragments in the drawer and work on TextViews passed to them,
 * including views that carry ids as text, which saveData parses back into integers. Callbacks
 * share three pieces of state: modelAidApply, which is null until the load succeeds;
 * newListMaterial, the ticked materials; and adapter, whose presence tells saveData that the ticks
 * override the stored material ids. saveData runs either as a validated final submit that closes
 * the screen, or as an unvalidated save before the upload screen opens.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAidDetailEditActivity extends BaseActivity {

	@Bind(R.id.tvReason)
	TextView tvReason;
	@Bind(R.id.etReason)
	TextView etReason;
	@Bind(R.id.llReason)
	LinearLayout llReason;
	@Bind(R.id.llRemark)
	RelativeLayout llRemark;
	@Bind(R.id.etStatus)
	TextView etStatus;
    @Bind(R.id.etNote)
    TextView etNote;
	@Bind(R.id.tvItem)
	TextView tvItem;
	@Bind(R.id.etItem)
	TextView etItem;
	@Bind(R.id.tvItemID)
	TextView tvItemID;
	@Bind(R.id.tvAnyou)
	TextView tvAnyou;
	@Bind(R.id.etAnyou)
	TextView etAnyou;
	@Bind(R.id.tvFirstAnyouID)
	TextView tvFirstAnyouID;
	@Bind(R.id.tvSecondAnyouID)
	TextView tvSecondAnyouID;
	@Bind(R.id.tvBranch)
	TextView tvBranch;
	@Bind(R.id.etBranch)
	TextView etBranch;
	@Bind(R.id.tvFirstBranch)
	TextView tvFirstBranch;
	@Bind(R.id.tvFirstBranchID)
	TextView tvFirstBranchID;
	@Bind(R.id.tvSecondBranch)
	TextView tvSecondBranch;
	@Bind(R.id.tvSecondBranchID)
	TextView tvSecondBranchID;
	@Bind(R.id.listViewInfo)
	ListView listViewInfo;
	@Bind(R.id.vid_deliver)
	View vid_deliver;
	@Bind(R.id.etName)
	EditText etName;
	@Bind(R.id.etSex)
	TextView etSex;
	@Bind(R.id.etRegion)
	TextView etRegion;
	@Bind(R.id.etNation)
	EditText etNation;
	@Bind(R.id.etCode)
	EditText etCode;
	@Bind(R.id.etOtherCode)
	EditText etOtherCode;
	@Bind(R.id.etHeath)
	TextView etHeath;
	@Bind(R.id.etCultural)
	TextView etCultural;
	@Bind(R.id.etContactNumber)
	EditText etContactNumber;
	@Bind(R.id.etWorkstation)
	EditText etWorkstation;
	@Bind(R.id.etJob)
	EditText etJob;
	@Bind(R.id.tvHujiProID)
	TextView tvHujiProID;
	@Bind(R.id.tvHujiCityID)
	TextView tvHujiCityID;
	@Bind(R.id.tvHujiCountryID)
	TextView tvHujiCountryID;
	@Bind(R.id.etHousehold)
	TextView etHousehold;
	@Bind(R.id.etHouseholdDetail)
	EditText etHouseholdDetail;
	@Bind(R.id.tvOffenProID)
	TextView tvOffenProID;
	@Bind(R.id.tvOffenCityID)
	TextView tvOffenCityID;
	@Bind(R.id.tvOffenCountryID)
	TextView tvOffenCountryID;
	@Bind(R.id.etOffenAddressSel)
	TextView etOffenAddressSel;
	@Bind(R.id.etOffenAddress)
	EditText etOffenAddress;
	@Bind(R.id.tvPostProID)
	TextView tvPostProID;
	@Bind(R.id.tvPostCityID)
	TextView tvPostCityID;
	@Bind(R.id.tvPostCountryID)
	TextView tvPostCountryID;
	@Bind(R.id.etPostAddressSel)
	TextView etPostAddressSel;
	@Bind(R.id.etPostAddress)
	EditText etPostAddress;
	@Bind(R.id.etPostCode)
	EditText etPostCode;
	@Bind(R.id.imgStatus)
	ImageView imgStatus;
	@Bind(R.id.rlAgentTitle)
	RelativeLayout rlAgentTitle;
	@Bind(R.id.llAgentContent)
	LinearLayout llAgentContent;
	@Bind(R.id.etAgentName)
	EditText etAgentName;
	@Bind(R.id.etAgentSex)
	TextView etAgentSex;
	@Bind(R.id.etAgentRelation)
	TextView etAgentRelation;
	@Bind(R.id.etAgentPhone)
	EditText etAgentPhone;
	@Bind(R.id.etAgentAddress)
	EditText etAgentAddress;
	@Bind(R.id.etContent)
	EditText etContent;
	@Bind(R.id.btnSubmit)
	Button btnSubmit;
	@Bind(R.id.drawerLayout)
	DrawerLayout drawerLayout;
	@Bind(R.id.main_frame_layout)
	FrameLayout main_frame_layout;
	@Bind(R.id.rlMaterial)
	RelativeLayout rlMaterial;
	@Bind(R.id.rlEconomyApply)
	RelativeLayout rlEconomyApply;
	@Bind(R.id.rlVideoLog)
	RelativeLayout rlVideoLog;

	/**
	 * Record id from the launching intent, 0 when the extra is missing. initData sends it as text
	 * along with the user's uid and token.
	 */
	private int id;
	/**
	 * The record being edited. It is null until aid_show answers with status 1 and the data
	 * parses, so listeners that read it check for null first. saveData copies the form into this
	 * same object before serialising it, so fields the form does not cover keep their loaded
	 * values.
	 */
	ModelMyAid modelAidApply;
	/**
	 * Replaced with a new instance by each material response; null before the first one arrives.
	 */
	AnyouAdapter adapter;
	/**
	 * Option lists taken by reference from the app config at the start of initData; the region,
	 * education, health and relation pickers receive these lists. initData runs right after
	 * initView in onCreate, so the lists are set before any click can happen.
	 */
	List<ModelItem> countryList;
	List<ModelItem> eduList;
	List<ModelItem> healthList;
	List<ModelItem> relationList;
    /**
     * The activity itself, used as the context for toasts, intents and helpers inside the
     * anonymous listeners and callbacks.
     */
    private Activity context;
	/**
	 * Materials currently ticked, held as the adapter list's own objects. refreshMaterial empties
	 * it before each request. getView adds rows pre-ticked from case_file_type, and checkbox
	 * clicks add or remove items. saveData sends the ids, and the upload screen receives the list
	 * itself.
	 */
	ArrayList<ModelMaterial> newListMaterial;

	/**
	 * Continuation that saveData runs after the server confirms the save with status 1. The
	 * material row uses it so the upload screen opens on a record that is already saved.
	 */
	private interface materialInterface
	{
		 public void goIntent();
	}

	/**
	 * Sets up the screen synchronously and starts the load. The record arrives later on a
	 * callback, so until then the form is empty and modelAidApply is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_aid_detail_edit);
		context = this;
		((TextView) findViewById(R.id.textHeadTitle)).setText("我的援助");
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		id = getIntent().getIntExtra("id", 0);

		// initView must run first because it creates newListMaterial, which refreshMaterial clears
		// when initData's response arrives.
		initView();
		initData();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Created here, before any request, because refreshMaterial and the checkbox listeners use
		// it without a null check.
		newListMaterial = new ArrayList<>();
		// The picker listeners share one pattern. Each removes the views left in the drawer frame,
		// builds a new fragment, gives it the target TextView, option list, title and drawer
		// through its fields, adds it to the frame and opens the drawer from the end edge.
		etSex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				// Sex options are read from the config on each click instead of being cached like
				// the other lists.
				toFragment.list = AppContext.getInstance().getModelConfig().getSex();
				toFragment.tvSelName = etSex;
				toFragment.subTitle = "选择性别";
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		// Uses the same sex options, but is given etAgentSex as its target.
		etAgentSex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				toFragment.list = AppContext.getInstance().getModelConfig().getSex();
				toFragment.subTitle = "选择性别";
				toFragment.tvSelName = etAgentSex;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		etCultural.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				toFragment.list = eduList;
				toFragment.tvSelName = etCultural;
				toFragment.subTitle = "选择教育程度";
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		// Toggles the agent section. When it is visible it is hidden and the icon becomes
		// msg_open; otherwise it is shown with msg_close. initData opens it the same way when the
		// record has text in any agent field.
		rlAgentTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (llAgentContent.getVisibility() == View.VISIBLE) {
					imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_open));
					llAgentContent.setVisibility(View.GONE);
				} else {
					imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
					llAgentContent.setVisibility(View.VISIBLE);
				}
			}
		});
		etAgentRelation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				toFragment.list = relationList;
				toFragment.subTitle = "选择关系";
				toFragment.tvSelName = etAgentRelation;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		etRegion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				toFragment.list = countryList;
				toFragment.tvSelName = etRegion;
				toFragment.subTitle = "选择国籍/地区";
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		etHeath.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
				toFragment.list = healthList;
				toFragment.tvSelName = etHeath;
				toFragment.subTitle = "选择健康程度";
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		// The three address selectors differ only in which group's display field and province,
		// city and district id views they pass to the region picker.
		etHousehold.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
				toFragment.tvShowName = etHousehold;
				toFragment.tvProId = tvHujiProID;
				toFragment.tvCityId = tvHujiCityID;
				toFragment.tvCountryID = tvHujiCountryID;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		etOffenAddressSel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
				toFragment.tvShowName = etOffenAddressSel;
				toFragment.tvProId = tvOffenProID;
				toFragment.tvCityId = tvOffenCityID;
				toFragment.tvCountryID = tvOffenCountryID;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		etPostAddressSel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
				toFragment.tvShowName = etPostAddressSel;
				toFragment.tvProId = tvPostProID;
				toFragment.tvCityId = tvPostCityID;
				toFragment.tvCountryID = tvPostCountryID;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		// The item picker gets the id view and the name view as a pair.
		etItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				AidSelectItemFragment toFragment = new AidSelectItemFragment();
				toFragment.tvSelID = tvItemID;
				toFragment.tvSelName = etItem;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		etAnyou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipped until the record has loaded, because the case-reason picker is given the
				// record's typeid as a string argument; for example, a typeid of 7 is passed as
				// "7".
				if(modelAidApply !=null){
					main_frame_layout.removeAllViewsInLayout();
					AidSelectAnyouFragment toFragment = new AidSelectAnyouFragment();
					toFragment.tvSelFirstAnyouID = tvFirstAnyouID;
					toFragment.tvSelSecondAnyouID = tvSecondAnyouID;
					toFragment.tvAnyou = etAnyou;
					toFragment.drawerLayout = drawerLayout;
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "" + modelAidApply.getTypeid());
					toFragment.setArguments(bundle);
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.main_frame_layout, toFragment);
					transaction.commit();
					drawerLayout.openDrawer(Gravity.END);
				}
			}
		});
		// The branch picker gets the name and id views of both levels, plus the display field.
		etBranch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_frame_layout.removeAllViewsInLayout();
				AidSelectBranchFragment toFragment = new AidSelectBranchFragment();
				toFragment.tvSelFirstBranch = tvFirstBranch;
				toFragment.tvSelFirstBranchID = tvFirstBranchID;
				toFragment.tvSelSecondBranch = tvSecondBranch;
				toFragment.tvSelSecondBranchID = tvSecondBranchID;
				toFragment.tvBranch = etBranch;
				toFragment.drawerLayout = drawerLayout;
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.main_frame_layout, toFragment);
				transaction.commit();
				drawerLayout.openDrawer(Gravity.END);
			}
		});
		// Picker housekeeping: DeviceUtil.closeKeyboard on open, and a material reload on a marked
		// close.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			public void onDrawerOpened(View drawerView) {
				// Making the drawer view clickable lets it take touches that would otherwise fall
				// through to the form behind it.
				drawerView.setClickable(true);
				DeviceUtil.closeKeyboard(context);
			}

			public void onDrawerClosed(View drawerView) {
				try {
					// Acts only when the drawer's tag is the Integer 1. A null tag throws on
					// unboxing and a non-Integer tag throws on the cast; both are caught below, so
					// those closes do nothing.
					if ((int)drawerLayout.getTag() == 1) {
						// Uses the second case-reason id unless it reads exactly "0", and then the
						// first: a second id of "0" and a first of "12" request materials for
						// "12". An empty second id is passed through as is. Resetting the tag
						// afterwards makes one marked close cause one refresh.
						String mid = tvSecondAnyouID.getText().toString();
						if(mid.equals("0")){
							mid = tvFirstAnyouID.getText().toString();
						}
						refreshMaterial(mid);
						drawerLayout.setTag(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onDrawerStateChanged(int newState) {
			}
		});
		// Final submit: validation runs first, then a save with changestatus 1 that shows the
		// server message and closes the screen on success.
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkData()) {
					saveData(true,null);
				}
			}
		});
		///案件材料上传
		rlMaterial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				////把已保存材料的文件地址带到选中的材料上
				for(int i =0;i<newListMaterial.size();i++){
					// For each ticked item, scans the record's saved materials and copies the
					// file_url of any with the same id. An item with no match keeps its own
					// file_url.
					for(ModelMaterial item:modelAidApply.getMaterial()){
						if(newListMaterial.get(i).getId()==item.getId()){
							Log.e("LegalAid",i+":"+newListMaterial.get(i).getFile_url()+"----"+item.getFile_url());
							newListMaterial.get(i).setFile_url(item.getFile_url());
						}
					}
				}
				// Saves without running checkData and with changestatus 0, then opens the upload
				// screen only from the success callback. A failed request, or a status other than
				// 1, leaves the user here with nothing opened.
				saveData(false, new materialInterface() {
					@Override
					public void goIntent() {
						Log.e("LegalAid","size:"+newListMaterial.size());
						if(newListMaterial.size()>0) {
							Intent intent = new Intent(context, MyAidUploadActivity.class);
							// The upload screen receives the ticked materials, the case-reason
							// text, the status id and the record id.
							intent.putExtra("object",newListMaterial);
							intent.putExtra("anyouname",etAnyou.getText().toString());
							intent.putExtra("statusid", modelAidApply.getStatus_id());
							intent.putExtra("aid",modelAidApply.getId());
							startActivity(intent);
						}else{
							Toast.makeText(context,"请选择至少一项案件材料",Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		rlVideoLog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored until the record has loaded. The button is hidden when video_record is
				// empty, so this runs only with some content.
				if (modelAidApply != null) {
					Intent intent = new Intent(context, MyAidVideoLogActivity.class);
					intent.putExtra("content", modelAidApply.getVideo_record());
					startActivity(intent);
				}
			}
		});
		rlEconomyApply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored until the record has loaded. Hidden when eid is 0 or less, so only records
				// with a positive eid reach here.
				if (modelAidApply != null) {
					Intent intent = new Intent(context, MyAidApplyActivity.class);
					intent.putExtra("eid", modelAidApply.getEid());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 验证必要的必填项
	 */
	private boolean checkData() {
		// Checks fields in a fixed order and stops at the first empty one, showing one message.
		// That message is the field's hint for the first eight fields, and a fixed text for the
		// region selectors, the detail addresses and the reason. Text made only of spaces has
		// non-zero length and passes. Returns true only when all fifteen checked fields have text.
		// etOtherCode, etWorkstation, etJob, the postcode, the agent fields, and the item,
		// case-reason and branch choices are not checked.
		boolean res = false;
		if (etName.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etName.getHint().toString());
		} else if (etSex.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etSex.getHint().toString());
		} else if (etRegion.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etRegion.getHint().toString());
		} else if (etNation.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etNation.getHint().toString());
		} else if (etCode.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etCode.getHint().toString());
		} else if (etHeath.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etHeath.getHint().toString());
		} else if (etCultural.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etCultural.getHint().toString());
		} else if (etContactNumber.getText().length() <= 0) {
			UIHelper.ToastMessage(context, etContactNumber.getHint().toString());
		} else if (etHousehold.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请选择户籍所在地省市区");
		} else if (etHouseholdDetail.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请填写户籍所在地详细地址");
		} else if (etOffenAddressSel.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请选择经常居住地省市区");
		} else if (etOffenAddress.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请填写经常居住地详细地址");
		} else if (etPostAddressSel.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请选择文书邮寄地址省市区");
		} else if (etPostAddress.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请填写文书邮寄详细地址");
		} else if (etContent.getText().length() <= 0) {
			UIHelper.ToastMessage(context, "请填写申请法律援助事项的主要理由");
		} else {
			res = true;
		}
		return res;
	}

	/**
	 * 保存到服务器
	 */
	private void saveData(final boolean isTrueSave, final materialInterface myInterface) {
		// Does nothing when the record has not loaded: no request is sent and myInterface is not
		// called, so the material row opens nothing in that case.
		if (modelAidApply != null) {
			ModelUser modelUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
			if (modelUser != null) {
				// Prefixing "0" lets an empty uid parse as 0: "" becomes "0" and gives 0, while
				// "57" becomes "057" and gives 57. Text with non-digits, or beyond int range,
				// throws NumberFormatException, which is not caught here. With no stored user, the
				// record keeps the uid and token it was loaded with.
				modelAidApply.setUid(Integer.parseInt("0" + modelUser.getUid()));
				modelAidApply.setToken(modelUser.getToken());
			}
			// Text fields are copied as they stand, empty strings included, so clearing an
			// optional field sends it empty.
			modelAidApply.setName(etName.getText().toString());
			modelAidApply.setSex(etSex.getText().toString());
			modelAidApply.setNationality(etRegion.getText().toString());
			modelAidApply.setNation(etNation.getText().toString());
			modelAidApply.setId_number(etCode.getText().toString());
			modelAidApply.setOther_number(etOtherCode.getText().toString());
			modelAidApply.setHealth_status(etHeath.getText().toString());
			modelAidApply.setEducation_level(etCultural.getText().toString());
			modelAidApply.setLink_phone(etContactNumber.getText().toString());
			modelAidApply.setWorkplace(etWorkstation.getText().toString());
			modelAidApply.setJob(etJob.getText().toString());
			// Id views are read with the same "0" prefix: a view showing "15" gives 15 and an
			// empty one gives 0. Integer.valueOf here and parseInt below give the same numbers.
			modelAidApply.setHuji_province(Integer.valueOf("0"+tvHujiProID.getText().toString()));
			modelAidApply.setHuji_city(Integer.valueOf("0"+tvHujiCityID.getText().toString()));
			modelAidApply.setHuji_district(Integer.valueOf("0"+tvHujiCountryID.getText().toString()));
			modelAidApply.setHuji_address(etHouseholdDetail.getText().toString());
			modelAidApply.setOften_live_province(Integer.valueOf("0"+tvOffenProID.getText().toString()));
			modelAidApply.setOften_live_city(Integer.valueOf("0"+tvOffenCityID.getText().toString()));
			modelAidApply.setOften_live_district(Integer.valueOf("0"+tvOffenCountryID.getText().toString()));
			modelAidApply.setOften_live_address(etOffenAddress.getText().toString());
			modelAidApply.setBook_send_province(Integer.valueOf("0"+tvPostProID.getText().toString()));
			modelAidApply.setBook_send_city(Integer.valueOf("0"+tvPostCityID.getText().toString()));
			modelAidApply.setBook_send_district(Integer.valueOf("0"+tvPostCountryID.getText().toString()));
			modelAidApply.setBook_send_address(etPostAddress.getText().toString());
			modelAidApply.setZip_code(etPostCode.getText().toString());
			modelAidApply.setAgent_name(etAgentName.getText().toString());
			modelAidApply.setAgent_sex(etAgentSex.getText().toString());
			modelAidApply.setAgent_relation(etAgentRelation.getText().toString());
			modelAidApply.setAgent_link_phone(etAgentPhone.getText().toString());
			modelAidApply.setAgent_address(etAgentAddress.getText().toString());
			modelAidApply.setMain_reason(etContent.getText().toString());

			modelAidApply.setMatter_id(Integer.parseInt("0" + tvItemID.getText().toString()));
			modelAidApply.setLegal_aid_matter(etItem.getText().toString());
			modelAidApply.setCase_second(Integer.parseInt("0" + tvFirstAnyouID.getText().toString()));
			modelAidApply.setCase_third(Integer.parseInt("0" + tvSecondAnyouID.getText().toString()));
			////收集选中材料的id
			ArrayList<String> selList = new ArrayList<>();
			// Material ids become strings so StringUtils.Join can combine them.
			for(int i=0;i<newListMaterial.size();i++){
				selList.add(String.valueOf(newListMaterial.get(i).getId()));
			}
			// Once the material list has been shown, case_file_type follows the ticks, so unticking
			// every material clears it; before that it keeps the record's value. Ids are joined
			// with commas, for example "3,12".
			if(adapter != null) {
				modelAidApply.setCase_file_type(StringUtils.Join(selList, ","));
			}
			// Branch ids and names come from the four branch views; etBranch itself is not saved.
			modelAidApply.setAgency_id(Integer.parseInt("0" + tvFirstBranchID.getText().toString()));
			modelAidApply.setAgency_area_id(Integer.parseInt("0" + tvSecondBranchID.getText().toString()));
			modelAidApply.setAccept_agency(tvFirstBranch.getText().toString());
			modelAidApply.setAccept_agency_area(tvSecondBranch.getText().toString());
			// changestatus is 1 for the final submit and 0 for the save before upload.
			modelAidApply.setChangestatus(isTrueSave?1:0);
			final String jsonBody = JsonUtils.objectToString(modelAidApply);

			Log.e("LegalAid","data:"+jsonBody);

			// The loading indicator is dismissed both on a response and on an error.
			showLoading();
			XutilsHttp.getInstance().post(HttpConfig.DomainPATH+"/user/aid_save.php", jsonBody, new XutilsHttp.XCallBack() {
				@Override
				public void onResponse(String result) {
					dismissLoading();
					ModelResponse mHeader = XutilsHttp.processResponse(context, result);
					// On status 1 the continuation runs first, and then a final submit shows the
					// server message and finishes. With any other status nothing more happens
					// here.
					if (mHeader.getStatus()==1) {
						if(myInterface!=null) {
							myInterface.goIntent();
						}
						if(isTrueSave) {
							Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_SHORT).show();
							finish();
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

	/**
	 * 从服务器获取数据
	 */
	private void initData() {
		// Read before the user check, so the pickers have their lists even when no record can be
		// loaded.
		countryList = AppContext.getInstance().getModelConfig().getCountries();
		eduList = AppContext.getInstance().getModelConfig().getEducation();
		healthList = AppContext.getInstance().getModelConfig().getHealth();
		relationList = AppContext.getInstance().getModelConfig().getRelation();

		ModelUser modelUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
		// Without a stored user no request is made: the form stays empty, modelAidApply stays null
		// and the guarded actions do nothing.
		if (modelUser != null) {
			HashMap<String, String> map = new HashMap<>();
			map.put("uid", modelUser.getUid());
			map.put("token", modelUser.getToken());
			map.put("id", String.valueOf(id));
			String mapJson = JsonUtils.mapToJson(map);

			showLoading();
			XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/aid_show.php", mapJson, new XutilsHttp.XCallBack() {
				@Override
				public void onResponse(String result) {
					dismissLoading();
					ModelResponse mHeader = XutilsHttp.processResponse(context,result);
					if (mHeader.getStatus()==1) {
						// Replaces any earlier record object; a null parse result leaves the form
						// untouched.
						modelAidApply = JsonUtils.stringToObject(mHeader.getData(), ModelMyAid.class);
						if (modelAidApply != null) {
							etName.setText(modelAidApply.getName());
							etSex.setText(modelAidApply.getSex());
							etRegion.setText(modelAidApply.getNationality());
							etNation.setText(modelAidApply.getNation());
							etCode.setText(modelAidApply.getId_number());
							etOtherCode.setText(modelAidApply.getOther_number());
							etHeath.setText(modelAidApply.getHealth_status());
							etCultural.setText(modelAidApply.getEducation_level());
							etContactNumber.setText(modelAidApply.getLink_phone());
							etWorkstation.setText(modelAidApply.getWorkplace());
							etJob.setText(modelAidApply.getJob());
							// Integer ids are shown as text so saveData can parse them back; a 0
							// from the server shows as "0" and returns as 0.
							tvHujiProID.setText(""+modelAidApply.getHuji_province());
							tvHujiCityID.setText(""+modelAidApply.getHuji_city());
							tvHujiCountryID.setText(""+modelAidApply.getHuji_district());
							etHouseholdDetail.setText(modelAidApply.getHuji_address());
							tvOffenProID.setText(""+modelAidApply.getOften_live_province());
							tvOffenCityID.setText(""+modelAidApply.getOften_live_city());
							tvOffenCountryID.setText(""+modelAidApply.getOften_live_district());
							etOffenAddress.setText(modelAidApply.getOften_live_address());
							tvPostProID.setText(""+modelAidApply.getBook_send_province());
							tvPostCityID.setText(""+modelAidApply.getBook_send_city());
							tvPostCountryID.setText(""+modelAidApply.getBook_send_district());
							etPostAddress.setText(modelAidApply.getBook_send_address());
							etPostCode.setText(modelAidApply.getZip_code());
							etAgentName.setText(modelAidApply.getAgent_name());
							etAgentSex.setText(modelAidApply.getAgent_sex());
							etAgentRelation.setText(modelAidApply.getAgent_relation());
							etAgentPhone.setText(modelAidApply.getAgent_link_phone());
							etAgentAddress.setText(modelAidApply.getAgent_address());
							etContent.setText(modelAidApply.getMain_reason());
							// Opens the agent section when at least one agent field has text;
							// otherwise the section keeps its current state.
							if (!TextUtils.isEmpty(modelAidApply.getAgent_name()) || !TextUtils.isEmpty(modelAidApply.getAgent_sex())
									|| !TextUtils.isEmpty(modelAidApply.getAgent_relation()) || !TextUtils.isEmpty(modelAidApply.getAgent_link_phone())
									|| !TextUtils.isEmpty(modelAidApply.getAgent_address())) {
								imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
								llAgentContent.setVisibility(View.VISIBLE);
							}

							// The selector fields show the region names from the record; the
							// matching ids were set above.
							etOffenAddressSel.setText(modelAidApply.getOften_live_ads());
							etPostAddressSel.setText(modelAidApply.getBook_send_ads());
							etHousehold.setText(modelAidApply.getHuji_ads());
							etStatus.setText(modelAidApply.getStatus());
							etStatus.setVisibility(View.VISIBLE);
							// The status text's background is chosen from the status id by
							// UIUtils.
							etStatus.setBackgroundResource(UIUtils.changeBackgroundForAid(context, modelAidApply.getStatus_id()));
							etReason.setText("" + modelAidApply.getReason());
                            etNote.setText(modelAidApply.getRemark());

							tvItemID.setText(""+modelAidApply.getMatter_id());
							etItem.setText(modelAidApply.getLegal_aid_matter());
							// case_second fills the first case-reason id view and case_third the
							// second; saveData reads them back the same way round.
							tvFirstAnyouID.setText(""+modelAidApply.getCase_second());
							tvSecondAnyouID.setText(""+modelAidApply.getCase_third());
							etAnyou.setText(modelAidApply.getCase_reason());
							tvFirstBranchID.setText(""+modelAidApply.getAgency_id());
							tvSecondBranchID.setText(""+modelAidApply.getAgency_area_id());
							tvFirstBranch.setText(modelAidApply.getAccept_agency());
							tvSecondBranch.setText(modelAidApply.getAccept_agency_area());
							// The display field shows the second-level branch name.
							etBranch.setText(modelAidApply.getAccept_agency_area());
							////刷新案件材料
							if(modelAidApply.getCase_third()==0){
								// Same rule as the drawer-close handler: the third-level id, or
								// the second when the third is 0. case_second 12 with case_third 0
								// requests "12".
								refreshMaterial(modelAidApply.getCase_second()+"");
							}else{
								refreshMaterial(modelAidApply.getCase_third()+"");
							}

							// Hidden when eid is 0 or below; like the video row below, nothing on
							// this screen shows it again.
							if(modelAidApply.getEid()<=0){
								rlEconomyApply.setVisibility(View.GONE);
							}

							if(TextUtils.isEmpty(modelAidApply.getVideo_record())){
								rlVideoLog.setVisibility(View.GONE);
							}

							// Status 1 and 2 hide both rows, 3 shows the reason row, 4 shows it
							// with a changed label, and 5 shows only the remark row. Any other id
							// leaves both rows as the layout set them.
							if (modelAidApply.getStatus_id() == 1) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 2) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 3) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.VISIBLE);
                            } else if (modelAidApply.getStatus_id() == 4) {
                                //驳回
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.VISIBLE);
								tvReason.setText("驳回原因");
                            } else if (modelAidApply.getStatus_id() == 5) {
                                llRemark.setVisibility(View.VISIBLE);
                                llReason.setVisibility(View.GONE);
                            }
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

	/**
	 * Requests the material list for one case-reason id and rebuilds the checkbox list from the
	 * response. Callers pass the third-level id, or the second when the third is 0, as text.
	 */
	public void refreshMaterial(String MaterialID){
		HashMap<String, String> map = new HashMap<>();
		map.put("id", MaterialID);
		Log.e("LegalAid","-MaterialId:"+MaterialID);
		////每次刷新要清空列表
		newListMaterial.clear();
		// The clear above runs before the request, so the previous ticks are dropped even if the
		// request then fails.
		showLoading();
		// The id goes as a GET parameter, unlike the JSON POST bodies used for the record.
		XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_material.php", map, new XutilsHttp.XCallBack() {
			@Override
			public void onResponse(String result) {
				dismissLoading();
				ModelResponse mHeader = XutilsHttp.processResponse(context,result);
				// Parses the data of whatever response processResponse returns, without checking
				// its status.
				List<ModelMaterial> list = JsonUtils.stringToList(mHeader.getData(), ModelMaterial.class);
				// An empty result empties the list, so no ticks of the previous case reason stay
				// shown, and hides the divider.
				adapter = new AnyouAdapter(context, list);
				listViewInfo.setAdapter(adapter);
				// Called after setAdapter so it measures the new adapter's rows.
				UIUtils.setListViewHeightBasedOnChildren(listViewInfo);
				vid_deliver.setVisibility(list.size()>0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				dismissLoading();
			}
		});
	}

	/**
	 * Shows one checkbox per material and keeps newListMaterial in step with the ticks. getView
	 * reads modelAidApply to pre-tick saved materials.
	 */
	private class AnyouAdapter extends BaseAdapter {
		private Context context;
		private List<ModelMaterial> list = null;

		public AnyouAdapter(Context context, List<ModelMaterial> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public ModelMaterial getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a row through its ViewHolder when convertView is given; otherwise it inflates
		 * select_checkbox. It then sets the name, replaces the click listener with one for this
		 * row's item, and ticks the box when the item's id is among the record's saved material
		 * ids.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ModelMaterial item = getItem(position);
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Inflated with a null parent, so no parent applies layout parameters to the row's
				// root.
				convertView = LayoutInflater.from(context).inflate(R.layout.select_checkbox, null);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.checkBox.setText(item.getName());
			// Set on every call so a recycled row acts on the item now shown in it, not the one it
			// showed before.
			viewHolder.checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ticking adds the item unless it is already present, and unticking removes
					// it, so the list holds no duplicates; contains and remove use ModelMaterial's
					// equals.
					if(((CheckBox)v).isChecked()){
						if(!newListMaterial.contains(item)) {
							newListMaterial.add(item);
						}
					}else{
						if(newListMaterial.contains(item)) {
							newListMaterial.remove(item);
						}
					}
				}
			});
			////选中
			String case_file_types = ","+modelAidApply.getCase_file_type() +",";
			// case_file_type and the id are both wrapped in commas so only whole ids match: with
			// "3,12", the text ",3,12," contains ",12," and ",3," but not ",1,".
			String key = ","+item.getId()+",";
			if(case_file_types.contains(key)){
				viewHolder.checkBox.setChecked(true);
				// Pre-ticked items join newListMaterial when their row is drawn, so they count as
				// selected without a click.
				if(!newListMaterial.contains(item)) {
					newListMaterial.add(item);
				}
			}

			return convertView;
		}
	}

	/**
	 * Keeps the row's CheckBox in the view's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		CheckBox checkBox;
	}

}
