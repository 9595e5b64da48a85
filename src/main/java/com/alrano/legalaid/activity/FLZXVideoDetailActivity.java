/*
 * Collects a visit consultation application for one lawyer and submits it. The lawyer id lid and
 * name come from the launching intent; initData loads the country list and, for a logged-in user,
 * prefills the form from lawyer_name.php. Sex and nationality are chosen in a
 * ControlCommonChooseFragment shown in the end-side drawer, and the date and time come back from
 * ControlChooseDateTimeActivity through onActivityResult. Submit runs checkData then saveData,
 * which posts JSON to lawyer_video.php and opens AdviceVideoResultActivity with the two messages
 * from the reply.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.model.ModelZXVideo;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

//来访咨询详情
public class FLZXVideoDetailActivity extends BaseActivity {
    private Activity context;
    /**
     * Lawyer id from the intent extra "lid", 0 when absent; sent as id when prefilling and as lid
     * on submit.
     */
    private int lid;
    /**
     * Shown in etLayer only after a successful prefill response, so it stays blank for a guest or
     * on failure.
     */
    private String lawyername;
    @Bind(R.id.etLayer)
    TextView etLayer;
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
    @Bind(R.id.etContactNumber)
    EditText etContactNumber;
    @Bind(R.id.etAddress)
    EditText etAddress;

    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.etDatetime)
    TextView etDatetime;
    /**
     * Date and time are kept here separately because saveData sends them as video_day and
     * video_time, while etDatetime holds the combined text that checkData tests.
     */
    @Bind(R.id.tvDateSel)
    TextView tvDateSel;
    @Bind(R.id.tvTimeSel)
    TextView tvTimeSel;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    //国籍数据
    List<ModelItem> countryList;
    @Bind(R.id.main_frame_layout)
    FrameLayout main_frame_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_video_detail);

        context=this;

        lid=getIntent().getIntExtra("lid",0);
        lawyername=getIntent().getStringExtra("lawyername");

        TextView tvTitle=(TextView)findViewById(R.id.textHeadTitle);
        tvTitle.setText("来访咨询申请表");
        Button btnBack=(Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView only wires listeners, and countryList is read only when the region view is
        // clicked, so filling it afterwards in initData is enough.
        initView();
        initData();
    }

    private void initView() {
        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared drawer container before replacing its fragment; the same
                // container serves both the sex and region pickers.
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment=new ControlCommonChooseFragment();
                // The picker gets the sex options from the app config, etSex as the view tied to
                // the choice, and the drawer reference.
                toFragment.list= AppContext.getInstance().getModelConfig().getSex();
                toFragment.tvSelName=etSex;
                toFragment.subTitle="选择性别";
                toFragment.drawerLayout=drawerLayout;
                //开启Fragment事务
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });

        etRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                ControlCommonChooseFragment toFragment=new ControlCommonChooseFragment();
                // Same flow as the sex picker, but with the country list loaded in initData and
                // etRegion as the target.
                toFragment.list= countryList;
                toFragment.tvSelName=etRegion;
                toFragment.subTitle="选择国籍/地区";
                toFragment.drawerLayout=drawerLayout;
                //开启Fragment事务
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(GravityCompat.END);

            }
        });

        etDatetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ControlChooseDateTimeActivity.class);
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(intent,1);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the date fields unchanged. With sDate "D" and sTime
        // "T", etDatetime shows "D T".
        if (requestCode==1 &&resultCode==RESULT_OK){
            String sDate=data.getExtras().getString("sDate");
            String sTime=data.getExtras().getString("sTime");
            tvDateSel.setText(sDate);
            tvTimeSel.setText(sTime);
            etDatetime.setText(sDate+" "+sTime);
        }
    }

    private boolean checkData(){
        // Checks fields in display order and stops at the first empty one, toasting its hint, so
        // only one message shows per tap; etOtherCode is optional and never checked. Returns true
        // only when all nine tested fields have text.
        boolean res= false;
        if (etName.getText().length()<=0){
            UIHelper.ToastMessage(context,etName.getHint().toString());
        }else if (etSex.getText().length()<=0){
            UIHelper.ToastMessage(context,etSex.getHint().toString());
        }else if (etRegion.getText().length()<=0){
            UIHelper.ToastMessage(context,etRegion.getHint().toString());
        }else if (etNation.getText().length()<=0){
            UIHelper.ToastMessage(context,etNation.getHint().toString());
        }else if (etCode.getText().length()<=0){
            UIHelper.ToastMessage(context,etCode.getHint().toString());
        }else if (etAddress.getText().length()<=0){
            UIHelper.ToastMessage(context,etAddress.getHint().toString());
        }else if (etContactNumber.getText().length()<=0){
            UIHelper.ToastMessage(context,etContactNumber.getHint().toString());
        }else if (etContent.getText().length()<=0){
            // etContent uses a fixed message rather than its hint.
            UIHelper.ToastMessage(context,"请填写咨询内容");
        }else if (etDatetime.getText().length()<=0){
            UIHelper.ToastMessage(context,etDatetime.getHint().toString());
        }else{
            res=true;
        }
        return res;
    }

    /**
     * Rebuilt on each submit that passes the check with a logged-in user; the prefill callback
     * uses its own local variable of the same name.
     */
    ModelZXVideo modelZXVideo;
    private void saveData(){
        if (checkData()){
            ModelUser modelUser = (ModelUser)SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
            // Without a stored user the submit does nothing and shows no message.
            if (modelUser!=null) {
                modelZXVideo=new ModelZXVideo();
                modelZXVideo.setName(etName.getText().toString());
                modelZXVideo.setSex(etSex.getText().toString());
                modelZXVideo.setNationality(etRegion.getText().toString());
                modelZXVideo.setNation(etNation.getText().toString());
                modelZXVideo.setId_number(etCode.getText().toString());
                modelZXVideo.setOther_number(etOtherCode.getText().toString());
                modelZXVideo.setLink_address(etAddress.getText().toString());
                modelZXVideo.setLink_phone(etContactNumber.getText().toString());
                // Token, uid and location come from the stored user and AppContext, not from the
                // form.
                modelZXVideo.setToken(modelUser.getToken());
                modelZXVideo.setUid(modelUser.getUid());
                modelZXVideo.setLid(lid);
                modelZXVideo.setLocation(AppContext.getInstance().getLocation());
                modelZXVideo.setContent(etContent.getText().toString());
                modelZXVideo.setVideo_day(tvDateSel.getText().toString());
                modelZXVideo.setVideo_time(tvTimeSel.getText().toString());

                String data=JsonUtils.objectToString(modelZXVideo);
                // Loading is dismissed in both callbacks.
                showLoading();
                XutilsHttp.getInstance().post(HttpConfig.DomainPATH+"/lawyer_video.php", data, new XutilsHttp.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        dismissLoading();
                        ModelResponse mHeader=XutilsHttp.processResponse(context, result);
                        if (mHeader.getStatus() == 1){
                            String dataJson=mHeader.getData();
                            Log.e("LegalAid",dataJson);
                            // Data of two characters or fewer, such as "[]", opens no result
                            // screen.
                            if (dataJson.length()>2) {
                                // Unwraps a one-element array by dropping the first and last
                                // characters, e.g. [{"msg1":"a","msg2":"b"}] becomes
                                // {"msg1":"a","msg2":"b"}, so the message keys can be read from
                                // the object.
                                if (dataJson.substring(0,1).equals("[")){
                                    dataJson=dataJson.substring(1,dataJson.length()-1);
                                }
                                String Msg1=JsonUtils.getNoteJson(dataJson,"msg1");
                                String Msg2=JsonUtils.getNoteJson(dataJson,"msg2");
                                Intent intent=new Intent(FLZXVideoDetailActivity.this,AdviceVideoResultActivity.class);
                                intent.putExtra("msg1",Msg1);
                                intent.putExtra("msg2",Msg2);
                                // This form stays on the back stack beneath the result screen.
                                startActivity(intent);

                            }
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        dismissLoading();
                        // Unlike the prefill request, a failed submit tells the user with a toast.
                        UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                    }

                });
            }
        }

    }

    private void initData() {
        //国籍的数据
        countryList= AppContext.getInstance().getModelConfig().getCountries();

        ModelUser modelUser = (ModelUser)SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        // Guests get no prefill: the form starts empty and etLayer stays blank.
        if (modelUser!=null){
            HashMap<String, String> map=new HashMap<>();
            map.put("uid",modelUser.getUid());
            map.put("token",modelUser.getToken());
            // The lawyer id goes out as "id" here but as lid in the submit.
            map.put("id",String.valueOf(lid));
            showLoading();
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/lawyer_name.php", map, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader= XutilsHttp.processResponse(context,result);
                    if (mHeader.getStatus() == 1) {
                        // This local ModelZXVideo shadows the field used by saveData.
                        ModelZXVideo modelZXVideo= JsonUtils.stringToObject(mHeader.getData(),ModelZXVideo.class);
                        if (modelZXVideo!=null){
                            // etLayer takes the intent's name, not a server value; etDatetime and
                            // the date fields are not prefilled.
                            etLayer.setText(lawyername);
                            etName.setText(modelZXVideo.getName());
                            etSex.setText(modelZXVideo.getSex());
                            etRegion.setText(modelZXVideo.getNationality());
                            etNation.setText(modelZXVideo.getNation());
                            etCode.setText(modelZXVideo.getId_number());
                            etOtherCode.setText(modelZXVideo.getOther_number());
                            etContactNumber.setText(modelZXVideo.getLink_phone());
                            etAddress.setText(modelZXVideo.getLink_address());
                            etContent.setText(modelZXVideo.getContent());
                        }
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed prefill is silent; the user fills the form by hand.
                    dismissLoading();
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker drawer; only when the drawer is closed does it leave
        // the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)){
            drawerLayout.closeDrawers();
        }else{
            super.onBackPressed();
        }
    }
}
