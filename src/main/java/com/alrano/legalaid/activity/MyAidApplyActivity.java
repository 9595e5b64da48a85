/*
 * Displays one economic-hardship declaration, chosen by the "eid" intent extra and fetched from
 * the server. onCreate sets the header, then initView builds the two list adapters and their click
 * handlers before initData sends the request, because the response callback fills those adapters.
 * A status-1 reply is parsed into a ModelEconomy. Its fields are copied into the form, and its
 * family member and family economy lists are parsed from strings and added to the two lists.
 * Tapping a row opens a detail screen with that row's object; the submit button only closes the
 * screen.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelEconomy;
import com.alrano.legalaid.model.ModelEconomyInfo;
import com.alrano.legalaid.model.ModelMemberInfo;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.quickadapter.BaseAdapterHelper;
import com.alrano.legalaid.ui.quickadapter.QuickAdapter;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

public class MyAidApplyActivity extends BaseActivity {


    /**
     * Declaration id read from the intent, 0 when absent, and sent as the request's "id".
     */
    int eid;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etCode)
    TextView etCode;
    @Bind(R.id.tvEconomic_desc)
    TextView tvEconomic_desc;
    @Bind(R.id.tvMember_desc)
    TextView tvMember_desc;
    @Bind(R.id.rgVilla)
    RadioGroup rgVilla;
    @Bind(R.id.rbVilla)
    RadioButton rbVilla;
    @Bind(R.id.rgHouse)
    RadioGroup rgHouse;
    @Bind(R.id.rbHouse)
    RadioButton rbHouse;
    @Bind(R.id.etHouseNumber)
    TextView etHouseNumber;
    @Bind(R.id.etHouseArea)
    TextView etHouseArea;
    @Bind(R.id.rgCar)
    RadioGroup rgCar;
    @Bind(R.id.rbCar)
    RadioButton rbCar;
    @Bind(R.id.etTotalMoney)
    TextView etTotalMoney;
    @Bind(R.id.etContent)
    TextView etContent;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.listViewMember)
    ListView listViewMember;
    @Bind(R.id.listViewEconomy)
    ListView listViewEconomy;


    /**
     * Both lists stay null until a status-1 reply is parsed, and they remain null whenever
     * stringToList returns null.
     */
    List<ModelMemberInfo> memberList;
    List<ModelEconomyInfo> economyInfoList;
    QuickAdapter<ModelMemberInfo> economyMemberAdapter;
    QuickAdapter<ModelEconomyInfo> economyInfoAdapter;
    /**
     * Set only by a status-1 reply and null before that.
     */
    ModelEconomy modelEconomy;
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_economy_apply);
        context = this;
        eid = getIntent().getIntExtra("eid", 0);


        TextView title = (TextView) this.findViewById(R.id.textHeadTitle);
        title.setText("经济困难申报表");
        Button btnBack = (Button) this.findViewById(R.id.btnBack);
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
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit sends nothing; it closes the screen exactly as the back button does.
                finish();
            }
        });
        // Both adapters use the same row layout and write their label into its etName view, so one
        // layout serves economy rows (getJname) and member rows (getFname).
        economyInfoAdapter = new QuickAdapter<ModelEconomyInfo>(context, R.layout.activity_my_aid_economy_member_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, ModelEconomyInfo mode) {
                helper.setText(R.id.etName, mode.getJname());

            }
        };

        economyMemberAdapter = new QuickAdapter<ModelMemberInfo>(context, R.layout.activity_my_aid_economy_member_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, ModelMemberInfo mode) {
                helper.setText(R.id.etName, mode.getFname());

            }
        };

        listViewEconomy.setAdapter(economyInfoAdapter);
        listViewMember.setAdapter(economyMemberAdapter);

        listViewEconomy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The null check skips the detail screen when the adapter returns no item;
                // otherwise the row object goes to MyAidFamilyEconomyActivity under the key
                // "object".
                ModelEconomyInfo model = economyInfoAdapter.getItem(position);
                if( model != null){
                    Intent intent= new Intent(context , MyAidFamilyEconomyActivity.class);
                    intent.putExtra("object",model);
                    startActivity(intent);
                }
            }
        });

        listViewMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Follows the same pattern as the economy list, opening MyAidMemberInfoActivity
                // with the member under "object".
                ModelMemberInfo model = economyMemberAdapter.getItem(position);
                if( model != null){
                    Intent intent= new Intent(context , MyAidMemberInfoActivity.class);
                    intent.putExtra("object",model);
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {
        if (isLogin(context)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", getModelUser().getUid());
            map.put("token", getModelUser().getToken());
            map.put("id", String.valueOf(eid));
            // The three fields are sent as one JSON string rather than as a map.
            String mapJson = JsonUtils.mapToJson(map);
            // dismissLoading runs first in both callbacks, so the dialog closes whatever the
            // outcome.
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/aid_economic.php", mapJson, new XutilsHttp.XCallBack() {

                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // For any status other than 1, this callback shows nothing and leaves the form
                    // unfilled.
                    if (mHeader.getStatus() == 1) {
                        modelEconomy = JsonUtils.stringToObject(mHeader.getData(), ModelEconomy.class);
                        if (modelEconomy != null) {
                            etName.setText(modelEconomy.getName());
                            etCode.setText(modelEconomy.getId_number());

                            // The "" + prefix turns each value into text whatever its type, so
                            // setText always gets a String; for example, a value of 2 shows as
                            // "2".
                            rbVilla.setText("" + modelEconomy.getHas_villa());
                            rbHouse.setText("" + modelEconomy.getHas_house());
                            etHouseNumber.setText("" + modelEconomy.getHouse_num());
                            etHouseArea.setText("" + modelEconomy.getHouse_area());
                            rbCar.setText("" + modelEconomy.getHas_car());
                            etTotalMoney.setText("" + modelEconomy.getTotal_money());
                            etContent.setText("" + modelEconomy.getExpenses());
                            // The two description texts come from the app-wide config held by
                            // AppContext, not from this reply.
                            tvMember_desc.setText(AppContext.getInstance().getModelConfig().getMember_desc());
                            tvEconomic_desc.setText(AppContext.getInstance().getModelConfig().getEconomic_desc());


                            // The family lists arrive as strings inside the reply and are parsed a
                            // second time into typed lists.
                            economyInfoList = JsonUtils.stringToList(modelEconomy.getFamily_economic(), ModelEconomyInfo.class);
                            memberList = JsonUtils.stringToList(modelEconomy.getFamily_member(), ModelMemberInfo.class);
                            if (memberList != null) {
                                // addAll appends, so the rows would double if this response were
                                // handled twice; initData runs only once, from onCreate.
                                economyMemberAdapter.addAll(memberList);
                                economyMemberAdapter.notifyDataSetChanged();
                                // Called after addAll and notifyDataSetChanged, so it runs with
                                // the new rows already in the adapter.
                                UIUtils.setListViewHeightBasedOnChildren(listViewMember);
                            }

                            if (economyInfoList != null) {
                                economyInfoAdapter.addAll(economyInfoList);
                                economyInfoAdapter.notifyDataSetChanged();
                                UIUtils.setListViewHeightBasedOnChildren(listViewEconomy);
                            }
                        }
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error only closes the loading dialog; no toast is shown and the
                    // form stays empty.
                    dismissLoading();
                }
            });

        }
    }
}
