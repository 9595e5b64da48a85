/*
 * Shows one family member record in read-only text views. onCreate sets the layout and the header
 * title, makes the back and submit buttons finish the screen, and then calls initData. initData
 * reads the Serializable extra "object" and copies six of its getters into the matching views. The
 * @Bind fields must already be bound when initData writes to them.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.model.ModelMemberInfo;

public class MyAidMemberInfoActivity extends BaseActivity {

    @Bind(R.id.etSex)
    TextView etSex;
    /**
     * Holds the record passed in the intent; it stays null when the "object" extra is missing.
     */
    ModelMemberInfo modelMemberInfo;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etAge)
    TextView etAge;
    @Bind(R.id.etRelation)
    TextView etRelation;
    @Bind(R.id.etWorkplace)
    TextView etWorkplace;
    @Bind(R.id.etJob)
    TextView etJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_member_info);
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("申请人家庭成员情况");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit saves nothing; it closes the screen just as back does.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    protected void initData() {
        // The cast expects a ModelMemberInfo under "object"; any other Serializable type throws
        // ClassCastException here.
        modelMemberInfo = (ModelMemberInfo) getIntent().getSerializableExtra("object");
        // Without the extra, each view keeps its layout text.
        if (modelMemberInfo != null) {
            etName.setText(modelMemberInfo.getFname());
            etSex.setText(modelMemberInfo.getFsex());
            etAge.setText(modelMemberInfo.getFage());
            etRelation.setText(modelMemberInfo.getFrelate());
            etWorkplace.setText(modelMemberInfo.getFconpany());
            etJob.setText(modelMemberInfo.getFpro());
        }
    }
}
