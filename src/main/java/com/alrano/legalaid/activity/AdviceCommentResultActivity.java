/*
 * Shows the outcome of a submitted visit consultation application. onCreate sets the same title as
 * the form, reads the msg1 and msg2 extras that AdviceCommentDetailActivity puts in its intent,
 * and writes them into the two text views. The back button only finishes, while the submit button
 * finishes and then opens the home screen.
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

//来访咨询申请提交结果
public class AdviceCommentResultActivity extends BaseActivity {

    @Bind(R.id.tvMsg1)
    TextView tvMsg1;
    @Bind(R.id.tvMsg2)
    TextView tvMsg2;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_comment_result);
        //init title
        TextView tvTitle = (TextView) findViewById(R.id.textHeadTitle);
        tvTitle.setText("来访咨询申请表");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String msg1 = intent.getStringExtra("msg1");
        String msg2 = intent.getStringExtra("msg2");
        // A missing extra gives null, which TextView shows as empty text.
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);
        btnSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                // finish comes before showHome, so this result screen is closed while home opens.
                UIHelper.showHome(AdviceCommentResultActivity.this);
            }
        });
    }
}
