package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;

/**
 * The launcher: shows the app's intro and goes on to MainActivity after a moment or on the
 * button. Opened with extra again=true (from "more"), it only shows the intro and its button
 * closes it.
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_MILLIS = 1500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goMain = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final boolean again = getIntent().getBooleanExtra("again", false);
        Button btnEnter = (Button) findViewById(R.id.btnEnter);
        btnEnter.setText(again ? "返回" : "进入");
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(goMain);
                if (again) {
                    finish();
                } else {
                    goMain.run();
                }
            }
        });
        if (!again) {
            handler.postDelayed(goMain, SPLASH_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(goMain);
        super.onDestroy();
    }
}
