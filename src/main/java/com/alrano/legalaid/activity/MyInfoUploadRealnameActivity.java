/*
 * Lets the user replace the real-name half-body photo and uploads it. onCreate shows the current
 * photo from the url extra, and a tap opens BaseActivity's gallery-or-camera dialog with this
 * screen's two request codes. onActivityResult turns either result into a local path in imagePhoto
 * and enables submit. upload posts that file with the stored uid and token, drives the progress
 * dialog, and on status 1 returns the new photo's URL to the caller.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.OkHttpUtils;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.http.callback.StringCallback;
import com.alrano.legalaid.model.ModelAuthInfo;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.FileUtils;
import com.alrano.legalaid.utils.JsonUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Real-name check: the half-body photo. Extra url is the current photo; the user picks a new one
 * (gallery or camera), it is uploaded as multipart attach1 to /user/name_auth.php, and the
 * stored photo's URL is returned as result extra halfphoto.
 */
public class MyInfoUploadRealnameActivity extends BaseActivity {
    /**
     * The two codes tell onActivityResult whether a result came from the gallery or from the
     * camera.
     */
    private static final int REQUEST_ALBUM = 1003;
    private static final int REQUEST_CAMERA = 11003;

    private BaseActivity context;
    private ImageView ivPhoto;
    private Button btnSubmit;
    /**
     * The picked photo's local path; empty until one is picked.
     */
    private String imagePhoto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_upload_realname);
        context = this;

        ((TextView) findViewById(R.id.textHeadTitle)).setText("实名认证");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // With no url extra the view keeps its layout image until a photo is picked.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.my_pic)
                    .error(R.drawable.my_pic)
                    .into(ivPhoto);
        }
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog(context, REQUEST_ALBUM, REQUEST_CAMERA);
            }
        });

        // Enabled once a new photo is picked.
        btnSubmit.setEnabled(false);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void upload() {
        // Does nothing without a stored user (isLogin shows a toast) or before a photo is picked.
        if (!isLogin(context) || TextUtils.isEmpty(imagePhoto)) {
            return;
        }
        HashMap<String, String> mapPost = new HashMap<String, String>();
        mapPost.put("uid", getModelUser().getUid());
        mapPost.put("token", getModelUser().getToken());
        HashMap<String, File> mapFile = new HashMap<String, File>();
        mapFile.put("attach1", new File(imagePhoto));
        // Multipart post: the uid and token form fields plus the photo file under attach1.
        OkHttpUtils.post().addFiles(mapFile).url(HttpConfig.DomainPATH + "/user/name_auth.php")
                .params(mapPost)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // Opens the horizontal dialog that inProgress fills and dismissLoading closes.
                showProcessDialog("正在上传中");
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Closes the dialog and keeps the screen open, so the user can tap submit again.
                dismissLoading();
                UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                ModelResponse mHeader = XutilsHttp.processResponse(context, response);
                // Any status other than 1 leaves the screen open with the picked photo.
                if (mHeader.getStatus() == 1) {
                    Toast.makeText(AppContext.getInstance(), mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                    ModelAuthInfo mAuth = JsonUtils.stringToObject(mHeader.getData(), ModelAuthInfo.class);
                    // When the data does not parse, the screen still finishes but sets no result,
                    // so the caller gets RESULT_CANCELED.
                    if (mAuth != null) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("halfphoto", mAuth.getHalf_photo());
                        setResult(RESULT_OK, mIntent);
                    }
                    finish();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1, so 0.37 sets the bar to 37.
                dialog.setProgress((int) (100 * progress));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier photo and the submit state.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            // Cleared first so that a gallery result without a Uri cannot reuse the path of an
            // earlier camera shot.
            mFilePath = "";
            if (data != null && data.getData() != null) {
                mFilePath = FileUtils.getUriPath(context, data.getData());
            }
        } else if (requestCode != REQUEST_CAMERA) {
            // Results for other request codes are not this screen's.
            return;
        }
        // For the camera, mFilePath is the file showTypeDialog made.
        if (!TextUtils.isEmpty(mFilePath)) {
            imagePhoto = mFilePath;
            Picasso.with(context)
                    .load(new File(imagePhoto))
                    .placeholder(R.drawable.my_pic)
                    .error(R.drawable.my_pic)
                    .into(ivPhoto);
            // Submit is enabled only once a non-empty path is in imagePhoto.
            btnSubmit.setEnabled(true);
        }
    }
}
