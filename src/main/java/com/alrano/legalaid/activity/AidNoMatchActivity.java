/*
 * Shows two messages handed over by the caller and offers only a way out: the header back button
 * and the submit button both just close the page.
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

/**
 * 法律援助 – 不符合条件<br/><br/>
 */
public class AidNoMatchActivity extends BaseActivity {
  @Bind(R.id.tvMsg1)
  TextView tvMsg1;
  @Bind(R.id.tvMsg2)
  TextView tvMsg2;
  @Bind(R.id.btnSubmit)
  Button btnSubmit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aid_nomatch);
    ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助");
    Button btnBack = (Button) findViewById(R.id.btnBack);
    btnBack.setVisibility(View.VISIBLE);
    btnBack.setOnClickListener(new View.OnClickListener() {// 返回
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // 接收传递过来的参数
    Intent intent = getIntent();
    // The caller supplies the texts as the "msg1" and "msg2" string extras. A missing extra comes
    // back as null, and the text view then shows nothing.
    String msg1 = intent.getStringExtra("msg1");
    String msg2 = intent.getStringExtra("msg2");

    tvMsg1.setText(msg1);
    tvMsg2.setText(msg2);



  }


}
