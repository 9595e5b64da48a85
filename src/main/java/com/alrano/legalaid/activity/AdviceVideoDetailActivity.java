/*
 * Collects a visit-consultation application for the lawyer whose lid and name arrive as Intent
 * extras, and posts it to lawyer_video.php. onCreate reads the extras, sets up the header, then
 * calls initView and initData. initData loads the country list from the app config and, for a
 * logged-in user, prefills the form from lawyer_name.php. Sex and nationality are picked in a
 * ControlCommonChooseFragment shown inside the end drawer, and the date and time come back from
 * ControlChooseDateTimeActivity through onActivityResult. Submitting runs checkData, then the
 * login check, and builds a ModelZXVideo from the fields; on success it opens
 * AdviceVideoResultActivity with the two messages from the reply.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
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
import com.alrano.legalaid.model.ModelZXVideo;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 来访咨询详细填写页面
 */
public class AdviceVideoDetailActivity extends BaseActivity {

    private Activity context;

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
    @Bind(R.id.tvDateSel)
    TextView tvDateSel;
    @Bind(R.id.tvTimeSel)
    TextView tvTimeSel;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_frame_layout)
    FrameLayout main_frame_layout;

    /**
     * Read by the nationality listener at click time, so the picker gets the list that initData
     * loads, even though initView registers the listener first.
     */
    List<ModelItem> countryList;//选择国籍
    /**
     * Rebuilt from the form on every submit that passes validation and the login check.
     */
    ModelZXVideo modelZXVideo;//保存对象

    /**
     * Defaults to 0 when the extra is missing. It is sent as id to lawyer_name.php and as lid in
     * the submitted form.
     */
    private int lid;
    private String lawyername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_video_detail);
        this.context = this;


        lid = getIntent().getIntExtra("lid", 0);
        // May be null if the caller passes no name; it is shown in etLayer only after a successful
        // prefill.
        lawyername = getIntent().getStringExtra("lawyername");

        ((TextView) findViewById(R.id.textHeadTitle)).setText("来访咨询申请表");

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        initData();

    }

    private void initView() {
        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is emptied before the new chooser replaces the previous one, so
                // each tap starts from a fresh fragment.
                main_frame_layout.removeAllViewsInLayout();
                //选择性别
                final ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                // The fragment receives its inputs through fields assigned here, before commit:
                // the sex options from the config, the etSex view, a subtitle and the drawer.
                toFragment.list = AppContext.getInstance().getModelConfig().getSex();//Input
                toFragment.tvSelName = etSex;//Input
                toFragment.subTitle = "选择性别";//Input
                toFragment.drawerLayout = drawerLayout;//Input
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //向容器内加入Fragment
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                // The drawer opens from the end edge; onBackPressed closes it before it lets the
                // activity go.
                drawerLayout.openDrawer(Gravity.END);//弹出侧边栏


            }
        });
        etRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                //选择国籍
                final ControlCommonChooseFragment toFragment = new ControlCommonChooseFragment();
                // Same setup as the sex chooser, but with the country list loaded in initData and
                // etRegion as the view handed to the fragment.
                toFragment.list = countryList;//Input
                toFragment.tvSelName = etRegion;//Input
                toFragment.subTitle = "选择国籍/地区";//Input
                toFragment.drawerLayout = drawerLayout;//Input
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //向容器内加入Fragment
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);//弹出侧边栏


            }
        });
        etDatetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ControlChooseDateTimeActivity.class);
                // Request code 1 must match the check in onActivityResult, or the chosen date and
                // time are dropped.
                startActivityForResult(intent, 1);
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
        if (requestCode == 1) {//选择咨询日期、时间
            // Extras are read only on RESULT_OK, so a cancelled picker leaves the previous choice
            // in place.
            if (resultCode == RESULT_OK) {
                String sDate = data.getExtras().getString("sDate");
                String sTime = data.getExtras().getString("sTime");

                tvDateSel.setText(sDate);
                tvTimeSel.setText(sTime);

                // The date and time are kept separately in tvDateSel and tvTimeSel for submission.
                // Combined with a space in etDatetime, they are shown and validated as one value,
                // so a date D and a time T display as "D T".
                etDatetime.setText(sDate + " " + sTime);
            }
        }

    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        // Fields are checked in a fixed order and checking stops at the first empty one, which is
        // reported by toasting its hint. The method returns true only when all nine checked fields
        // are non-empty; etOtherCode is never checked, so it is optional.
        boolean flag = false;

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
        }else if (etAddress.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etAddress.getHint().toString());
        } else if (etContactNumber.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etContactNumber.getHint().toString());
        } else if (etContent.getText().length() <= 0) {
            // The content field is reported with a fixed message rather than its hint.
            UIHelper.ToastMessage(context, "请填写咨询内容");
        } else if (etDatetime.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etDatetime.getHint().toString());
        } else {
            flag = true;
        }

        return flag;
    }

    private void saveData() {
        // The && short-circuits, so the login check runs only after the form is complete, and
        // nothing is sent unless both checks pass.
        if (checkData() && isLogin(context)) {
            modelZXVideo = new ModelZXVideo();

            modelZXVideo.setName(etName.getText().toString());
            modelZXVideo.setSex(etSex.getText().toString());
            modelZXVideo.setNationality(etRegion.getText().toString());
            modelZXVideo.setNation(etNation.getText().toString());
            modelZXVideo.setId_number(etCode.getText().toString());
            modelZXVideo.setOther_number(etOtherCode.getText().toString());
            modelZXVideo.setLink_address(etAddress.getText().toString());
            modelZXVideo.setLink_phone(etContactNumber.getText().toString());

            // getModelUser is read here only after isLogin has returned true.
            modelZXVideo.setToken(getModelUser().getToken());
            modelZXVideo.setUid(getModelUser().getUid());
            modelZXVideo.setLid(lid);
            modelZXVideo.setLocation(AppContext.getInstance().getLocation());

            modelZXVideo.setContent(etContent.getText().toString());

            // The day and time are taken from the two separate labels, not from the combined text
            // in etDatetime.
            modelZXVideo.setVideo_day(tvDateSel.getText().toString());
            modelZXVideo.setVideo_time(tvTimeSel.getText().toString());


            // The whole model is serialized to a JSON string and posted as the request body.
            String data = JsonUtils.objectToString(modelZXVideo);

            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_video.php", data, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();

                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        String dataJson = mHeader.getData();
                        Log.e("LegalAid", dataJson);

                        // Data of two characters or fewer, such as "[]" or "{}", opens nothing. A
                        // leading "[" is taken as a one-element array and its first and last
                        // characters are cut off, so "[{...}]" becomes "{...}" before msg1 and
                        // msg2 are read.
                        if (dataJson.length() > 2) {
                            if (dataJson.substring(0, 1).equals("[")) {
                                dataJson = dataJson.substring(1, dataJson.length() - 1);
                            }
                            String Msg1 = JsonUtils.getNoteJson(dataJson, "msg1");
                            String Msg2 = JsonUtils.getNoteJson(dataJson, "msg2");

                            Intent intent = new Intent(AdviceVideoDetailActivity.this, AdviceVideoResultActivity.class);
                            intent.putExtra("msg1", Msg1);
                            intent.putExtra("msg2", Msg2);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissLoading();
                    // Only transport errors show this toast; a reply with a status other than 1
                    // opens no result screen.
                    UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                }
            });
        }
    }

    private void initData() {

        // The country list is read whether or not the user is logged in, so the nationality picker
        // always has the config's list.
        countryList = AppContext.getInstance().getModelConfig().getCountries();

        // The prefill request runs only for a logged-in user and sends lid as the id; otherwise
        // the form starts empty.
        if (isLogin(context)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", getModelUser().getUid());
            map.put("token", getModelUser().getToken());
            map.put("id", String.valueOf(lid));

            showLoading();
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/lawyer_name.php", map, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();

                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        ModelZXVideo model = JsonUtils.stringToObject(mHeader.getData(), ModelZXVideo.class);
                        if (model != null) {
                            // The lawyer's name is set only here, so etLayer stays empty unless
                            // the prefill succeeds. The date and time are never prefilled and must
                            // be picked each time.
                            etLayer.setText(lawyername);
                            etName.setText(model.getName());
                            etSex.setText(model.getSex());
                            etRegion.setText(model.getNationality());
                            etNation.setText(model.getNation());
                            etCode.setText(model.getId_number());
                            etOtherCode.setText(model.getOther_number());
                            etContactNumber.setText(model.getLink_phone());
                            etAddress.setText(model.getLink_address());
                            etContent.setText(model.getContent());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the form is left as it was and the user fills it in by hand.
                    dismissLoading();
                }
            });
        }
    }

    //响应侧边栏
    @Override
    public void onBackPressed() {
        // With the chooser drawer open, back only closes it; a second press then leaves the
        // activity.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
