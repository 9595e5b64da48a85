/*
 * Shows the app's version, an image loaded from the shared config's qcappurl, and the config's
 * support text. The version comes from the package manager. The image and support text keep their
 * layout defaults when the config is null.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.model.ModelConfig;
import com.squareup.picasso.Picasso;

public class MyMoreVersionActivity extends BaseActivity {

    private Activity context;
    @Bind(R.id.tvSupport)
    TextView tvSupport;
    @Bind(R.id.imgQC)
    ImageView imgQC;
    @Bind(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_more_version);
        context = this;

        ((TextView) findViewById(R.id.textHeadTitle)).setText("App版本显示");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvVersion.setText(getVersion());
        ModelConfig mConfig = AppContext.getInstance().getModelConfig();
        if (mConfig != null) {
            // The bundled placeholder stays in view while the image loads and replaces it if the
            // load fails.
            Picasso.with(context)
                    .load(mConfig.getQcappurl())
                    .placeholder(R.drawable.my_more_qr)
                    .error(R.drawable.my_more_qr)
                    .tag(context)
                    .into(imgQC);
            tvSupport.setText(mConfig.getSupport());
        }
    }

    /**
     * Looks up this package's own info with flags 0 and puts V before its versionName, so a
     * versionName of 2.3.1 gives V2.3.1. Any exception, such as the package not being found, falls
     * back to V1.0.0.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "V" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "V1.0.0";
        }
    }

}
