package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.ui.UIHelper;

/**
 * 法律援助 – 结果页面 of the older application screen: shows extras msg1 and msg2 on the live
 * result layout. The caller also passes fish (the video number) and aid (the application id); the
 * live result has no video row, so they are not read.
 */
public class FLYZResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_result);
        ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showHome(FLYZResultActivity.this);
            }
        });
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvMsg1)).setText(intent.getStringExtra("msg1"));
        ((TextView) findViewById(R.id.tvMsg2)).setText(intent.getStringExtra("msg2"));
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                UIHelper.showHome(FLYZResultActivity.this);
            }
        });
    }
}
