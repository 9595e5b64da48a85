/*
 * Displays one family member of an aid applicant in read-only fields. onCreate sets the layout and
 * title and wires both the back button and the submit button to close the screen. initData then
 * fills the six fields from a ModelMemberInfo passed as the serializable extra "object". No data
 * is sent or saved here.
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

public class MyYZMemberInfoActivity extends BaseActivity {

    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etSex)
    TextView etSex;
    @Bind(R.id.etAge)
    TextView etAge;
    @Bind(R.id.etRelation)
    TextView etRelation;
    @Bind(R.id.etWorkplace)
    TextView etWorkplace;
    @Bind(R.id.etJob)
    TextView etJob;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    ModelMemberInfo modelMemberInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_member_info);
        ((TextView) findViewById(R.id.textHeadTitle)).setText("申请人家庭成员情况");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit only closes the screen; nothing shown here is saved or returned to the caller.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyYZMemberInfoActivity.this.finish();
            }
        });
        initData();
    }


    protected void initData() {
        // When the intent carries no "object" extra the result is null, and every field keeps its
        // layout text.
        modelMemberInfo=(ModelMemberInfo) getIntent().getSerializableExtra("object");
        if(modelMemberInfo!=null){
            etName.setText(modelMemberInfo.getFname());
            etSex.setText(modelMemberInfo.getFsex());
            etAge.setText(modelMemberInfo.getFage());
            etRelation.setText(modelMemberInfo.getFrelate());
            etWorkplace.setText(modelMemberInfo.getFconpany());
            etJob.setText(modelMemberInfo.getFpro());
        }
    }
}
