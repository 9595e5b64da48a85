/*
 * Shows the two result messages for a legal aid submission and then leads back to the home screen.
 * onCreate sets the layout and the header title, reads the "msgObject" extra into modelMsg, and
 * writes its two messages into the labels. Back opens home; submit finishes this screen and then
 * opens home.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.model.ModelResponseAid;
import com.alrano.legalaid.ui.UIHelper;

public class MyAidReadyResultActivity extends BaseActivity {
    private Activity context;
    private ModelResponseAid modelMsg;
    @Bind(R.id.tvMsg1)
    TextView tvMsg1;
    @Bind(R.id.tvMsg2)
    TextView tvMsg2;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_result);
        context = this;
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("法律援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the home screen through UIHelper.showHome instead of returning to
                // the previous screen.
                UIHelper.showHome(context);
            }
        });
        // The caller must put a ModelResponseAid under "msgObject", because both message labels
        // are filled from it on the next lines.
        modelMsg = (ModelResponseAid) getIntent().getSerializableExtra("msgObject");
        tvMsg1.setText(modelMsg.getMsg1());
        tvMsg2.setText(modelMsg.getMsg2());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called before showHome, so this result screen is not left behind the
                // home screen.
                finish();
                UIHelper.showHome(context);
            }
        });
    }
}
