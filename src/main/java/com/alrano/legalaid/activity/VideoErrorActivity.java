/*
 * Shows a notice that a video cannot be played. The header title comes from the "title" extra and
 * the message from the "videotip" extra, and the back button closes the screen.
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

/**
 * 视频无法播放
 */
public class VideoErrorActivity extends BaseActivity {

    private Activity context;

    @Bind(R.id.tvVideoTip)
    TextView tvVideoTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_error);
        context = this;
        TextView tvTitle = (TextView) findViewById(R.id.textHeadTitle);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra gives null, which TextView.setText shows as empty text.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);

        String tip = intent.getStringExtra("videotip");
        tvVideoTip.setText(tip);
    }
}
