/*
 * Shows the detail of one advice request and lets the user act on it. onCreate reads the request
 * id from the intent, wires the buttons and calls initData. initData posts uid, token and id to
 * advice_show and, on status 1, keeps the parsed ModelMyAdviceVideo in model and fills the fields
 * and section visibility from it. Both video buttons go to goVideo, which needs that model and a
 * logged-in user. A picked time returns under request 1 and is posted to advice_retime; a
 * RESULT_OK from the lawyer list under request 2 closes the screen.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelMyAdviceVideo;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelVideoParameter;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.alrano.legalaid.utils.VideoUtils;

import java.util.HashMap;

/**
 * 我的视频详情中心
 */
public class MyAdviceVideoActivity extends BaseActivity {

    /**
     * Holds this activity as the Context for intents, toasts and response handling inside the
     * anonymous callbacks, where this would refer to the callback object.
     */
    private Activity context;
    @Bind(R.id.etStatus)
    TextView etStatus;
    @Bind(R.id.etLawyer)
    TextView etLawyer;
    @Bind(R.id.etType)
    TextView etType;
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
    @Bind(R.id.etAddress)
    TextView etAddress;
    @Bind(R.id.etContactNumber)
    TextView etContactNumber;
    @Bind(R.id.etContent)
    TextView etContent;
    @Bind(R.id.etVideoTime)
    TextView etVideoTime;
    @Bind(R.id.btnVideoTime)
    TextView btnVideoTime;
    @Bind(R.id.etReason)
    TextView etReason;
    @Bind(R.id.etCaseType)
    TextView etCaseType;
    @Bind(R.id.etReplyContent)
    TextView etReplyContent;
    @Bind(R.id.etReplyMan)
    TextView etReplyMan;
    @Bind(R.id.etWorkplace)
    TextView etWorkplace;
    @Bind(R.id.etReplyTime)
    TextView etReplyTime;
    @Bind(R.id.llReply)
    LinearLayout llReply;
    @Bind(R.id.rlVideo)
    RelativeLayout rlVideo;
    @Bind(R.id.rlRecheck)
    RelativeLayout rlRecheck;
    @Bind(R.id.llReason)
    LinearLayout llReason;
    @Bind(R.id.llVideoTime)
    LinearLayout llVideoTime;
    @Bind(R.id.btnResetTime)
    TextView btnResetTime;
    @Bind(R.id.btnResetLawyer)
    TextView btnResetLawyer;
    @Bind(R.id.btnVideo)
    TextView btnVideo;
    /**
     * Request id from the intent extra "id", or 0 when the extra is absent. It is sent as "id" to
     * advice_show, as "aid" to advice_retime and the lawyer list, and as advid to the video call.
     */
    private int id;
    /**
     * Stays null until advice_show answers with status 1 and a non-null parsed object; goVideo
     * does nothing while it is null.
     */
    ModelMyAdviceVideo model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advice_video);
        context = this;
        id = this.getIntent().getIntExtra("id", 0);
        ((TextView) this.findViewById(R.id.textHeadTitle)).setText("我的咨询");
        Button btnBack = (Button) this.findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // btnVideo and btnVideoTime share goVideo; initData disables btnVideoTime unless the
        // loaded video flag is 1.
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideo();
            }
        });
        btnVideoTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideo();
            }
        });
        // Request code 1 is handled in onActivityResult, which reads the sDate and sTime extras
        // from the result.
        btnResetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ControlChooseDateTimeActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Request code 2 passes this request's id as "aid"; any RESULT_OK it returns closes this
        // screen.
        btnResetLawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdviceLayerListActivity.class);
                intent.putExtra("aid", id);
                startActivityForResult(intent, 2);
            }
        });
        initData();
    }

    /**
     * Builds the call parameters from the logged-in user (uid, token, real name) and from model
     * (fish, lid, phone). advid is set to this request's id and aid is fixed at 0, then
     * VideoUtils.ConnectVideo receives them. Returns silently when either the user or the model is
     * missing.
     */
    private void goVideo() {
        if (this.getModelUser() == null) return;
        if (model == null) return;
        ModelVideoParameter videoParameter = new ModelVideoParameter();
        videoParameter.setUid(this.getModelUser().getUid());
        videoParameter.setToken(this.getModelUser().getToken());
        videoParameter.setRealname(this.getModelUser().getRealname());
        videoParameter.setFish(model.getFish());
        videoParameter.setAid(0);
        videoParameter.setAdvid(id);
        videoParameter.setLid(model.getLid());
        videoParameter.setPhone(model.getPhone());
        VideoUtils.ConnectVideo(this.context, videoParameter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 1 and 2, are ignored.
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    // Precondition: a RESULT_OK for request 1 arrives with an intent whose extras
                    // hold sDate and sTime, because getExtras() is dereferenced directly.
                    final String sDate = data.getExtras().getString("sDate");
                    final String sTime = data.getExtras().getString("sTime");
                    // The new time is only sent while isLogin reports a logged-in user; otherwise
                    // the picked value is dropped.
                    if(this.isLogin(context)) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("uid", this.getModelUser().getUid());
                        map.put("token", this.getModelUser().getToken());
                        map.put("aid", String.valueOf(id));
                        map.put("video_day", sDate);
                        map.put("video_time", sTime);
                        // The loading indicator shown here is dismissed in both callbacks, so
                        // every outcome of this request clears it.
                        this.showLoading();
                        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/advice_retime.php", map, new XutilsHttp.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                dismissLoading();
                                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                                // Status 1 updates the displayed time locally without reloading
                                // the detail. Status -1 only shows the server message, and any
                                // other status changes nothing on screen.
                                if (mHeader.getStatus() == 1) {
                                    Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                                    // Joins the two picked values with a space, the same shape
                                    // initData builds from video_start_time and video_end_time.
                                    etVideoTime.setText(sDate + " " + sTime);
                                } else if (mHeader.getStatus() == -1) {
                                    Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                dismissLoading();
                                Toast.makeText(context, "网络出错，请修复后再尝试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            } break;
            case 2: {
                if (resultCode == Activity.RESULT_OK){
                    finish();
                }
            } break;
        }
    }

    private void SaveData() {
    }

    private void initData() {
        if(this.isLogin(context)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", this.getModelUser().getUid());
            map.put("token", this.getModelUser().getToken());
            map.put("id", String.valueOf(id));
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/advice_show.php", map, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Only status 1 is acted on; other statuses leave model and every field
                    // unchanged.
                    if (mHeader.getStatus() == 1) {
                        // Assigning model here is what lets goVideo proceed. If this yields null,
                        // no field is filled and the sections keep their layout state.
                        model = JsonUtils.stringToObject(mHeader.getData(), ModelMyAdviceVideo.class);
                        if (model != null) {
                            etStatus.setText(model.getStatus());
                            etStatus.setVisibility(View.VISIBLE);
                            // The badge background is chosen from status_id, while its text comes
                            // from the status string of the same response.
                            etStatus.setBackgroundResource(UIUtils.changeBackgroundForAdvice(context, model.getStatus_id(), 1));//根据状态，返回背景图
                            etType.setText(model.getType());
                            etLawyer.setText(model.getLawyer());
                            etName.setText(model.getName());
                            etSex.setText(model.getSex());
                            etRegion.setText(model.getNationality());
                            etNation.setText(model.getNation());
                            etCode.setText(model.getId_number());
                            etOtherCode.setText(model.getOther_number());
                            etAddress.setText(model.getLink_address());
                            etContactNumber.setText(model.getLink_phone());
                            etContent.setText(model.getContent());
                            etVideoTime.setText(model.getVideo_start_time() + " " + model.getVideo_end_time());
                            etReason.setText(model.getVideo_check_remark());
                            etCaseType.setText(model.getCase_type());
                            etReplyContent.setText(model.getReply_content());
                            etReplyMan.setText(model.getReply_man());
                            etWorkplace.setText(model.getReply_man_workplace());
                            etReplyTime.setText(model.getReply_time());
                            // Each section flag works the same way: exactly 1 shows the section,
                            // and any other value hides it with GONE so it takes no space.
                            if (model.getDisplay() == 1) {
                                llReply.setVisibility(View.VISIBLE);
                            } else {
                                llReply.setVisibility(View.GONE);
                            }
                            if (model.getRecheck() == 1) {
                                rlRecheck.setVisibility(View.VISIBLE);
                            } else {
                                rlRecheck.setVisibility(View.GONE);
                            }
                            // The video flag also controls btnVideoTime, so with any value other
                            // than 1 that button cannot start a call; btnVideo is not changed
                            // here.
                            if (model.getVideo() == 1) {
                                rlVideo.setVisibility(View.VISIBLE);
                                btnVideoTime.setEnabled(true);
                            } else {
                                rlVideo.setVisibility(View.GONE);
                                btnVideoTime.setEnabled(false);
                            }
                            if (model.getDisremark() == 1) {
                                llReason.setVisibility(View.VISIBLE);
                            } else {
                                llReason.setVisibility(View.GONE);
                            }
                            // The video-time row shows for status_id 3 and above except 5. For
                            // example, 2 hides it, 3 and 4 show it, 5 hides it and 6 shows it.
                            if (model.getStatus_id() >= 3 && model.getStatus_id() != 5) {
                                llVideoTime.setVisibility(View.VISIBLE);
                            } else {
                                llVideoTime.setVisibility(View.GONE);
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
}
