/*
 * Shows one legal aid record read-only and offers navigation to its materials, call log, economic
 * application and a video call. onCreate reads the record id from the Intent extra "id", sets up
 * the header, and runs initView to attach listeners. It then runs initData, which posts uid, token
 * and id as JSON to the aid_show endpoint. When the reply status is 1, its data is parsed into
 * modelAidApply, which fills the text views and, through status_id, decides which sections are
 * visible. The handlers for materials, call log and the economic application read modelAidApply
 * and return early while it is still null.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelVideoParameter;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.alrano.legalaid.utils.VideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的援助只读详情
 */
public class MyAidDetailReadActivity extends BaseActivity {

    /**
     * Holds this activity for the listeners and helpers that need an Activity or a Context. It is
     * set in onCreate before initView attaches any listener that uses it.
     */
    private Activity context;

    private static boolean isSuccess;

    AnyouAdapter adapter;

    @Bind(R.id.etStatus)
    TextView etStatus;
    @Bind(R.id.etNote)
    TextView etNote;
    @Bind(R.id.etReason)
    TextView etReason;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etSex)
    TextView etSex;
    @Bind(R.id.etRegion)
    TextView etRegion;
    @Bind(R.id.etNation)
    TextView etNation;
    @Bind(R.id.etCode)
    TextView etCode;
    @Bind(R.id.etOtherCode)
    TextView etOtherCode;
    @Bind(R.id.etHeath)
    TextView etHeath;
    @Bind(R.id.etCultural)
    TextView etCultural;
    @Bind(R.id.etContactNumber)
    TextView etContactNumber;
    @Bind(R.id.etWorkstation)
    TextView etWorkstation;
    @Bind(R.id.etJob)
    TextView etJob;
    /**
     * The ...ID text views hold ids as text. initData writes them with "" + value, so a number is
     * shown as its decimal string.
     */
    @Bind(R.id.tvHujiProID)
    TextView tvHujiProID;
    @Bind(R.id.tvHujiCityID)
    TextView tvHujiCityID;
    @Bind(R.id.tvHujiCountryID)
    TextView tvHujiCountryID;
    @Bind(R.id.etHousehold)
    TextView etHousehold;
    @Bind(R.id.tvOffenProID)
    TextView tvOffenProID;
    @Bind(R.id.tvOffenCityID)
    TextView tvOffenCityID;
    @Bind(R.id.tvOffenCountryID)
    TextView tvOffenCountryID;
    @Bind(R.id.etOffenAddressSel)
    TextView etOffenAddressSel;
    @Bind(R.id.tvPostProID)
    TextView tvPostProID;
    @Bind(R.id.tvPostCityID)
    TextView tvPostCityID;
    @Bind(R.id.tvPostCountryID)
    TextView tvPostCountryID;
    @Bind(R.id.etPostAddressSel)
    TextView etPostAddressSel;
    @Bind(R.id.etPostCode)
    TextView etPostCode;
    @Bind(R.id.etAgentName)
    TextView etAgentName;
    @Bind(R.id.etAgentSex)
    TextView etAgentSex;
    @Bind(R.id.etAgentRelation)
    TextView etAgentRelation;
    @Bind(R.id.etAgentPhone)
    TextView etAgentPhone;
    @Bind(R.id.etAgentAddress)
    TextView etAgentAddress;
    @Bind(R.id.imgStatus)
    ImageView imgStatus;
    @Bind(R.id.rlAgentTitle)
    RelativeLayout rlAgentTitle;
    @Bind(R.id.llAgentContent)
    LinearLayout llAgentContent;
    @Bind(R.id.etContent)
    TextView etContent;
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
    @Bind(R.id.tvReason)
    TextView tvReason;
    @Bind(R.id.llReason)
    LinearLayout llReason;
    @Bind(R.id.llRemark)
    RelativeLayout llRemark;
    @Bind(R.id.llSubmit)
    LinearLayout llSubmit;
    @Bind(R.id.llTwo)
    LinearLayout llTwo;
    @Bind(R.id.llThree)
    LinearLayout llThree;
    @Bind(R.id.btnLookMateria)
    Button btnLookMateria;
    @Bind(R.id.btnLookVideoLog)
    Button btnLookVideoLog;
    @Bind(R.id.btnStartMateria)
    Button btnStartMateria;
    @Bind(R.id.btnStrtVideo)
    Button btnStrtVideo;
    @Bind(R.id.btnStrtLog)
    Button btnStrtLog;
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

    /**
     * The loaded record. It is null until the aid_show reply has status 1 and a data body that
     * parses, and the click handlers read it after that.
     */
    ModelMyAid modelAidApply;
    /**
     * Starts as an empty list in initView and is replaced by the record's own material list on
     * load. goMaterial passes it to the upload screen, and the adapter's check boxes add items to
     * it and remove items from it.
     */
    ArrayList<ModelMaterial> newListMaterial;
    /**
     * Material ids, as strings, toggled by the adapter's check boxes. An id already present is
     * removed on the next click, and an absent one is added.
     */
    ArrayList<String> selList;
    /**
     * The four option lists are read from the app configuration at the start of initData.
     */
    List<ModelItem> countryList;
    List<ModelItem> eduList;
    List<ModelItem> healthList;
    List<ModelItem> relationList;

    /**
     * Record id taken from the launching Intent. It is 0 when the extra is missing, and it is
     * still sent to the server as "0".
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the header views are looked up and before initView uses
        // the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_detail_read);

        context = this;

        //初始化头部
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("我的援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The id has to be read before initData, which sends it in the request body.
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);

        initView();
        initData();
    }

    /**
     * Creates the working lists and attaches every drawer and click listener. It runs once from
     * onCreate, before initData, so the lists exist before any adapter callback or reply can use
     * them.
     */
    private void initView() {
        selList = new ArrayList<>();
        newListMaterial=new ArrayList<>();
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Making the open drawer clickable keeps touches on it from passing through to the
                // views underneath. The keyboard is also closed every time the drawer opens.
                drawerView.setClickable(true);
                DeviceUtil.closeKeyboard(context);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The tag is unboxed from Object to int. A null tag or a non-Integer tag throws,
                // and the catch absorbs it, so closing an untagged drawer has no effect.
                try {
                    int tag = (int) drawerLayout.getTag();
                    // A tag of 1 marks a pending case selection. When the second-level id text is
                    // "0", the first-level id text is used instead. The tag then goes back to 0,
                    // so later closes skip this branch until something sets it to 1 again.
                    if (tag == 1) {
                        String textCase = "";
                        String textCaseId = tvSecondAnyouID.getText().toString();
                        if (textCaseId.equals("0")) {
                            textCase = tvFirstAnyouID.getText().toString();
                        }
                        drawerLayout.setTag(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        rlAgentTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VISIBLE section is collapsed and shows the open icon. Any other state,
                // including INVISIBLE, is expanded and shows the close icon.
                if (llAgentContent.getVisibility() == View.VISIBLE) {
                    imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_open));
                    llAgentContent.setVisibility(View.GONE);
                } else {
                    imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
                    llAgentContent.setVisibility(View.VISIBLE);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData(true);
            }
        });
        rlMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMaterial();
            }
        });
        rlVideoLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoLog();
            }
        });
        // Opens the economic application by its eid. initData shows this row only when eid is
        // nonzero, so a click here always carries a nonzero eid.
        rlEconomyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelAidApply == null) return;
                Intent intent = new Intent(context, MyAidApplyActivity.class);
                intent.putExtra("eid", modelAidApply.getEid());
                startActivity(intent);
            }
        });
        // The look and start buttons for materials both lead to the same upload screen, and both
        // call-log buttons lead to the same log screen.
        btnLookMateria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMaterial();
            }
        });
        btnLookVideoLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoLog();
            }
        });
        btnStartMateria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMaterial();
            }
        });
        btnStrtVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideo();
            }
        });
        btnStrtLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoLog();
            }
        });
    }

    //材料上传
    private void goMaterial() {
        // The anyouname extra is read from etAnyou at click time, so it carries whatever text
        // initData last wrote there. newListMaterial is the record's list once loading has
        // finished, and the empty initial list before that.
        if (modelAidApply == null) return;
        Intent intent = new Intent(context, MyAidUploadActivity.class);
        intent.putExtra("object",newListMaterial);
        intent.putExtra("anyouname", etAnyou.getText().toString());
        intent.putExtra("statusid", modelAidApply.getStatus_id());
        intent.putExtra("aid", modelAidApply.getId());
        startActivity(intent);
    }

    //通话记录
    private void goVideoLog() {
        // The call record is sent as the raw video_record content; the log screen does the parsing
        // and display. Nothing happens until the record has loaded.
        if (modelAidApply == null) return;
        Intent intent = new Intent(context, MyAidVideoLogActivity.class);
        intent.putExtra("content", modelAidApply.getVideo_record());
        startActivity(intent);
    }

    //开始视频
    private void goVideo() {
        // Builds the call parameters from the logged-in user and the loaded record, with advid and
        // lid fixed at 0. Nothing happens when isLogin reports no user.
        if (isLogin(context)) {
            ModelVideoParameter videoParameter=new ModelVideoParameter();
            videoParameter.setUid(getModelUser().getUid());
            videoParameter.setToken(getModelUser().getToken());
            videoParameter.setRealname(getModelUser().getRealname());
            videoParameter.setFish(modelAidApply.getFish());
            videoParameter.setAid(modelAidApply.getId());
            videoParameter.setAdvid(0);
            videoParameter.setLid(0);
            videoParameter.setPhone(modelAidApply.getPhone());
            VideoUtils.ConnectVideo(context, videoParameter);
        }
    }

    private boolean saveData(boolean isTip) {
        return false;
    }

    /**
     * Caches a row's check box so getView can skip findViewById when a convertView is reused.
     */
    private class ViewHolder {
        CheckBox checkBox;
    }

    /**
     * Shows materials as check boxes. It keeps the passed list by reference, so changes made to
     * that list appear after the adapter is refreshed.
     */
    private class AnyouAdapter extends BaseAdapter {
        private List<ModelMaterial> list = null;
        private Context context;

        public AnyouAdapter(Context context, List<ModelMaterial> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelMaterial getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they stay stable only while the list's order does not
            // change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final ModelMaterial item = getItem(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Text and listener are set on every call because a reused row may now stand for a
            // different item.
            viewHolder.checkBox.setText(item.getName());
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled when onClick runs, so isChecked reports the
                    // new state. The contains and remove checks on newListMaterial depend on
                    // ModelMaterial's equals.
                    boolean isSelect = ((CheckBox) v).isChecked();
                    if (isSelect) {
                        if (!newListMaterial.contains(item)) {
                            newListMaterial.add(item);
                        }
                    } else {
                        if (newListMaterial.contains(item)) {
                            newListMaterial.remove(item);
                        }
                    }
                    // Here the id is toggled by its presence in selList, not by the check state. A
                    // first click on id 7 adds "7", and a second click removes it.
                    String id = String.valueOf(item.getId());
                    if (selList.contains(id)) {
                        selList.remove(id);
                    } else {
                        selList.add(id);
                    }
                    Log.e("--Aid--", StringUtils.Join(selList, ","));
                }
            });
            // 默认选中
            String case_file_types = "," + modelAidApply.getCase_file_type() + ",";
            // Wrapping both the stored list and the id in commas makes the match a whole-id match.
            // With case_file_type "3,12" the search text is ",3,12,". Id 1 gives ",1,", which is
            // not found, while id 12 gives ",12,", which is found and checks the box.
            String key = "," + item.getId() + ",";
            if (case_file_types.contains(key)) {
                viewHolder.checkBox.setChecked(true);
            }
            return convertView;
        }
    }

    /**
     * Reads the option lists, then, only when a user is logged in, posts uid, token and id as a
     * JSON body. The screen is filled later, on the callback.
     */
    private void initData() {
        countryList = AppContext.getInstance().getModelConfig().getCountries();
        eduList = AppContext.getInstance().getModelConfig().getEducation();
        healthList = AppContext.getInstance().getModelConfig().getHealth();
        relationList = AppContext.getInstance().getModelConfig().getRelation();
        if (isLogin(context)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", getModelUser().getUid());
            map.put("token", getModelUser().getToken());
            map.put("id", String.valueOf(id));
            String mapJson = JsonUtils.mapToJson(map);
            // showLoading is paired with dismissLoading at the start of both callbacks. The
            // indicator therefore closes on success, on a non-1 status and on a network error.
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/aid_show.php", mapJson, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Only a status of 1 is acted on. Any other status leaves the screen unfilled
                    // and modelAidApply unchanged.
                    if (mHeader.getStatus() == 1) {
                        modelAidApply = JsonUtils.stringToObject(mHeader.getData(), ModelMyAid.class);
                        // When stringToObject yields null, every field stays empty and the click
                        // handlers that check modelAidApply keep returning early.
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

                            // "" + value produces a String whatever the getter's type; a null
                            // value becomes the text "null".
                            tvHujiProID.setText("" + modelAidApply.getHuji_province());
                            tvHujiCityID.setText("" + modelAidApply.getHuji_city());
                            tvHujiCountryID.setText("" + modelAidApply.getHuji_district());
                            etHousehold.setText(modelAidApply.getHuji_address());

                            tvOffenProID.setText("" + modelAidApply.getOften_live_province());
                            tvOffenCityID.setText("" + modelAidApply.getOften_live_city());
                            tvOffenCountryID.setText("" + modelAidApply.getOften_live_district());
                            etOffenAddressSel.setText(modelAidApply.getOften_live_address());

                            tvPostProID.setText("" + modelAidApply.getBook_send_province());
                            tvPostCityID.setText("" + modelAidApply.getBook_send_city());
                            tvPostCountryID.setText("" + modelAidApply.getBook_send_district());
                            etPostAddressSel.setText(modelAidApply.getBook_send_address());
                            etPostCode.setText(modelAidApply.getZip_code());

                            etAgentName.setText(modelAidApply.getAgent_name());
                            etAgentSex.setText(modelAidApply.getAgent_sex());
                            etAgentRelation.setText(modelAidApply.getAgent_relation());
                            etAgentPhone.setText(modelAidApply.getAgent_link_phone());
                            etAgentAddress.setText(modelAidApply.getAgent_address());

                            etContent.setText(modelAidApply.getMain_reason());
                            // TextUtils.isEmpty treats both null and "" as empty. The agent
                            // section expands if any one of the five agent fields has text;
                            // otherwise it keeps its layout default.
                            if (!TextUtils.isEmpty(modelAidApply.getAgent_name())
                                    || !TextUtils.isEmpty(modelAidApply.getAgent_sex())
                                    || !TextUtils.isEmpty(modelAidApply.getAgent_relation())
                                    || !TextUtils.isEmpty(modelAidApply.getAgent_link_phone())
                                    || !TextUtils.isEmpty(modelAidApply.getAgent_address())) {
                                imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
                                llAgentContent.setVisibility(View.VISIBLE);
                            }

                            etStatus.setText(modelAidApply.getStatus());
                            etStatus.setVisibility(View.VISIBLE);
                            // The status badge takes its background resource from UIUtils
                            // according to status_id, and its text from the record's status
                            // string.
                            etStatus.setBackgroundResource(UIUtils.changeBackgroundForAid(context, modelAidApply.getStatus_id()));

                            etReason.setText("" + modelAidApply.getReason());
                            etNote.setText(modelAidApply.getRemark());

                            tvItemID.setText("" + modelAidApply.getMatter_id());
                            etItem.setText(modelAidApply.getLegal_aid_matter());

                            // case_second goes into the first-level id view and case_third into
                            // the second-level one. These are the two texts the drawer-close
                            // handler compares.
                            tvFirstAnyouID.setText("" + modelAidApply.getCase_second());
                            tvSecondAnyouID.setText("" + modelAidApply.getCase_third());
                            etAnyou.setText(modelAidApply.getCase_reason());

                            tvFirstBranchID.setText("" + modelAidApply.getAgency_id());
                            tvSecondBranchID.setText("" + modelAidApply.getAgency_area_id());
                            tvFirstBranch.setText(modelAidApply.getAccept_agency());
                            tvSecondBranch.setText(modelAidApply.getAccept_agency_area());
                            // etBranch shows the same accept_agency_area text as tvSecondBranch.
                            etBranch.setText(modelAidApply.getAccept_agency_area());

                            // Replaces the list created in initView with the record's list. From
                            // here on, the check boxes and goMaterial work on this object.
                            newListMaterial = modelAidApply.getMaterial();
                            // The material and call-log rows are hidden on this screen for every
                            // status.
                            rlVideoLog.setVisibility(View.GONE);
                            rlMaterial.setVisibility(View.GONE);
                            // An eid of 0 hides the economic application row, and any other value
                            // shows it.
                            if (modelAidApply.getEid() == 0) {
                                rlEconomyApply.setVisibility(View.GONE);
                            } else {
                                rlEconomyApply.setVisibility(View.VISIBLE);
                            }
                            // status_id decides the sections. Statuses 1 and 2 show only llTwo.
                            // Status 3 shows the reason and submit sections. Status 4 shows the
                            // reason under the rejection label, together with llTwo. Status 5
                            // shows the remark and llTwo. Any other value leaves the layout's
                            // defaults in place, and llThree is hidden in all five handled cases.
                            if (modelAidApply.getStatus_id() == 1) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                                llTwo.setVisibility(View.VISIBLE);
                                llThree.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 2) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                                llTwo.setVisibility(View.VISIBLE);
                                llThree.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 3) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.VISIBLE);
                                llSubmit.setVisibility(View.VISIBLE);
                                llTwo.setVisibility(View.GONE);
                                llThree.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 4) {
                                //驳回
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.VISIBLE);
                                // Only status 4 relabels the reason heading; other statuses keep
                                // the label the layout gives it.
                                tvReason.setText("驳回原因");
                                llSubmit.setVisibility(View.GONE);
                                llTwo.setVisibility(View.VISIBLE);
                                llThree.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 5) {
                                llRemark.setVisibility(View.VISIBLE);
                                llReason.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                                llTwo.setVisibility(View.VISIBLE);
                                llThree.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network error only the indicator is closed. The screen stays empty and
                    // modelAidApply stays null.
                    dismissLoading();
                }
            });
        }
    }
}
