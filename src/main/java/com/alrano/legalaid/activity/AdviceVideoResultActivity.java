/*
 * Shows two messages handed in by the starting Intent under the extras msg1 and msg2. The back
 * button only closes the screen, and the submit button closes it and then opens the home screen.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.ui.UIHelper;

/**
 * 来访界面
 */
public class AdviceVideoResultActivity extends BaseActivity {

    @Bind(R.id.btnSubmit) Button btnSubmit;
    @Bind(R.id.tvMsg1) TextView tvMsg1;
    @Bind(R.id.tvMsg2) TextView tvMsg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById below only finds views after it is in
        // place.
        setContentView(R.layout.activity_advice_video_result);
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("来访咨询申请表");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviceVideoResultActivity.this.finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called before showHome, so this screen is closed and does not stay
                // beneath the home screen.
                AdviceVideoResultActivity.this.finish();
                UIHelper.showHome(AdviceVideoResultActivity.this);
            }
        });

        Intent intent = getIntent();
        String msg1 = intent.getStringExtra("msg1");
        String msg2 = intent.getStringExtra("msg2");
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);
    }
}
