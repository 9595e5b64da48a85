/*
 * Shows a legal-aid application form, checks its required fields and posts it as JSON to the
 * server. onCreate sets the layout, title and back button, then initView wires the fields. Most
 * selectable fields open a chooser fragment in an end-side drawer, and submit runs checkData
 * before saveData. initData then loads the stored draft model (or makes a new one carrying the
 * stored user's id and token), caches the chooser lists and pre-fills fields from the stored user.
 * saveData copies the form into that shared model, stores it locally, posts it, and on a good
 * reply opens FLYZResultActivity with the reply's fields.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelAidApply;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * showLoading and dismissLoading, used around the request in saveData, come from BaseActivity.
 */
public class FLYZAidApplyActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used as the context for toasts, for closing the keyboard and for
     * response processing.
     */
    private Activity context;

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

    /**
     * Filled by initData during onCreate, so it is non-null by the time any click reaches
     * saveData. It carries uid and token, which saveData does not overwrite.
     */
    ModelAidApply modelAidApply;
    /**
     * These four lists are set in initData, after initView has attached the handlers. Each handler
     * reads its field at click time, not when the handler is made, so it still gets the filled
     * list.
     */
    List<ModelItem> countryList;
    List<ModelItem> eduList;
    List<ModelItem> relationList;
    List<ModelItem> healthList;

    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_frame_layout)
    FrameLayout main_frame_layout;

    /**
     * The order matters: views must be bound before initView and initData touch the form fields.
     * initView must attach the handlers before the drawer or a chooser can be used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById calls below look only in the view tree this sets, so it must come first.
        setContentView(R.layout.activity_aid_apply);
        // The shared layout folds the agent block away; this form has no fold toggle, so it is shown.
        findViewById(R.id.llAgentContent).setVisibility(View.VISIBLE);
        // Assigned before initView so that every listener and callback made there sees a non-null
        // context.
        context = this;
        //标题
        ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助申请表");
        //返回
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        // The header back button finishes at once, even with the drawer open. Only the system back
        // key goes through onBackPressed, which closes the drawer first.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        // The pre-fill at the end of initData runs after initView, so setting text here does not
        // trigger a click listener. Choosers only react to taps.
        initData();
    }

    /**
     * Every chooser click clears the drawer frame and replaces the old fragment with a new one.
     * This keeps one chooser in the drawer at a time and stops old fragments from stacking up
     * across clicks.
     */
    private void initView() {
        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old chooser's views are removed from the frame, and the old fragment is
                // replaced by the new one in the same container.
                main_frame_layout.removeAllViewsInLayout();
                // A fresh fragment is built on each click, and its public fields are set before
                // commit. That way the list, target view, subtitle and drawer are all in place by
                // the time the transaction runs.
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                // The sex list is fetched from the app config on every click, unlike the other
                // lists, which initData caches once.
                toFragment.list = AppContext.getInstance().getModelConfig().getSex();
                toFragment.tvSelName = etSex;
                toFragment.subTitle = "选择性别";
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace swaps in the new chooser in the drawer's frame. commit only schedules
                // the change, so the fragment appears after this handler returns.
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                // Opens the drawer on the end side, which is the right edge in a left-to-right
                // layout. Opening it fires onDrawerOpened below, which closes the keyboard.
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etAgentSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list = AppContext.getInstance().getModelConfig().getSex();
                toFragment.subTitle = "选择性别";
                toFragment.tvSelName = etAgentSex;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etCultural.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                // Reads eduList as it stands at click time. If the app config returned null for
                // it, the chooser gets null too.
                toFragment.list = eduList;
                toFragment.tvSelName = etCultural;
                toFragment.subTitle = "选择教育程度";
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etAgentRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list = relationList;
                toFragment.subTitle = "选择关系";
                toFragment.tvSelName = etAgentRelation;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list = countryList;
                toFragment.tvSelName = etRegion;
                toFragment.subTitle = "选择国籍/地区";
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etHeath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list = healthList;
                toFragment.tvSelName = etHeath;
                toFragment.subTitle = "选择健康程度";
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etHousehold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                // The region chooser gets one display view and three id views. saveData reads
                // those three id views as numbers for the province, city and district of this
                // address.
                ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
                toFragment.tvShowName = etHousehold;
                toFragment.tvProId = tvHujiProID;
                toFragment.tvCityId = tvHujiCityID;
                toFragment.tvCountryID = tvHujiCountryID;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etOffenAddressSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
                toFragment.tvShowName = etOffenAddressSel;
                toFragment.tvProId = tvOffenProID;
                toFragment.tvCityId = tvOffenCityID;
                toFragment.tvCountryID = tvOffenCountryID;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        etPostAddressSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
                toFragment.tvShowName = etPostAddressSel;
                toFragment.tvProId = tvPostProID;
                toFragment.tvCityId = tvPostCityID;
                toFragment.tvCountryID = tvPostCountryID;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveData runs only when every required field is filled. Otherwise checkData has
                // already shown a toast, and nothing is saved or sent.
                if (checkData())
                    saveData();
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer view takes the touches that land on its empty areas, so they
                // do not reach the form fields beneath it.
                drawerView.setClickable(true);
                // Closes the keyboard so it does not cover the chooser list.
                DeviceUtil.closeKeyboard(context);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Checks the required fields in form order and stops at the first empty one, showing a toast.
     * Other-code, workplace, job, post code and all agent fields are optional. A field that holds
     * only spaces counts as filled, because only length is checked.
     */
    private boolean checkData() {
        boolean isOk = false;
        // The hint text doubles as the error message. For example, a filled name with an empty sex
        // field shows etSex's hint and returns false.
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
            // The address checks look only at the display text of each selector, not at the hidden
            // id views that saveData parses.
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
            // Main reason is the last required field. Passing it is the only path where isOk
            // becomes true.
            UIHelper.ToastMessage(context, "请填写申请法律援助事项的主要理由");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Copies every form field into modelAidApply, stores the model, then posts it. The result
     * screen opens only when the reply has status 1 and a data body longer than two characters.
     */
    private void saveData() {
        // The form is copied into the model from initData, the stored "AidApply" object or a new
        // one on first use, and sent.
        if (modelAidApply != null) {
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

            // Prefixing "0" turns an empty id view into 0 and leaves a number unchanged: "" gives
            // 0, and "15" becomes "015", which gives 15. Each id view must hold only digits within
            // int range, or Integer.valueOf throws.
            modelAidApply.setHuji_province(Integer.valueOf("0" + tvHujiProID.getText().toString()));
            modelAidApply.setHuji_city(Integer.valueOf("0" + tvHujiCityID.getText().toString()));
            modelAidApply.setHuji_district(Integer.valueOf("0" + tvHujiCountryID.getText().toString()));
            modelAidApply.setHuji_address(etHouseholdDetail.getText().toString());

            modelAidApply.setOften_live_province(Integer.valueOf("0" + tvOffenProID.getText().toString()));
            modelAidApply.setOften_live_city(Integer.valueOf("0" + tvOffenCityID.getText().toString()));
            modelAidApply.setOften_live_district(Integer.valueOf("0" + tvOffenCountryID.getText().toString()));
            modelAidApply.setOften_live_address(etOffenAddress.getText().toString());

            modelAidApply.setBook_send_province(Integer.valueOf("0" + tvPostProID.getText().toString()));
            modelAidApply.setBook_send_city(Integer.valueOf("0" + tvPostCityID.getText().toString()));
            modelAidApply.setBook_send_district(Integer.valueOf("0" + tvPostCountryID.getText().toString()));
            modelAidApply.setBook_send_address(etPostAddress.getText().toString());

            // The post code is stored as text, so leading zeros are kept, unlike the region ids
            // above.
            modelAidApply.setZip_code(etPostCode.getText().toString());

            modelAidApply.setAgent_name(etAgentName.getText().toString());
            modelAidApply.setAgent_sex(etAgentSex.getText().toString());
            modelAidApply.setAgent_relation(etAgentRelation.getText().toString());
            modelAidApply.setAgent_link_phone(etAgentPhone.getText().toString());
            modelAidApply.setAgent_address(etAgentAddress.getText().toString());

            modelAidApply.setMain_reason(etContent.getText().toString());

            //保存数据到本地
            SharedPreferencesUtils.getInstance().putObject(GlobalConfig.keyAidApply, modelAidApply);
            //载入提交数据
            String jsonBody = JsonUtils.objectToString(modelAidApply);
            // The draft was stored before the request starts, so it stays stored even if the
            // request fails. initData reads it back on the next visit.
            showLoading();
            // The whole model is sent as one JSON body to the aid_apply.php path under
            // HttpConfig.DomainPATH.
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/aid_apply.php", jsonBody, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    // Loading is dismissed first in both callbacks, so the spinner goes away
                    // whatever the outcome.
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Only status 1 leads anywhere. Any other status ends here with no screen
                    // change.
                    if (mHeader.getStatus() == 1) {
                        String dataJson = mHeader.getData();
                        Log.e("LegalAid", dataJson);
                        // A length above two skips an empty body such as {} or []. The four values
                        // are then taken by name from the data JSON.
                        if (dataJson.length() > 2) {
                            String msg1 = JsonUtils.getNoteJson(dataJson, "msg1");
                            String msg2 = JsonUtils.getNoteJson(dataJson, "msg2");
                            String fish = JsonUtils.getNoteJson(dataJson, "fish");
                            String aid = JsonUtils.getNoteJson(dataJson, "id");

                            Intent intent = new Intent(FLYZAidApplyActivity.this, FLYZResultActivity.class);
                            intent.putExtra("msg1", msg1);
                            intent.putExtra("msg2", msg2);
                            intent.putExtra("fish", fish);
                            // aid must be a decimal integer string, because it is parsed here and
                            // passed as an int extra. msg1, msg2 and fish are passed as strings.
                            intent.putExtra("aid", Integer.valueOf(aid).intValue());
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only hides the loading indicator. No message is shown, and
                    // the form stays as it was.
                    dismissLoading();
                }
            });
        }
    }

    /**
     * This loads the draft saved by the last submit, or starts a new one, and caches the chooser
     * lists from the app config.
     */
    private void initData() {
        // The draft stored by saveData is loaded back into the model, but its values are not
        // copied into the form fields. Only the stored user's values below are shown.
        modelAidApply = (ModelAidApply) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyAidApply);
        // First use, with no draft stored yet: a new one, for the logged-in user, is filled and sent.
        if (modelAidApply == null) {
            modelAidApply = new ModelAidApply();
            ModelUser user = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
            if (user != null) {
                // The "0" prefix makes a blank uid parse as 0. For example, a uid of 12 becomes
                // "012", which gives 12.
                modelAidApply.setUid(Integer.parseInt("0" + user.getUid()));
                modelAidApply.setToken(user.getToken());
            }
        }
        //载入配置文件
        countryList = AppContext.getInstance().getModelConfig().getCountries();
        // These lists are cached once per screen. Changes to the app config after this point are
        // not seen by the choosers, except for sex.
        eduList = AppContext.getInstance().getModelConfig().getEducation();
        relationList = AppContext.getInstance().getModelConfig().getRelation();
        healthList = AppContext.getInstance().getModelConfig().getHealth();

        //填充默认资料
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        // Pre-fills five fields from the stored user, overwriting any text the layout set. With no
        // stored user, they start empty.
        if (modelUser != null) {
            etCode.setText(modelUser.getId_number());
            etName.setText(modelUser.getRealname());
            etContactNumber.setText(modelUser.getMobile());
            etSex.setText(modelUser.getSex());
            etNation.setText(modelUser.getNation());
        }
    }

    /**
     * When the end drawer is open, the first back press only closes the drawers. The next press
     * leaves the screen as usual.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
