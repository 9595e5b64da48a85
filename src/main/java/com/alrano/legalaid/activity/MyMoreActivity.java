/*
 * Builds the help-and-more menu, where each row opens another screen or runs an action. The rate
 * row appears only when the app's loaded config holds a rate URL. Clearing the cache runs on a
 * background thread, which reports back to the UI thread through a Handler carrying a success or
 * failure code.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.model.ModelConfig;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.DataCleanUtils;
import com.alrano.legalaid.utils.IntentUtils;

public class MyMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_more);

        ((TextView) findViewById(R.id.textHeadTitle)).setText("更多帮助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tvMyIntro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is not called, so this screen stays beneath the splash screen, started
                // here with the again extra set to true.
                Intent mIntent = new Intent(MyMoreActivity.this, SplashActivity.class);
                mIntent.putExtra("again", true);
                startActivity(mIntent);
            }
        });
        findViewById(R.id.tvMyFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyMoreActivity.this, MyMoreFeedbackActivity.class);
                startActivity(mIntent);
            }
        });
        final ModelConfig modelConfig = AppContext.getInstance().getModelConfig();
        // The rate row and its companion view keep their layout visibility unless the config
        // exists and its rate URL has at least one character.
        if (modelConfig != null && modelConfig.getRateurl().length() > 0) {
            findViewById(R.id.tvMyRate).setVisibility(View.VISIBLE);
            findViewById(R.id.tvMyRateView).setVisibility(View.VISIBLE);
            findViewById(R.id.tvMyRate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the rate URL from the config object captured when the screen
                    // was built.
                    IntentUtils.openBrowser(MyMoreActivity.this, modelConfig.getRateurl());
                }
            });
        }
        findViewById(R.id.tvMyVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyMoreActivity.this, MyMoreVersionActivity.class);
                startActivity(mIntent);
            }
        });

        findViewById(R.id.tvMyCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AppContext ac = (AppContext) getApplication();
                // The Handler is created inside the click on the UI thread, so it binds to that
                // thread's looper and its toasts run there while the cleaning runs elsewhere.
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // what is 1 after a clean run and -1 when cleanApplicationData throws.
                        if (msg.what == 1) {
                            UIHelper.ToastMessage(ac, "缓存清除成功");
                        } else {
                            UIHelper.ToastMessage(ac, "缓存清除失败");
                        }
                    }
                };

                // Each tap starts its own thread, so repeated taps can run several cleans at once.
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        try {
                            DataCleanUtils.cleanApplicationData(MyMoreActivity.this);
                            msg.what = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = -1;
                        }
                        handler.sendMessage(msg);
                    }
                }.start();
            }
        });
    }

}
