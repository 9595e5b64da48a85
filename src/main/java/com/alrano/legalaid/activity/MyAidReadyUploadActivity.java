/*
 * Lets a logged-in user attach one file to each required material of a legal-aid case and upload
 * them, or start a video call about the case. onCreate reads the case id from the intent, and
 * initView fetches the case from aid_ready.php, which fills modelMsg, the shared material list and
 * the adapter. Each row's upload button opens a chooser whose result comes back through
 * onActivityResult, which stores the path on that material and enables submit once every material
 * has one. saveData then compresses the local images, matches them back to materials by file name
 * and posts them as attach<id> form files, moving to the result screen on success.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.OkHttpUtils;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.http.builder.PostFormBuilder;
import com.alrano.legalaid.http.callback.StringCallback;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelResponseAid;
import com.alrano.legalaid.model.ModelVideoParameter;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.FileUtils;
import com.alrano.legalaid.utils.ImgCompressUtils;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MyAidReadyUploadActivity extends BaseActivity {
    @Bind(R.id.tvAnyouTitle)
    TextView tvAnyouTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    // 视频布局
    @Bind(R.id.ivVideo)
    ImageView ivVideo;

    /**
     * The case loaded from aid_ready.php; it stays null until that request succeeds, and it is
     * passed on to the result screen after upload.
     */
    ModelResponseAid modelMsg;
    /**
     * Case id taken from the "id" intent extra, defaulting to 0, and sent as the "aid" parameter.
     */
    int aid;
    /**
     * Materials of the case; this same list object is handed to the adapter, so setFile_url on an
     * element shows up after notifyDataSetChanged.
     */
    ArrayList<ModelMaterial> list;
    MateriaAdapter adapter;
    private int pno = 1;
    private boolean isLoadAll;
    private HashMap<String, String> param;
    private BaseActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_upload);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before initView runs, because the load request sends this value.
        aid = getIntent().getIntExtra("id", 0);

        // initView needs the bound views, so it runs after setContentView; submit starts disabled
        // there.
        initData();
        initView();
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

    }

    /**
     * Returns true only when the list exists and every material has a non-empty file_url. An empty
     * list passes, because the loop never returns false; a null list fails.
     */
    private boolean checkCanSubmit() {
        if (list != null) {
            for (ModelMaterial item : list) {
                Log.e("LegalAid", String.valueOf(item.getFile_url()));
                if (TextUtils.isEmpty(item.getFile_url())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uploads the chosen files. Requires a login and a loaded modelMsg, since its id is sent as
     * "id".
     */
    private void saveData() {
        if (!isLogin(context)) {
            return;
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uid", getModelUser().getUid());
        param.put("token", getModelUser().getToken());
        param.put("id", String.valueOf(modelMsg.getId()));
        final HashMap<String, File> mapFile = new HashMap<String, File>();

        // Collects only local paths. URLs starting with http are treated as already remote, so
        // they are neither compressed nor uploaded.
        List<String> photoPathList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ModelMaterial item = list.get(i);
            String fileurl = item.getFile_url();
            if (!TextUtils.isEmpty(fileurl)) {
                if (!fileurl.startsWith("http")) {
                    photoPathList.add(fileurl);
                }
            }
        }
        // Compression runs asynchronously and reports back through the callback. All later steps,
        // including the upload, happen inside compressFinish.
        ImgCompressUtils.getInstance().compress(context, 2048, photoPathList,
                new ImgCompressUtils.CompressFinishCallBack<List<File>>() {
                    @Override
                    public void compressStart(String message) {
                        showDialog("正在图片压缩中");

                    }

                    @Override
                    public void compressFinish(List<File> files) {
                        dismissLoading();
                        // The upload only starts when compression hands back a non-empty list.
                        // Otherwise the method ends with nothing sent.
                        if (files != null && files.size() > 0) {
                            // 全部压缩完毕
                            for (File temp : files) {
                                Log.e("LegalAid", "图片大小:" + (temp.length() / 1000) + "K"
                                        + ":name-" + temp.getAbsolutePath());
                                // Maps each compressed file back to its material by checking
                                // whether the material's local path contains the file's name. For
                                // example, material id 7 with path ".../IMG_1.jpg" and a
                                // compressed file named IMG_1.jpg gives the form key "attach7".
                                for (ModelMaterial item : list) {

                                    String fileurl = item.getFile_url();
                                    if (TextUtils.isEmpty(fileurl))
                                        continue;

                                    if (!fileurl.startsWith("http")) {
                                        if (fileurl.contains(temp.getName())) {
                                            mapFile.put("attach" + item.getId(),
                                                    temp);
                                        }

                                    }

                                }
                            }

                            // The request carries the uid, token and case id params together with
                            // every attach<id> file in one multipart form post.
                            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                                    .addFiles(mapFile).url(
                                            HttpConfig.DomainPATH
                                                    + "/user/aid_material_upload.php");
                            postFormBuilder.params(param).build().execute(
                                    new StringCallback() {
                                        @Override
                                        public void onBefore(Request request, int id) {
                                            showProcessDialog("正在上传中");
                                        }

                                        @Override
                                        public void onAfter(int id) {
                                        }

                                        @Override
                                        public void onError(Call call, Exception e,
                                                            int id) {
                                            Log.e("LegalAid",
                                                    e.getLocalizedMessage() + ":"
                                                            + e.getMessage());
                                            dismissLoading();
                                            UIHelper.ToastMessage(context,
                                                    "网络出错，请修复后再尝试");
                                        }

                                        @Override
                                        public void inProgress(float progress,
                                                               long total, int id) {
                                            // Scales the progress fraction to a percentage, so
                                            // 0.42 becomes 42.
                                            dialog.setProgress((int) (100 * progress));
                                        }

                                        @Override
                                        public void onResponse(String response,
                                                               int id) {
                                            dismissLoading();
                                            // Only status 1 counts as success. Any other status
                                            // returns here and leaves the user on this screen.
                                            final ModelResponse mHeader = XutilsHttp
                                                    .processResponse(context,
                                                            response);
                                            if (mHeader.getStatus() == 1) {
                                                // The application context is used, so the toast does
                                                // not depend on this activity, which finishes just
                                                // below.
                                                Toast.makeText(
                                                        AppContext.getInstance(),
                                                        mHeader.getMsg(), Toast.LENGTH_SHORT)
                                                        .show();
                                            } else {
                                                return;
                                            }
                                            // Hands the case object to the result screen, then
                                            // closes this one so back navigation skips the upload
                                            // step.
                                            Intent intent = new Intent(context, MyAidReadyResultActivity.class);
                                            intent.putExtra("msgObject", modelMsg);
                                            MyAidReadyUploadActivity.this.finish();
                                            startActivity(intent);
                                        }
                                    });

                        }
                    }

                    @Override
                    public void compressError(String message) {
                        dismissLoading();
                        UIHelper.ToastMessage(context, "图片压缩失败，请重试");

                    }
                });

    }

    /**
     * Wires the video button and loads the case. modelMsg and list are only set in the
     * asynchronous response, so they can still be null when the user clicks.
     */
    void initView() {
        btnSubmit.setEnabled(false);
        ivVideo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLogin(context)) {
                    if (modelMsg != null) {
                        // With a videoflag of 0, the video error screen is shown with the case's
                        // video tip instead of a call.
                        if (modelMsg.getVideoflag() == 0) {
                            Intent intent = new Intent(context,
                                    VideoErrorActivity.class);
                            intent.putExtra("title", "我的援助");
                            intent.putExtra("videotip", modelMsg.getVideotip());
                            startActivity(intent);
                        } else {
                            // Builds the call parameters from the user's identity and the case.
                            // Advid and lid are fixed at 0.
                            ModelVideoParameter videoParameter = new ModelVideoParameter();
                            videoParameter.setUid(getModelUser().getUid());
                            videoParameter.setToken(getModelUser().getToken());
                            videoParameter.setRealname(getModelUser().getRealname());
                            videoParameter.setFish(modelMsg.getFish());
                            videoParameter.setAid(modelMsg.getId());
                            videoParameter.setAdvid(0);
                            videoParameter.setLid(0);
                            videoParameter.setPhone(modelMsg.getPhone());
                            VideoUtils.ConnectVideo(context, videoParameter);
                        }
                    } else {
                        // Clicking before the case loaded, or after loading failed, closes the
                        // screen.
                        UIHelper.ToastMessage(context, "初始化失败，请重试");
                        finish();
                    }
                }
            }
        });
        // The case is only requested when the user is logged in. Otherwise the list stays empty
        // and modelMsg stays null.
        if (isLogin(context)) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());
            param.put("aid", String.valueOf(aid));
            showLoading();
            XutilsHttp.getInstance().post(
                    HttpConfig.DomainPATH + "/user/aid_ready.php", param,
                    new XutilsHttp.XCallBack() {

                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            final ModelResponse mHeader = XutilsHttp
                                    .processResponse(context, result);
                            // Any status other than 1 stops here without filling the list, so no
                            // rows appear.
                            if (mHeader.getStatus() == 1) {

                            } else {
                                return;
                            }
                            // The case JSON sits in the response data. A parse result of null
                            // leaves the list and title unset.
                            modelMsg = JsonUtils.stringToObject(
                                    mHeader.getData(), ModelResponseAid.class);
                            if (modelMsg != null) {
                                list = modelMsg.getMaterial();
                                tvAnyouTitle.setText(modelMsg.getCase_reason());
                                adapter = new MateriaAdapter(context, list);
                                listView.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });
        }

    }

    private void initData() {

    }

    private boolean checkData() {
        return false;
    }

    /**
     * Shows one row per material, with the material's name, a view button and an upload button.
     */
    private class MateriaAdapter extends BaseAdapter {
        private BaseActivity context;
        private List<ModelMaterial> list = null;

        public MateriaAdapter(BaseActivity context, List<ModelMaterial> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelMaterial getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the rows have no separate key.
            return position;
        }

        /**
         * Reuses recycled row views through the ViewHolder stored in the tag. Listeners are set
         * again on every call because they capture this row's item and position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ModelMaterial item = getItem(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_my_aid_upload_item, null);
                viewHolder.tvNote = (TextView) convertView.findViewById(R.id.tvNote);
                viewHolder.btnLook = (TextView) convertView.findViewById(R.id.btnLook);
                viewHolder.btnUpload = (TextView) convertView.findViewById(R.id.btnUpload);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvNote.setText(item.getName());
            // The view button is hidden while the material has no file_url, so it never opens an
            // empty path.
            viewHolder.btnLook.setVisibility(TextUtils.isEmpty(item.getFile_url()) ? View.INVISIBLE : View.VISIBLE);
            viewHolder.btnUpload.setVisibility(View.VISIBLE);
            viewHolder.btnUpload.setText(" +上传");
            viewHolder.btnLook.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery gets a single-image list, so position 0 is always the chosen
                    // image.
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(item.getFile_url());
                    Intent intent = new Intent(context, ImageGalleryActivity.class);
                    intent.putStringArrayListExtra("images", imageList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
            viewHolder.btnUpload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two request codes are passed: the row position, and that position plus
                    // 10000. onActivityResult tells the two apart by checking for 10000 or more.
                    showTypeDialog(context, position, position + 10000);
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the three row views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        TextView tvNote;
        TextView btnLook;
        TextView btnUpload;

    }


    /**
     * Writes the chosen file path onto the material at the row encoded in the request code, then
     * refreshes the list and may enable submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("LegalAid", "requestCode=" + requestCode + "resultCode" + resultCode);
        // 回调
        if (requestCode >= 0) {
            // 选择文件
            if (resultCode == RESULT_OK) {
                Log.e("LegalAid", "requestCode=" + requestCode + "resultCode" + resultCode);
                // Codes of 10000 or more come from the camera path. Subtracting 10000 gives back
                // the row, so 10003 becomes row 3. This branch keeps mFilePath as it was when the
                // result arrived.
                if (requestCode >= 10000) {
                    // 拍照
                    requestCode = requestCode - 10000;
                } else {
                    // 选择图片
                    mFilePath = "";// 保存文件路径
                    // For a picked file, the returned Uri is resolved to a path. With no data, the
                    // path stays empty.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        mFilePath = FileUtils.getUriPath(context, uri);
                    }
                }
                // Assumes the case is loaded and the row index is still in range. The stored path
                // is what checkCanSubmit and saveData read.
                list.get(requestCode).setFile_url(mFilePath);
                adapter.notifyDataSetChanged();
                // Submit is only ever enabled here, once every material has a path. Nothing in the
                // code disables it again.
                if (checkCanSubmit()) {
                    btnSubmit.setEnabled(true);
                }
            }
        }
    }


}
