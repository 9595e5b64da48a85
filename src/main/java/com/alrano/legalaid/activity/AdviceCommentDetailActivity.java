/*
 * Shows a visit consultation application form, fills it from the server when the user is logged
 * in, and submits it. onCreate sets the header and back button, makes the sex and region fields
 * open a choice fragment in an end-side drawer, and hooks submit to saveData. It then calls
 * initData to load the countries and any earlier answers. saveData runs checkData first, builds a
 * ModelZXComment from the inputs, stores it in preferences and posts it as JSON. A successful
 * reply with data opens AdviceCommentResultActivity with its two messages. Both pickers share the
 * one drawer, and the back key closes it first.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelZXComment;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.HashMap;
import java.util.List;

//来访咨询申请表
public class AdviceCommentDetailActivity extends BaseActivity {

    /**
     * Holds this Activity so the anonymous callbacks can show toasts and login prompts and can
     * pass it to response parsing.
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
    @Bind(R.id.etAddress)
    EditText etAddress;
    @Bind(R.id.etContactNumber)
    EditText etContactNumber;
    @Bind(R.id.etContent)
    EditText etContent;

    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_frame_layout)
    FrameLayout main_frame_layout;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Filled by initData from the app config and handed to the region picker. It is read only when
     * the region field is tapped, which happens after onCreate has run initData.
     */
    List<ModelItem> countryList;

    /**
     * Rebuilt on every submit that passes checkData; it holds the last payload that was saved.
     */
    ModelZXComment model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_comment_detail);
        context = this;
        //init title
        TextView tvTitle = (TextView) findViewById(R.id.textHeadTitle);
        tvTitle.setText("来访咨询申请表");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap clears the frame and replaces its fragment with a fresh picker. The picker gets
        // the list, the text view that will receive the choice, a subtitle and the drawer. The
        // drawer then slides in from the end edge.
        etSex.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                main_frame_layout
                        .removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list= AppContext.getInstance().getModelConfig().getSex();
                toFragment.tvSelName=etSex;
                toFragment.subTitle="选择性别";
                toFragment.drawerLayout= drawerLayout;
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        // Same picker flow as for sex, but fed from countryList, so the chosen entry lands in
        // etRegion.
        etRegion.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                main_frame_layout
                        .removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                toFragment.list=countryList;
                toFragment.tvSelName=etRegion;
                toFragment.subTitle="选择国籍/地区";
                toFragment.drawerLayout= drawerLayout;
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        // Runs last, so the views and listeners are in place before any response writes into the
        // fields.
        initData();

    }

    /**
     * Checks the fields in screen order and stops at the first empty one. It toasts that field's
     * hint as the prompt, except for the content field, which has its own message. etOtherCode is
     * not checked and may be submitted empty. For example, with the name filled and sex blank,
     * only the sex hint is shown and false is returned.
     */
    private boolean checkData() {
        boolean result = false;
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
        }
        else if (etAddress.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etAddress.getHint().toString());
        }
        else if (etContactNumber.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etContactNumber.getHint().toString());
        }
        else if (etContent.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "请填写咨询内容");
        }
        else {
            result = true;
        }
        return result;
    }

    /**
     * Nothing is sent unless checkData passes. If the user is not logged in, the login screen is
     * shown instead and the new model is left unfilled.
     */
    private void saveData() {
        if (checkData()){
            model=new ModelZXComment();
            if (isLogin(context)){
                model.setToken(getModelUser().getToken());
                // The stored uid is a string and is parsed to an int for the payload.
                model.setUid(Integer.parseInt(getModelUser().getUid()));
                model.setName(etName.getText().toString());
                model.setSex(etSex.getText().toString());
                model.setNationality(etRegion.getText().toString());
                model.setNation(etNation.getText().toString());
                model.setId_number(etCode.getText().toString());
                model.setOther_number(etOtherCode.getText().toString());
                model.setLink_address(etAddress.getText().toString());
                model.setLink_phone(etContactNumber.getText().toString());
                model.setLocation(AppContext.getInstance().getLocation());
                model.setContent(etContent.getText().toString());
                // The filled model is saved under the key CommentApply before the request, so it
                // is kept whether or not the post succeeds.
                preferencesUtils.getInstance().putObject("CommentApply",model);
                String json1= JsonUtils.objectToString(model);
                showLoading();
                XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_message.php", json1, new XutilsHttp.XCallBack(){
                    public void onResponse(String result) {
                        dismissLoading();
                        ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                        if (mHeader.getStatus() == 1) {
                            String json = mHeader.getData();
                            // The result screen opens only when the data string is longer than two
                            // characters. A reply whose data is just {} or [] (length 2) leaves
                            // the user on the form with the loading indicator hidden.
                            if (json.length()>2){
                                String Msg1= JsonUtils.getNoteJson(json,"msg1");
                                String Msg2= JsonUtils.getNoteJson(json,"msg2");
                                Intent intent=new Intent(AdviceCommentDetailActivity.this,AdviceCommentResultActivity.class);
                                intent.putExtra("msg1",Msg1);
                                intent.putExtra("msg2",Msg2);
                                startActivity(intent);
                            }
                        }
                    }
                    // On error the loading indicator is hidden and the user is told the network
                    // failed.
                    public void onError(Throwable ex, boolean isOnCallback) {
                        dismissLoading();
                        UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                    }
                });
            }else {
                UIHelper.showLogin(context,10000);
            }
        }
    }

    /**
     * The country list is loaded first, so the region picker has data even when the user is not
     * logged in. The saved form is then requested with uid and token passed in the request map.
     */
    private void initData(){
        countryList=AppContext.getInstance().getModelConfig().getCountries();
        if (isLogin(context)){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", getModelUser().getUid());
            map.put("token", getModelUser().getToken());
            showLoading();
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/lawyer_normal.php",map, new XutilsHttp.XCallBack(){
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        String json = mHeader.getData();
                        // If parsing gives null, the form is left as it is.
                        ModelZXComment m=JsonUtils.stringToObject(json, ModelZXComment.class);
                        if (m!=null){
                            etName.setText(m.getName());
                            etSex.setText(m.getSex());
                            etRegion.setText(m.getNationality());
                            etNation.setText(m.getNation());
                            etCode.setText(m.getId_number());
                            etOtherCode.setText(m.getOther_number());
                            etContactNumber.setText(m.getLink_phone());
                            etAddress.setText(m.getLink_address());
                            etContent.setText(m.getContent());
                        }
                    }
                }
                // A failed load only hides the indicator, and the form stays as the user left it.
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissLoading();
                }
            });
        }else {
            UIHelper.showLogin(context,10000);
        }
    }

    /**
     * The first back press closes an open picker drawer. Only when the drawer is closed does back
     * leave the screen.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }else {
            super.onBackPressed();
        }
    }
}
