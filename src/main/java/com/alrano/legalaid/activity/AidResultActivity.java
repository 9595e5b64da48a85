/*
 * Shows the outcome of a legal-aid request from a ModelResponseAid passed in by the caller,
 * putting its two messages into tvMsg1 and tvMsg2. Both buttons lead to the home screen through
 * UIHelper.showHome, and only the submit button also finishes this activity first.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.model.ModelResponseAid;
import com.alrano.legalaid.ui.UIHelper;

/**
 * 法律援助 – 结果页面<br/>
 */
public class AidResultActivity extends BaseActivity {

    @Bind(R.id.tvMsg1)
    TextView tvMsg1;
    @Bind(R.id.tvMsg2)
    TextView tvMsg2;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    private Activity context;
    /**
     * Holds the deserialized result, which is read once in onCreate.
     */
    private ModelResponseAid modelMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_result);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View v) {
                UIHelper.showHome(context);
            }
        });
        // 接收传递过来的参数
        Intent intent = getIntent();
        // The caller must put a ModelResponseAid under "msgObject", because the next two lines
        // read its messages without a null check.
        modelMsg = (ModelResponseAid) intent.getSerializableExtra("msgObject");
        tvMsg1.setText(modelMsg.getMsg1());
        tvMsg2.setText(modelMsg.getMsg2());

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                UIHelper.showHome(context);
            }
        });

    }
}
