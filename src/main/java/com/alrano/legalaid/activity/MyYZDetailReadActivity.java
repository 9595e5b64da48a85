/*
 * Shows one legal aid application read-only. onCreate reads the application id from the Intent,
 * initView wires the click handlers, and initData posts the stored user's uid and token with that
 * id to the aid_show endpoint. When the response status is 1, it fills the bound text views and
 * picks which sections to show from the application's status id. The parsed ModelMyAid is kept in
 * modelAidApply; the navigation handlers read it to open the material upload, video log and
 * MyAidApplyActivity screens, or to start a video connection through XiaoYuUtils. newListMaterial
 * starts empty, is replaced by the server's material list, and is what goMaterial passes on; the
 * checkbox adapter edits both it and selList.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.alrano.legalaid.utils.XiaoYuUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyYZDetailReadActivity extends BaseActivity {

    // 申请ID
    private int id;
    private static boolean isSuccess = false;
    /**
     * Set to this in onCreate. The inner listeners and the request callback use it to build
     * Intents, close the keyboard and process the response.
     */
    private Activity context;
    /**
     * Starts as an empty list in initView. After a successful load it is replaced by whatever
     * getMaterial returns, so adapter clicks after that point edit that list.
     */
    ArrayList<ModelMaterial> newListMaterial;
    @Bind(R.id.etStatus)
    TextView etStatus;
    @Bind(R.id.etNote)
    TextView etNote;
    @Bind(R.id.etReason)
    TextView etReason;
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
    /**
     * Declared as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass,
     * or binding fails.
     */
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
    /**
     * Stays null until a detail response with status 1 parses into a non-null object. The handlers
     * that check it do nothing before then.
     */
    ModelMyAid modelAidApply;
    AnyouAdapter adapter;
    /**
     * Ids of the materials toggled in the checkbox list, stored as strings. It is created in
     * initView and logged, joined by commas, on every checkbox click.
     */
    ArrayList<String> selList;

    /**
     * Caches one row's checkbox so a recycled row skips findViewById.
     */
    private class ViewHolder {
        CheckBox checkBox;
    }

    /**
     * Lists materials as checkboxes, pre-checking those whose id appears in the application's
     * comma-separated case_file_type. Clicks add items to or remove them from the activity's
     * newListMaterial and selList.
     */
    private class AnyouAdapter extends BaseAdapter {
        private Context context;
        private List<ModelMaterial> list = null;

        public AnyouAdapter(Context context, List<ModelMaterial> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Requires a non-null list; a null list passed to the constructor makes this throw.
         */
        public int getCount() {
            return list.size();
        }

        public ModelMaterial getItem(int position) {
            return list.get(position);
        }

        /**
         * The position doubles as the item id, so ids shift whenever the list changes.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ModelMaterial item = getItem(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The row is inflated with a null parent, so the layout params of the row's root
                // element from the XML are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.select_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.checkBox.setText(item.getName());
            // A new listener replaces the old one on each bind, so a recycled checkbox acts on the
            // item it currently shows.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = ((CheckBox) v).isChecked();
                    if (isChecked) {
                        // contains and remove rely on ModelMaterial's equals, so an item equal to
                        // one already present is not added a second time.
                        if (!newListMaterial.contains(item)) {
                            newListMaterial.add(item);
                        }
                    } else {
                        if (newListMaterial.contains(item)) {
                            newListMaterial.remove(item);
                        }
                    }
                    // selList is toggled by id whatever the checked state is, while
                    // newListMaterial follows isChecked.
                    String id = String.valueOf(item.getId());
                    if (selList.contains(id)) {
                        selList.remove(id);
                    } else {
                        selList.add(id);
                    }
                    Log.e("--Aid--", StringUtils.Join(selList, ","));
                }
            });
            // Wrapping both sides in commas makes the match whole-id. With case_file_type "3,12"
            // the string is ",3,12,": id 12 gives ",12," and matches, while id 2 gives ",2," and
            // does not match the 2 inside 12.
            String case_file_types = "," + modelAidApply.getCase_file_type() + ",";
            String key = "," + item.getId() + ",";
            if (case_file_types.contains(key)) {
                viewHolder.checkBox.setChecked(true);
            }
            return convertView;
        }
    }


    //-------------------------
    //  国籍、教育、健康、关系
    //-------------------------
    List<ModelItem> countryList;
    List<ModelItem> eduList;
    List<ModelItem> healthList;
    List<ModelItem> relationList;

    /**
     * Sets the layout first so the header and bound views exist. initView has to run before
     * initData because it creates the lists and listeners that the loaded data and the adapter
     * rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_detail_read);
        // The shared layout folds the agent block away; this screen has no fold toggle, so it is shown.
        findViewById(R.id.llAgentContent).setVisibility(View.VISIBLE);
        context = this;
        ((TextView) this.findViewById(R.id.textHeadTitle)).setText("我的援助");
        // The back button is made visible and only finishes this screen.
        Button btnBack = (Button) this.findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives 0, and that 0 is still sent as the request id.
        id = getIntent().getIntExtra("id", 0);
        initView();
        initData();
    }

    /**
     * Sets up the click handlers. Most of them read modelAidApply, so tapping one before the
     * detail request has succeeded does nothing.
     */
    private void initView() {
        // 选中的材料
        selList = new ArrayList<>();
        newListMaterial = new ArrayList<>();

        //侧滑菜单事件
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Making the drawer clickable lets it consume taps instead of passing them to the
                // content behind it; the keyboard is also closed when the drawer opens.
                drawerView.setClickable(true);
                DeviceUtil.closeKeyboard(context);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The tag may be unset, which makes unboxing it throw; the catch covers that
                // case. Nothing happens unless the tag is 1, and the tag is then reset to 0.
                try {
                    Integer tag = (Integer) drawerLayout.getTag();
                    if (tag == 1) {
                        if (tvSecondAnyouID.getText().toString().equals("0")) {
                            tvFirstAnyouID.getText().toString();
                        }
                        drawerLayout.setTag(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //---------------------
        //提交
        //---------------------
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

        rlEconomyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before load. Otherwise it opens MyAidApplyActivity with the
                // application's eid; this row is only visible when eid is non-zero.
                if (modelAidApply == null) return;
                Intent addApply = new Intent(context, MyAidApplyActivity.class);
                addApply.putExtra("eid", modelAidApply.getEid());
                startActivity(addApply);
            }
        });

        // rlMaterial, btnLookMateria and btnStartMateria all lead to goMaterial; rlVideoLog,
        // btnLookVideoLog and btnStrtLog all lead to goVideoLog.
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
        // btnStrtVideo is the only handler that calls goVideo.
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

    /**
     * Sends the material list from the last successful load together with the status id and
     * application id, so the upload screen knows what it is showing; before a load it does
     * nothing.
     */
    private void goMaterial() {
        if (modelAidApply == null) return;
        Intent materia = new Intent(context, MyYZUploadActivity.class);
        // The list is put into the Intent as a Serializable extra, so ModelMaterial has to be
        // serializable.
        materia.putExtra("object", newListMaterial);
        // Sent after load, when etAnyou holds the application's case_reason.
        materia.putExtra("anyouname", etAnyou.getText().toString());
        materia.putExtra("statusid", modelAidApply.getStatus_id());
        materia.putExtra("aid", modelAidApply.getId());
        startActivity(materia);
    }

    private void goVideoLog() {
        if (modelAidApply == null) return;
        Intent videolog = new Intent(context, MyAidVideoLogActivity.class);
        // The application's video_record text is passed under the "content" key.
        videolog.putExtra("content", modelAidApply.getVideo_record());
        startActivity(videolog);
    }

    private void goVideo() {
        // Acts only when a user object is stored. It reads fish and id from modelAidApply, so it
        // relies on the detail having loaded.
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if(modelUser != null){
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", modelUser.getUid());
            map.put("realname", modelUser.getRealname());
            map.put("fish", modelAidApply.getFish());
            map.put("aid",String.valueOf(modelAidApply.getId()));
            // advid is always "0" from this screen.
            map.put("advid", String.valueOf(0));
            XiaoYuUtils.ConnectVideo(context,map);
        }
    }


    private boolean saveData(boolean isTip) {


        return false;
    }


    //---------------------
    //  初始化数据
    //---------------------
    private void initData() {
        countryList = AppContext.getInstance().getModelConfig().getCountries();
        eduList = AppContext.getInstance().getModelConfig().getEducation();
        healthList = AppContext.getInstance().getModelConfig().getHealth();
        relationList = AppContext.getInstance().getModelConfig().getRelation();
        // Without a stored user no request is sent, and the screen keeps its layout defaults.
        ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (modelUser != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", modelUser.getUid());
            map.put("token", modelUser.getToken());
            map.put("id", String.valueOf(id));
            // The body carries the three values as JSON strings, for example uid, token and id
            // "42"; the id is sent as text, not as a number.
            String json = JsonUtils.mapToJson(map);
            // showLoading is matched by dismissLoading in both callbacks, so the indicator is
            // cleared on success and on failure.
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/aid_show.php", json, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    // Only status 1 is handled; any other status leaves the screen and
                    // modelAidApply unchanged.
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        // If parsing yields null, modelAidApply stays null and the handlers keep
                        // doing nothing.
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

                            // Appending "" turns the value into a String so setText shows it as
                            // text. If the getter returns an int, passing it directly would pick
                            // setText(int), which treats it as a string resource id.
                            tvHujiProID.setText(modelAidApply.getHuji_province() + "");
                            tvHujiCityID.setText(modelAidApply.getHuji_city() + "");
                            tvHujiCountryID.setText(modelAidApply.getHuji_district() + "");
                            etHousehold.setText(modelAidApply.getHuji_address());

                            tvOffenProID.setText(modelAidApply.getOften_live_province() + "");
                            tvOffenCityID.setText(modelAidApply.getOften_live_city() + "");
                            tvOffenCountryID.setText(modelAidApply.getOften_live_district() + "");
                            etOffenAddressSel.setText(modelAidApply.getOften_live_address());

                            tvPostProID.setText(modelAidApply.getBook_send_province() + "");
                            tvPostCityID.setText(modelAidApply.getBook_send_city() + "");
                            tvPostCountryID.setText(modelAidApply.getBook_send_district() + "");
                            etPostAddressSel.setText(modelAidApply.getBook_send_address());
                            etPostCode.setText(modelAidApply.getZip_code());

                            etAgentName.setText(modelAidApply.getAgent_name());
                            etAgentSex.setText(modelAidApply.getAgent_sex());
                            etAgentRelation.setText(modelAidApply.getAgent_relation());
                            etAgentPhone.setText(modelAidApply.getAgent_link_phone());
                            etAgentAddress.setText(modelAidApply.getAgent_address());
                            etContent.setText(modelAidApply.getMain_reason());
                            etStatus.setText(modelAidApply.getStatus());
                            etStatus.setVisibility(View.VISIBLE);

                            // UIUtils picks the background drawable from the status id.
                            etStatus.setBackgroundResource(UIUtils.changeBackgroundForAid(context, modelAidApply.getStatus_id()));
                            etReason.setText(modelAidApply.getReason() + "");
                            etNote.setText(modelAidApply.getRemark());

                            tvItemID.setText(modelAidApply.getMatter_id() + "");
                            etItem.setText(modelAidApply.getLegal_aid_matter());

                            // The first and second anyou id views hold the case_second and
                            // case_third values.
                            tvFirstAnyouID.setText(modelAidApply.getCase_second() + "");
                            tvSecondAnyouID.setText(modelAidApply.getCase_third() + "");
                            etAnyou.setText(modelAidApply.getCase_reason());

                            tvFirstBranchID.setText(modelAidApply.getAgency_id() + "");
                            tvSecondBranchID.setText(modelAidApply.getAgency_area_id() + "");
                            tvFirstBranch.setText(modelAidApply.getAccept_agency());
                            tvSecondBranch.setText(modelAidApply.getAccept_agency_area());
                            // etBranch repeats the accept_agency_area name that tvSecondBranch
                            // also shows.
                            etBranch.setText(modelAidApply.getAccept_agency_area());

                            // From here on, goMaterial sends this server list instead of the empty
                            // one created in initView.
                            newListMaterial = modelAidApply.getMaterial();

                            // Both rows are hidden whatever the status; the same actions stay
                            // reachable through the btnLook and btnStart buttons.
                            rlVideoLog.setVisibility(View.GONE);
                            rlMaterial.setVisibility(View.GONE);

                            // Shown only when eid is non-zero, so a tap on the visible row never
                            // sends an eid of 0.
                            if (modelAidApply.getEid() == 0) {
                                rlEconomyApply.setVisibility(View.GONE);
                            } else {
                                rlEconomyApply.setVisibility(View.VISIBLE);
                            }

                            // Statuses 1 and 2 show only llThree. Status 3 shows the reason and
                            // submit blocks. Status 4 shows the reason block under the heading
                            // "驳回原因" (rejection reason) together with llTwo. Status 5 shows the
                            // remark block with llTwo. Any other id changes none of these five
                            // sections, leaving their layout defaults.
                            if (modelAidApply.getStatus_id() == 1) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                                llTwo.setVisibility(View.GONE);
                                llThree.setVisibility(View.VISIBLE);
                            } else if (modelAidApply.getStatus_id() == 2) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                                llTwo.setVisibility(View.GONE);
                                llThree.setVisibility(View.VISIBLE);
                            } else if (modelAidApply.getStatus_id() == 3) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.VISIBLE);
                                llSubmit.setVisibility(View.VISIBLE);
                                llTwo.setVisibility(View.GONE);
                                llThree.setVisibility(View.GONE);
                            } else if (modelAidApply.getStatus_id() == 4) {
                                llRemark.setVisibility(View.GONE);
                                llReason.setVisibility(View.VISIBLE);
                                // tvReason is relabelled only here; for status 3 it keeps its text
                                // from the layout.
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
                    // On failure only the loading indicator is cleared; modelAidApply stays null
                    // and nothing retries the request.
                    dismissLoading();
                }
            });
        }
    }


}
