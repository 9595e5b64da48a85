/*
 * Shows one lawyer's profile and lets the user consult that lawyer, switch to them, or follow
 * them. onCreate reads the lawyer id lid and the aid mode from the intent. initView then wires the
 * submit button and the follow box, and initData posts the lawyer id to lawyer_show.php and fills
 * the views and the model field from the reply. With aid 0 the button opens a consult screen;
 * otherwise it starts a change-lawyer screen for a result and, on success, hands that result back
 * and closes. The follow box posts to a separate endpoint and flips itself back when the request
 * is skipped or does not return status 1.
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
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelLayer;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.RoundImageView;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * 类介绍：法律咨询_推荐律师界面
 */
public class FLZXLayerDetailActivity extends BaseActivity {
    /**
     * The lawyer id from the "lid" extra, 0 if the extra is absent. It is sent as "id" in both
     * requests and passed on to whichever screen the button opens.
     */
    private int lid;
    /**
     * The "aid" extra picks the mode. 0 means consult mode; any other value means change-lawyer
     * mode and is forwarded to MyZXVideoResetActivity.
     */
    private int aid;

    /**
     * The activity itself, kept so the anonymous listeners and HTTP callbacks can start activities
     * and show toasts.
     */
    private Activity context;

    @Bind(R.id.tvMainName)
    TextView tvMainName;
    /**
     * Although the id is tvMobile, this field shows the lawyer's certificate number ("证号").
     */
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
     * Stays null until a detail reply with status 1 parses. The submit listener checks for null
     * before reading the name.
     */
    ModelLayer model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call. lid and aid must be read before
        // initView, which chooses the button text and behaviour from aid.
        setContentView(R.layout.activity_advice_layer_detail);
        context = this;
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("推荐律师");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lid = getIntent().getIntExtra("lid", 0);
        aid = getIntent().getIntExtra("aid", 0);
        initView();
        initData();
    }

    /**
     * Request code 2 matches the change-lawyer launch in initView. Only RESULT_OK passes that
     * screen's data up to this screen's caller and closes it; any other result leaves this screen
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2) && (resultCode == RESULT_OK)) {// 更换律师成功
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * aid is fixed once in onCreate, so the button label set here always matches what the click
     * does.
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
                    Intent intent = new Intent(context, MyZXVideoResetActivity.class);
                    intent.putExtra("lid", lid);
                    intent.putExtra("aid", aid);
                    // If the detail request has not succeeded yet, model is null and an empty name
                    // is sent.
                    intent.putExtra("lawyername", model != null ? model.getName() : "");
                    context.startActivityForResult(intent, 2);
                }
            }
        });

        // A CheckBox toggles itself before onClick runs. Every path below that calls
        // setChecked(!isChecked()) therefore restores the state the box had before the tap.
        cbFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user is read on each tap, so a login after the screen opened is
                // picked up.
                ModelUser user = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
                // With no stored user nothing is sent, and the box flips back to the server state.
                if (user != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("uid", user.getUid());
                    map.put("token", user.getToken());
                    map.put("id", String.valueOf(lid));
                    // This request posts the map as form fields, while initData posts a JSON
                    // string.
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_show_collect.php", map, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Only a status of 1 shows the server message; any other status gets
                            // no toast here and flips the box back.
                            if (mHeader.getStatus() == 1) {
                                Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                cbFollow.setChecked(!cbFollow.isChecked());
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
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
        Intent intent = new Intent(this, FLZXVideoDetailActivity.class);
        intent.putExtra("lid", lid);
        intent.putExtra("lawyername", tvMainName.getText().toString());
        startActivity(intent);
    }

    /**
     * Builds the request, converts it to JSON and shows the loading indicator. Both callbacks
     * dismiss it.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(lid));
        // The detail request always sends aid as "0", whatever the field aid holds.
        map.put("aid", String.valueOf(0));

        ModelUser user = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        // "uid" is added only when a user is stored; otherwise the request carries just id and
        // aid.
        if (user != null) {
            map.put("uid", user.getUid());
        }
        String mapJson = JsonUtils.mapToJson(map);
        showLoading();
        XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/lawyer_show.php", mapJson, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                dismissLoading();
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                // Any status other than 1, or a reply that does not parse into a model, leaves
                // every view as the layout defined it.
                if (mHeader.getStatus() == 1) {
                    model = JsonUtils.stringToObject(mHeader.getData(), ModelLayer.class);
                    if (model != null) {
                        Picasso.with(context)
                                .load(model.getAvatar())
                                .placeholder(R.drawable.default_image)
                                .error(R.drawable.default_image)
                                .tag(context)
                                .into(ivHeader);
                        tvMainName.setText(model.getName());
                        tvCode.setText("证号：" + model.getNumber());
                        tvRegion.setText("地区：" + model.getRegion());
                        tvCompanyName.setText("律师：" + model.getCompany_name());
                        tvServiceNumber.setText("服务(" + model.getSer_total() + ")");
                        tvRateNumber.setText("热度(" + model.getClick() + ")");

                        // setChecked from code does not fire the OnClickListener, so showing the
                        // saved follow state sends no collect request.
                        cbFollow.setChecked(model.getCollect_status() == 1);

                        tvName.setText(model.getName());
                        tvSex.setText(model.getSex());
                        tvAge.setText(String.valueOf(model.getBirthday()));
                        tvNation.setText(model.getNation());
                        tvPolitical.setText(model.getPolitical_status());
                        tvEdu.setText(model.getEducation());
                        tvWorkStatus.setText(model.getWork_status());
                        tvWorkType.setText(model.getType());
                        tvGoodarea.setText(StringUtils.Join(model.getGood_area(), ","));

                        // Prefixing with "" makes a null value show as the text "null" instead of
                        // passing null to setText.
                        tvIntro.setText("" + model.getDetail_desc());
                        tvPraiseInfo.setText("" + model.getPraise_info());
                        tvDishonestryInfo.setText("" + model.getDishonesty_info());
                        tvOtherInfo.setText("" + model.getOther_info());
                        // The layout starts these sections hidden; show them, then hide the empty ones.
                        llDishonestry.setVisibility(View.VISIBLE);
                        llOtherInfo.setVisibility(View.VISIBLE);
                        llPraiseInfo.setVisibility(View.VISIBLE);
                        llIntroInfo.setVisibility(View.VISIBLE);

                        // A section is hidden when its text is empty. For example, dishonesty_info
                        // "" has length 0, so llDishonestry becomes GONE, while "x" has length 1
                        // and the section stays visible.
                        if (model.getDishonesty_info().length() <= 0) {
                            llDishonestry.setVisibility(View.GONE);
                        }
                        if (model.getOther_info().length() <= 0) {
                            llOtherInfo.setVisibility(View.GONE);
                        }
                        if (model.getPraise_info().length() <= 0) {
                            llPraiseInfo.setVisibility(View.GONE);
                        }
                        if (model.getDetail_desc().length() <= 0) {
                            llIntroInfo.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only the loading indicator is dismissed; the views keep their layout
                // defaults and model stays null.
                dismissLoading();
            }
        });
    }
}
