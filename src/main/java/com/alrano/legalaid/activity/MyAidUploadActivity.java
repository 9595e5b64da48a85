/*
 * Lets the user attach a file to each case material in a list and then upload the new files.
 * onCreate reads the material list, the title, statusid and aid from the launching Intent.
 * MateriaAdapter shows one row per material with a view button and an upload button. When a row's
 * upload request returns, onActivityResult writes the path into that row's material and enables
 * submit. saveData then compresses the local paths and posts them with uid, token and aid as one
 * multipart form, and closes the screen on status 1.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.FileUtils;
import com.alrano.legalaid.utils.ImgCompressUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 我的资料上传
 */
public class MyAidUploadActivity extends BaseActivity {

    /**
     * Holds this same activity, so inner listeners and the adapter can pass it where a
     * BaseActivity is needed.
     */
    private BaseActivity context;
    private boolean isLoadAll;
    private int pno = 1;

    private HashMap<String, String> param;
    /**
     * The materials from the "object" extra. The adapter wraps this same list, so paths set here
     * appear after notifyDataSetChanged.
     */
    ArrayList<ModelMaterial> list;
    /**
     * The status from the Intent, 0 if absent. Rows show an upload button only when it is 1 or 3.
     */
    int statusid;
    /**
     * Sent as the "id" form field on upload. It is 0 if the extra is absent.
     */
    int aid;

    @Bind(R.id.tvAnyouTitle)
    TextView tvAnyouTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    MateriaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_upload);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("案件材料上传");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This must run before initView, which hands this list to the adapter.
        list= (ArrayList<ModelMaterial>) getIntent().getSerializableExtra("object");
        String  anyouname=getIntent().getStringExtra("anyouname");
        tvAnyouTitle.setText(anyouname);
        statusid=getIntent().getIntExtra("statusid",0);
        aid=getIntent().getIntExtra("aid",0);
        initData();
        initView();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Does nothing unless isLogin passes. Only materials whose file_url is non-empty and does not
     * start with "http" count as newly picked local files, so rows that still hold a server URL
     * are not sent again. The form is posted only from compressFinish, so the request carries the
     * compressed files and never the raw picks.
     */
    private void saveData() {
        if (isLogin(context)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());
            param.put("id", String.valueOf(aid));
            // This map is final so the compression callback can fill it. Its keys come from
            // material ids.
            final HashMap<String, File> mapFile = new HashMap<>();


            List<String> photoPathList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String fileurl = list.get(i).getFile_url();
                if (!TextUtils.isEmpty(fileurl)&&!fileurl.startsWith("http")) {
                    photoPathList.add(fileurl);
                }
            }
            // The loading dialog shown in compressStart is dismissed in both compressFinish and
            // compressError.
            ImgCompressUtils.getInstance().compress(context, 2048, photoPathList, new ImgCompressUtils.CompressFinishCallBack<List<File>>() {
                @Override
                public void compressStart(String msg) {
                    showDialog("正在图片压缩中");
                }

                @Override
                public void compressFinish(List<File> files) {
                    dismissLoading();
                    // With a null or empty result nothing is posted and the screen stays open.
                    if (files != null && files.size() > 0) {
                        // Each compressed file is matched back to a material by name. For example,
                        // a material with id 7 whose local path contains the file's name stores
                        // that file under "attach7". A name found in several paths is stored under
                        // every matching key.
                        for (File temp : files) {
                            Log.e("LegalAid", "图片大小:" + temp.length() / 1000L + "K:name-" + temp.getAbsolutePath());
                            for (ModelMaterial modelMaterial : list) {
                                String fileurl = modelMaterial.getFile_url();
                                if (!(TextUtils.isEmpty(fileurl)||fileurl.startsWith("http"))) {
                                    if (fileurl.contains(temp.getName())) {
                                        mapFile.put("attach" + modelMaterial.getId(), temp);
                                    }
                                }
                            }
                        }
                        PostFormBuilder builder = OkHttpUtils.post()
                                .addFiles(mapFile)
                                .url(HttpConfig.DomainPATH + "/user/aid_material_upload.php");

                        builder.params(param)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onBefore(Request request, int id) {
                                        // The progress dialog opened here is updated by inProgress
                                        // and dismissed by onError and onResponse.
                                        showProcessDialog("正在上传中");
                                    }

                                    @Override
                                    public void onAfter(int id) {

                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("LegalAid", e.getLocalizedMessage() + ":" + e.getMessage());
                                        dismissLoading();
                                        UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        dismissLoading();
                                        ModelResponse mHeader = XutilsHttp.processResponse(context, response);
                                        // Only status 1 shows the server message and closes the
                                        // screen. Any other status leaves the user here, with the
                                        // chosen paths still in the list.
                                        if (mHeader.getStatus() == 1) {
                                            UIHelper.ToastMessage(AppContext.getInstance(), mHeader.getMsg(), android.widget.Toast.LENGTH_SHORT);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void inProgress(float progress, long total, int id) {
                                        // Progress arrives as a fraction, so 0.37 shows as 37.
                                        dialog.setProgress((int) (100 * progress));
                                    }

                                });
                    }
                }

                @Override
                public void compressError(String msg) {
                    dismissLoading();
                    UIHelper.ToastMessage(context, "图片压缩失败，请重试");
                }
            });
        }
    }


    /**
     * Submit starts disabled and is enabled only in onActivityResult, so nothing can be uploaded
     * before a file has been chosen.
     */
    void initView() {
        btnSubmit.setEnabled(false);
        adapter = new MateriaAdapter(context, list);
        listView.setAdapter(adapter);
    }

    private boolean checkData() {

        return false;
    }

    private void initData() {


    }

    /**
     * Stores a row's child views on the row through setTag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView tvNote;
        TextView btnLook;
        TextView btnUpload;
    }

    /**
     * The row position serves as the item id and as the list index that onActivityResult uses.
     */
    private class MateriaAdapter extends BaseAdapter {
        private List<ModelMaterial> list = null;
        private BaseActivity context;

        public MateriaAdapter(BaseActivity context, List<ModelMaterial> list) {
            this.context = context;
            this.list = list;
        }

        public int getCount() {
            return this.list.size();
        }

        //获取ListView的数据
        public ModelMaterial getItem(int position) {
            return this.list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            final ModelMaterial item = getItem(position);
            ViewHolder viewHolder = null;
            // A null convertView means there is no recycled row, so a new one is inflated and a
            // new holder is tagged onto it. Otherwise the holder is taken back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_my_aid_upload_item, null);
                viewHolder.tvNote = (TextView) convertView
                        .findViewById(R.id.tvNote);
                viewHolder.btnLook = (TextView) convertView
                        .findViewById(R.id.btnLook);
                viewHolder.btnUpload = (TextView) convertView
                        .findViewById(R.id.btnUpload);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvNote.setText(item.getName());
            // The view button is INVISIBLE while the material has no file, so it keeps its space.
            // The upload button is GONE unless statusid is 1 or 3, and it shows the re-upload
            // label when statusid is 3.
            viewHolder.btnLook.setVisibility(TextUtils.isEmpty(item.getFile_url()) ? View.INVISIBLE : View.VISIBLE);
            viewHolder.btnUpload.setVisibility((statusid == 1 || statusid == 3) ? View.VISIBLE : View.GONE);
            viewHolder.btnUpload.setText(statusid == 3 ? "+重新上传" : " +上传");



            viewHolder.btnLook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ArrayList<String> imageList = new ArrayList<>();
                    // The gallery receives a one-image list and starts at index 0, so it shows
                    // only this row's file.
                    imageList.add(item.getFile_url());
                    Intent intent = new Intent(MateriaAdapter.this.context, ImageGalleryActivity.class);
                    intent.putStringArrayListExtra("images", imageList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
            viewHolder.btnUpload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // onActivityResult maps codes of 10000 and up back by subtracting 10000, so
                    // row 2 can return as 2 or as 10002.
                    showTypeDialog(context, position, position + 10000);
                }
            });
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode=" + requestCode + "resultCode" + resultCode);
        // Cancelled results and negative request codes are ignored.
        if (requestCode >= 0 && resultCode == Activity.RESULT_OK) {
            Log.e("TAG", "requestCode=" + requestCode + "resultCode" + resultCode);
            // For codes of 10000 and up, the offset is removed and mFilePath is used as it already
            // stands. Below 10000, mFilePath is rebuilt from the returned Uri, and it stays empty
            // if no Uri came back.
            if (requestCode >= 10000) {
                requestCode = requestCode - 10000;
            } else {
                mFilePath = "";
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    mFilePath = FileUtils.getUriPath(context, uri);
                }
            }
            // The row's material now holds a local path, which saveData will pick up. Once the
            // path is non-empty, the refresh makes the row's view button visible.
            list.get(requestCode).setFile_url(mFilePath);
            adapter.notifyDataSetChanged();
            btnSubmit.setEnabled(true);
        }
    }
}
