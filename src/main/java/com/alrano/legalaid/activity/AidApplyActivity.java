/*
 * Shows the legal aid application form and sends it to the server. onCreate sets the layout and
 * back button, then initView attaches the listeners, and initData loads the stored form object,
 * the chooser lists from the app config and, when logged in, the user's details. Choice fields
 * open a chooser fragment in the end drawer, and the fragment writes the pick back into the tapped
 * view and its id views. Submit runs checkData and then saveData. saveData copies every view into
 * the form object, stores it in preferences, posts it as JSON and, on a status of 1, opens
 * AidUploadActivity with the parsed reply.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.alrano.legalaid.model.ModelResponseAid;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.List;

/***
 * 法律援助申请表
 */
public class AidApplyActivity extends BaseActivity {

    /**
     * Fields are package-private so the binder in this package can assign them. Several "et"
     * fields are TextViews that are filled only by choosers or by initData, not by typing.
     */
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
    /**
     * These id views are written by the region chooser next to the name it shows. saveData reads
     * them back as integers, so they must hold only digits or nothing.
     */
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

    /**
     * None of the agent fields are checked by checkData, so the section may be left collapsed and
     * empty.
     */
    @Bind(R.id.rlAgentTitle)
    RelativeLayout rlAgentTitle;
    @Bind(R.id.llAgentContent)
    LinearLayout llAgentContent;
    @Bind(R.id.imgStatus)
    ImageView imgStatus;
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
     * The end drawer of drawerLayout hosts every chooser, and main_frame_layout is the container
     * that each chooser fragment replaces.
     */
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_frame_layout)
    FrameLayout main_frame_layout;

    /**
     * Holds this activity for toasts, closing the keyboard and response processing, so code inside
     * anonymous listeners can use it without writing AidApplyActivity.this.
     */
    private Activity context;

    //保存本地信息
    ModelAidApply modelAidApply;

    //国籍列表
    List<ModelItem> countryList;
    //教育程度
    List<ModelItem> eduList;
    //关系
    List<ModelItem> relationList;
    //健康
    List<ModelItem> healthList;

    /**
     * Order matters here: the content view must be set before any view is looked up, and initView
     * needs the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_apply);
        context = this;
        ( (TextView) findViewById(R.id.textHeadTitle) ).setText("法律援助申请表");
        // The back button only finishes the activity. Nothing typed is stored, because the form is
        // written to preferences only on submit.
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Listeners are attached before initData fills the chooser lists; this works because each
        // listener reads its list field only when tapped.
        initView();
        initData();
    }

    private void initView(){
        // Each chooser opens the same way. It clears the drawer frame, builds a chooser fragment
        // that writes the picked item into the given text view, puts it in main_frame_layout in
        // place of the earlier chooser fragment and opens the end drawer. The sex list is read from the config on every tap.
        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list = AppContext.getInstance().getModelConfig().getSex();
                toFragment.tvSelName = etSex;
                toFragment.subTitle = "选择性别";
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        // The agent's sex uses the same config list as the applicant's but writes the pick into
        // etAgentSex.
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
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        etCultural.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                // eduList is read at tap time, so the chooser gets whatever initData loaded from
                // the config.
                toFragment.list = eduList;
                toFragment.tvSelName = etCultural;
                toFragment.subTitle = "选择教育程度";
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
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
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        //代理人展开收缩
        rlAgentTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(llAgentContent.getVisibility() == View.VISIBLE){
                    imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_open));
                    llAgentContent.setVisibility(View.GONE);
                }else{
                    imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
                    llAgentContent.setVisibility(View.VISIBLE);
                }
            }
        });
        //国籍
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
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        //健康情况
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
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        // Region choosers pass four views: the text view that shows the chosen name and the three
        // views that receive the province, city and district ids. Household, usual residence and
        // mailing address differ only in which four views they pass.
        etHousehold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
                toFragment.tvShowName = etHousehold;
                toFragment.tvProId    = tvHujiProID;
                toFragment.tvCityId   = tvHujiCityID;
                toFragment.tvCountryID = tvHujiCountryID;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        //经常居住选择
        etOffenAddressSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
                toFragment.tvShowName = etOffenAddressSel;
                toFragment.tvProId    = tvOffenProID;
                toFragment.tvCityId   = tvOffenCityID;
                toFragment.tvCountryID = tvOffenCountryID;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        //文书地址选择
        etPostAddressSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlChooseRegionFragment toFragment = new ControlChooseRegionFragment();
                toFragment.tvShowName = etPostAddressSel;
                toFragment.tvProId    = tvPostProID;
                toFragment.tvCityId   = tvPostCityID;
                toFragment.tvCountryID = tvPostCountryID;
                toFragment.drawerLayout = drawerLayout;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        //提交
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkData())
                    saveData();
            }
        });

        //添加侧边栏监听
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Making the open drawer clickable lets it take taps itself, so touches inside it
                // don't fall through to the form beneath.
                drawerView.setClickable(true);
                // Hides the soft keyboard that may still be up from an edit field when a chooser
                // opens.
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

    //校验必填项
    private boolean checkData(){
        boolean result = false;
        if(etName.getText().length()<=0){
            UIHelper.ToastMessage(context,etName.getHint().toString());
        }else if(etSex.getText().length()<=0){
            UIHelper.ToastMessage(context,etSex.getHint().toString());
        }else if(etRegion.getText().length()<=0){
            UIHelper.ToastMessage(context,etRegion.getHint().toString());
        }else if(etNation.getText().length()<=0){
            UIHelper.ToastMessage(context,etNation.getHint().toString());
        }else if(etCode.getText().length()<=0){
            UIHelper.ToastMessage(context,etCode.getHint().toString());
        }else if(etHeath.getText().length()<=0){
            UIHelper.ToastMessage(context,etHeath.getHint().toString());
        }else if(etCultural.getText().length()<=0){
            UIHelper.ToastMessage(context,etCultural.getHint().toString());
        }else if(etContactNumber.getText().length()<=0){
            UIHelper.ToastMessage(context,etContactNumber.getHint().toString());
        }else if(etHousehold.getText().length()<=0){
            UIHelper.ToastMessage(context,"请选择户籍所在地省市区");
        }else if(etHouseholdDetail.getText().length()<=0){
            UIHelper.ToastMessage(context,"请填写户籍所在地详细地址");
        }else if(etOffenAddressSel.getText().length()<=0){
            UIHelper.ToastMessage(context,"请选择经常居住地省市区");
        }else if(etOffenAddress.getText().length()<=0){
            UIHelper.ToastMessage(context,"请填写经常居住地详细地址");
        }else if(etPostAddressSel.getText().length()<=0){
            UIHelper.ToastMessage(context,"请选择文书邮寄地址省市区");
        }else if(etPostAddress.getText().length()<=0){
            UIHelper.ToastMessage(context,"请填写文书邮寄详细地址");
        }else if(etContent.getText().length()<=0){
            UIHelper.ToastMessage(context,"请填写申请法律援助事项的主要理由");
        }else{
            result = true;
        }
        return result;
    }

    //提交表单
    private void saveData(){
        // Submit fills the form object from initData: the stored one, or a new one on first use.
        if(modelAidApply!=null){
            // Every view's text is copied, including optional fields left empty, which are sent as
            // empty strings.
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
            //户籍共四项
            modelAidApply.setHuji_province(Integer.valueOf("0"+tvHujiProID.getText().toString()));
            modelAidApply.setHuji_city(Integer.valueOf("0"+tvHujiCityID.getText().toString()));
            modelAidApply.setHuji_district(Integer.valueOf("0"+tvHujiCountryID.getText().toString()));
            modelAidApply.setHuji_address(etHouseholdDetail.getText().toString());
            //经常居住地共四项
            modelAidApply.setOften_live_province(Integer.valueOf("0"+tvOffenProID.getText().toString()));
            modelAidApply.setOften_live_city(Integer.valueOf("0"+tvOffenCityID.getText().toString()));
            modelAidApply.setOften_live_district(Integer.valueOf("0"+tvOffenCountryID.getText().toString()));
            modelAidApply.setOften_live_address(etOffenAddress.getText().toString());
            //文书邮寄地址共四项
            modelAidApply.setBook_send_province(Integer.valueOf("0"+tvPostProID.getText().toString()));
            modelAidApply.setBook_send_city(Integer.valueOf("0"+tvPostCityID.getText().toString()));
            modelAidApply.setBook_send_district(Integer.valueOf("0"+tvPostCountryID.getText().toString()));
            modelAidApply.setBook_send_address(etPostAddress.getText().toString());
            // The zip code stays a string, unlike the region ids above.
            modelAidApply.setZip_code(etPostCode.getText().toString());

            //代理人信息
            modelAidApply.setAgent_name(etAgentName.getText().toString());
            modelAidApply.setAgent_sex(etAgentSex.getText().toString());
            modelAidApply.setAgent_relation(etAgentRelation.getText().toString());
            modelAidApply.setAgent_link_phone(etAgentPhone.getText().toString());
            modelAidApply.setAgent_address(etAgentAddress.getText().toString());

            modelAidApply.setMain_reason(etContent.getText().toString());

            // The form is stored before the request is sent, so it is kept whatever the reply.
            // initData reads it back next time, so the uid and token set when it was first created
            // carry over.
            preferencesUtils.getInstance().putObject(GlobalConfig.keyAidApply, modelAidApply);

            //提交请求
            String jsonBody = JsonUtils.objectToString(modelAidApply);

            // The loading indicator is hidden in both callbacks, so it is cleared whether the
            // request succeeds or fails.
            showLoading();
            String url = HttpConfig.DomainPATH + "/aid_apply.php";
            XutilsHttp.getInstance().post(url, jsonBody, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    // Only status 1 continues. For any other status this method does nothing
                    // further and the user stays on the form.
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        // The reply's data is parsed into ModelResponseAid. If parsing yields
                        // null, no screen is opened.
                        ModelResponseAid model = JsonUtils.stringToObject(mHeader.getData(), ModelResponseAid.class);
                        if(model!=null){
                            Intent intent = new Intent(AidApplyActivity.this,AidUploadActivity.class);
                            // The parsed reply is handed to AidUploadActivity under the
                            // "msgObject" key, which that screen must read with the same key.
                            intent.putExtra("msgObject",model);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only hides the loading indicator. The form stays filled,
                    // and the data already stored in preferences is kept.
                    dismissLoading();
                }
            });
        }
    }

    private void initData(){
        // The object loaded here is the one saveData fills and sends. Its stored field values are
        // not copied back into the views.
        modelAidApply = (ModelAidApply) preferencesUtils.getInstance().getObject(GlobalConfig.keyAidApply);
        // First use, with no form saved yet: a new one, for the logged-in user, is filled and sent.
        if(modelAidApply==null){
            modelAidApply = new ModelAidApply();
            if(getModelUser()!=null){
                // The "0" prefix turns an empty uid into 0, while "25" becomes "025" and parses as
                // 25.
                modelAidApply.setUid(Integer.parseInt("0" + getModelUser().getUid()));
                modelAidApply.setToken(getModelUser().getToken());
            }
        }
        // Country, education, relation and health lists are read from the config once here, while
        // the sex lists are read from the config on each tap.
        countryList = AppContext.getInstance().getModelConfig().getCountries();
        eduList = AppContext.getInstance().getModelConfig().getEducation();
        relationList = AppContext.getInstance().getModelConfig().getRelation();
        healthList = AppContext.getInstance().getModelConfig().getHealth();
        // For a logged-in user, five fields are prefilled from the profile. etSex is a TextView,
        // so it can afterwards be changed only through the chooser.
        if(isLogin(context)){
            etCode.setText(getModelUser().getId_number());
            etName.setText(getModelUser().getRealname());
            etContactNumber.setText(getModelUser().getMobile());
            etSex.setText(getModelUser().getSex());
            etNation.setText(getModelUser().getNation());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open chooser drawer. Only when no end drawer is open does it leave
        // the activity.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
