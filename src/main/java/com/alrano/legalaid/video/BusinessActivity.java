package com.alrano.legalaid.video;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.ui.UIHelper;
import com.valvirex.sdk.otf.NemoSDK;

/**
 * The video call screen. Extra fish is the number to call (the caller's number when extra
 * incoming is true, then the call waits for 接听). It shows the call's state and hangs up. The
 * callers also pass aid and advid (the application or advice the call is about); the SDK's call
 * takes only the number, so they are not read.
 */
public class BusinessActivity extends BaseActivity {
    private TextView tvCallState;
    private Button btnAnswer;

    private final NemoSDK.CallStateListener callStateListener = new NemoSDK.CallStateListener() {
        @Override
        public void onCallStateChange(NemoSDK.CallState state, String reason) {
            switch (state) {
                case CONNECTING:
                    tvCallState.setText("呼叫中");
                    break;
                case CONNECTED:
                    tvCallState.setText("已接通");
                    btnAnswer.setVisibility(View.GONE);
                    break;
                default:
                    tvCallState.setText("已挂断");
                    UIHelper.ToastMessage(BusinessActivity.this, reason);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        String number = getIntent().getStringExtra("fish");
        boolean incoming = getIntent().getBooleanExtra("incoming", false);

        ((TextView) findViewById(R.id.textHeadTitle)).setText("视频通话");
        ((TextView) findViewById(R.id.tvCallNumber)).setText(number);
        tvCallState = (TextView) findViewById(R.id.tvCallState);
        btnAnswer = (Button) findViewById(R.id.btnAnswer);
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NemoSDK.getInstance().answerCall();
            }
        });
        findViewById(R.id.btnHangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangup();
            }
        });

        NemoSDK.getInstance().setCallStateListener(callStateListener);
        if (incoming) {
            tvCallState.setText("来电");
            btnAnswer.setVisibility(View.VISIBLE);
        } else {
            btnAnswer.setVisibility(View.GONE);
            NemoSDK.getInstance().makeCall(number);
        }
    }

    private void hangup() {
        NemoSDK.getInstance().hangup();
        finish();
    }

    @Override
    public void onBackPressed() {
        hangup();
    }

    @Override
    protected void onDestroy() {
        NemoSDK.getInstance().setCallStateListener(null);
        NemoSDK.getInstance().hangup();
        super.onDestroy();
    }
}
