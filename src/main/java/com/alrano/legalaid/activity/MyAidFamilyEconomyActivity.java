/*
 * Shows a family economy record in read-only text views. onCreate sets the layout and the header
 * title, and makes the back and submit buttons finish the screen. It then calls initData, which
 * reads the Serializable extra "object" and copies seven of its getters into the matching views.
 * initData writes straight into the @Bind fields, so they must be bound before it runs.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.model.ModelEconomyInfo;

public class MyAidFamilyEconomyActivity extends BaseActivity {

    /**
     * Holds the record passed in the intent; it stays null when the caller sent no "object" extra.
     */
    ModelEconomyInfo modelEconomyInfo;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etRelation)
    TextView etRelation;
    @Bind(R.id.etGongzi)
    TextView etGongzi;
    @Bind(R.id.etJingying)
    TextView etJingying;
    @Bind(R.id.etCaichan)
    TextView etCaichan;
    @Bind(R.id.etZhuanyi)
    TextView etZhuanyi;
    @Bind(R.id.etAllin)
    TextView etAllin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_family_economy);
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("申请人家庭经济状况");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit sends no result back to the caller; it closes the screen just as the back button
        // does.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    protected void initData() {
        // The cast assumes that "object" holds a ModelEconomyInfo; any other Serializable type
        // throws ClassCastException here.
        modelEconomyInfo = (ModelEconomyInfo) getIntent().getSerializableExtra("object");
        // With no extra, every view keeps the text its layout gives it.
        if (modelEconomyInfo != null) {
            etName.setText(modelEconomyInfo.getJname());
            etRelation.setText(modelEconomyInfo.getJrelate());
            etGongzi.setText(modelEconomyInfo.getJwage());
            etJingying.setText(modelEconomyInfo.getJmanage());
            etCaichan.setText(modelEconomyInfo.getJpro());
            etZhuanyi.setText(modelEconomyInfo.getJmeta());
            etAllin.setText(modelEconomyInfo.getJtotal());
        }
    }
}
