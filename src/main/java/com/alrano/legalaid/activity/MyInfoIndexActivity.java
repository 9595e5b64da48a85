/*
 * Menu screen for the user's own information. It sets the header title and shows a back button
 * that finishes the activity. Three entries each start one screen: MyInfoRealnameActivity,
 * MyAccountInfoActivity or MyInfoPwdActivity. Each starts on top of this activity without
 * finishing it, so going back returns here.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;

public class MyInfoIndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_info_index);

        TextView title = (TextView) findViewById(R.id.textHeadTitle);
        title.setText("我的信息");

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The entry views are looked up only to attach listeners and are not kept in fields.
        findViewById(R.id.tvPersonSMRZ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoIndexActivity.this, MyInfoRealnameActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.tvPersonZH).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoIndexActivity.this, MyAccountInfoActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.tvPersonPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoIndexActivity.this, MyInfoPwdActivity.class);
                startActivity(intent);
            }
        });
    }
}
