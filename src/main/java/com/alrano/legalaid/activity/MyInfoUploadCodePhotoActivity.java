/*
 * Lets a logged-in user pick photos of both sides of an ID card and upload them. onCreate shows
 * any image URLs passed in the intent. Tapping an image view opens a source dialog, and its result
 * comes back through onActivityResult, which stores a local path for that side and enables submit
 * once both sides are picked. Submit posts uid, token and only the local files as a multipart
 * request. On success it hands the server's card image addresses back to the caller and closes.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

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

public class MyInfoUploadCodePhotoActivity extends BaseActivity {

    private BaseActivity context;
    /**
     * Each flag records that its side was picked on this screen. Each string holds either a remote
     * URL from the intent or a local file path.
     */
    private boolean imageFaceState, imageObverseState;
    private String imageFace, imageObverse;

    @Bind(R.id.ivObverse)
    ImageView ivObverse;
    @Bind(R.id.ivFace)
    ImageView ivFace;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_uploadcodephoto);
        context = this;

        imageFaceState = false;
        imageObverseState = false;
        // Either extra may be absent, which leaves the string null; the isEmpty checks below then
        // skip loading.
        imageFace = getIntent().getStringExtra("urlfacade");
        imageObverse = getIntent().getStringExtra("urlobverse");
        if (!TextUtils.isEmpty(imageFace)) {
            // The placeholder is also the error image, so a failed load still shows the blank card
            // side; the tag groups these loads under this activity.
            Picasso.with(context)
                    .load(imageFace)
                    .placeholder(R.drawable.my_upload_code_f)
                    .error(R.drawable.my_upload_code_f)
                    .tag(context)
                    .into(ivFace);
        }
        if (!TextUtils.isEmpty(imageObverse)) {
            Picasso.with(context)
                    .load(imageObverse)
                    .placeholder(R.drawable.my_upload_code_b)
                    .error(R.drawable.my_upload_code_b)
                    .tag(context)
                    .into(ivObverse);
        }

        ((TextView) findViewById(R.id.textHeadTitle)).setText("实名认证");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Submit starts disabled even when both URLs came in, so the user must pick both sides
        // here before uploading.
        btnSubmit.setEnabled(false);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post is built only when isLogin passes.
                if (isLogin(context)) {
                    HashMap<String, String> mapPost = new HashMap<String, String>();
                    mapPost.put("uid", getModelUser().getUid());
                    mapPost.put("token", getModelUser().getToken());
                    // The face image goes out under the part name attach2 and the obverse image
                    // under attach3.
                    HashMap<String, File> mapFile = new HashMap<String, File>();
                    // Only locally picked images are uploaded; remote URLs are already on the server
                    if (!TextUtils.isEmpty(imageFace))
                        if (imageFace.startsWith("http")) {

                        } else {
                            mapFile.put("attach2", new File(imageFace));
                        }
                    if (!TextUtils.isEmpty(imageObverse))
                        if (imageObverse.startsWith("http")) {

                        } else {
                            mapFile.put("attach3", new File(imageObverse));
                        }
                    // showProcessDialog opens the dialog that inProgress updates, onError and
                    // onResponse each call dismissLoading, and onAfter does nothing.
                    OkHttpUtils.post()
                            .addFiles(mapFile).url(HttpConfig.DomainPATH + "/user/name_auth.php")
                            .params(mapPost)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            showProcessDialog("正在上传中");
                        }

                        @Override
                        public void onAfter(int id) {

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissLoading();
                            UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, response);
                            // With any status other than 1, the screen stays open and nothing more
                            // is done beyond what processResponse does.
                            if (mHeader.getStatus() == 1) {
                                Toast.makeText(AppContext.getInstance(), mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                                ModelAuthInfo mAuth = JsonUtils.stringToObject(mHeader.getData(), ModelAuthInfo.class);
                                // When the data does not parse, the screen closes without
                                // setResult, so the caller gets RESULT_CANCELED and no card
                                // addresses.
                                if (mAuth != null) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("cardfacade", mAuth.getId_card_facade());
                                    mIntent.putExtra("cardobverse", mAuth.getId_card_obverse());
                                    setResult(RESULT_OK, mIntent);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // The upload fraction is scaled to a percent and truncated, so 0.425
                            // becomes 42.
                            dialog.setProgress((int) (100 * progress));
                        }
                    });
                }
            }
        });

        ivFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each side passes two codes 10000 apart: 1001 and 11001 for the face, 1002 and
                // 11002 for the obverse.
                showTypeDialog(context, 1001, 11001);
            }
        });
        ivObverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog(context, 1002, 11002);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode=" + requestCode + "resultCode" + resultCode);
        // A cancelled pick or capture changes nothing.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            // Camera requests are offset by 10000; gallery results carry the image in data
            if (requestCode >= 10000) {
                // For example, 11002 becomes 1002 and is handled as the obverse. The image comes
                // from mUriForFile and the path from mFilePath as it stands, with no empty check
                // on this branch.
                requestCode -= 10000;
                uri = mUriForFile;
            } else {
                // mFilePath is cleared first so that a failed path lookup cannot reuse the
                // previous pick's path.
                mFilePath = "";
                if (data != null) {
                    if (data.getData() != null) {
                        uri = data.getData();
                        mFilePath = FileUtils.getUriPath(context, uri);
                    }
                }
                // A pick that gives no file leaves the side as it was.
                if (TextUtils.isEmpty(mFilePath)) {
                    return;
                }
            }
            // Any other code is ignored, even after a successful result.
            if (requestCode == 1001) {
                imageFaceState = true;
                imageFace = mFilePath;
                ivFace.setImageURI(uri);
                checkButtonState();
            } else if (requestCode == 1002) {
                imageObverseState = true;
                imageObverse = mFilePath;
                ivObverse.setImageURI(uri);
                checkButtonState();
            }
        }
    }

    /**
     * Submit is enabled only here and is never disabled again. Both flags must be true, and only
     * onActivityResult sets them.
     */
    private void checkButtonState() {
        if (imageFaceState & imageObverseState) {
            btnSubmit.setEnabled(true);
        }
    }
}
