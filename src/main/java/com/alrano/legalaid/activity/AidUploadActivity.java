/*
 * Lets a logged-in user attach a file to each required material of a legal aid request, upload the
 * local ones, or start a video session for the request. onCreate takes the ModelResponseAid passed
 * as msgObject, shows its case reason, and gives its material list to a MateriaAdapter, which
 * shares that same list. Each row's upload button calls showTypeDialog with codes built from the
 * row position, and onActivityResult writes the chosen path into that material and enables submit
 * once every material has one. saveData compresses the local paths, matches each compressed file
 * back to its material by file name, and posts them with uid, token and id as a multipart form,
 * opening AidResultActivity when the reply status is 1.
 */
package com.alrano.legalaid.activity;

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
import com.alrano.legalaid.utils.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class AidUploadActivity extends BaseActivity {

    @Bind(R.id.tvAnyouTitle)
    TextView tvAnyouTitle;
    @Bind(R.id.listView)
    ListView listView;

    MateriaAdapter adapter;
    ArrayList<ModelMaterial> list;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.ivVideo)
    ImageView ivVideo;
    private int pno = 1;
    private boolean isLoadAll;
    private HashMap<String, String> param;

    ModelResponseAid modelMsg;

    /**
     * Holds this activity so the anonymous listeners and the adapter can pass it wherever a
     * BaseActivity is expected.
     */
    private BaseActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_upload);
        context = this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("法律援助");
        Button btnBack = ((Button) findViewById(R.id.btnBack));
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the home screen through UIHelper instead of finishing this
                // activity.
                UIHelper.showHome(context);
            }
        });
        // The launching intent must carry a ModelResponseAid under msgObject; its material list
        // becomes the list that the adapter shows and onActivityResult edits.
        modelMsg = (ModelResponseAid) getIntent().getSerializableExtra("msgObject");
        list = modelMsg.getMaterial();
        String anyouname = modelMsg.getCase_reason();
        tvAnyouTitle.setText(anyouname);
        // initView builds the adapter from list, so list has to be assigned before this call.
        initData();
        initView();
        //提交数据
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * 检测是否可以提交
     */
    private boolean checkCanSubmit() {
        if (list != null) {
            for (ModelMaterial item : list) {
                Log.e("LegalAid", item.getFile_url());
                if (TextUtils.isEmpty(item.getFile_url())) {
                    return false;
                }
            }
            // An empty list also reaches this line, so it counts as complete.
            return true;
        }
        return false;
    }

    /**
     * 保存数据
     * 上传内容一次性考虑
     * 内容+文件上传
     */
    private void saveData() {
        // Does nothing at all unless isLogin reports a logged-in user.
        if (isLogin(context)) {
            // This local map, not the param field, supplies the form fields of the upload.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());
            param.put("id", "" + modelMsg.getId());
            HashMap<String, File> mapFile = new HashMap<String, File>();
            List<String> photoPathList = new ArrayList<String>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String fileurl = list.get(i).getFile_url();
                if (!TextUtils.isEmpty(fileurl)) {
                    // Paths beginning with http are skipped, so only local files go to compression
                    // and upload.
                    if (!fileurl.startsWith("http")) {
                        photoPathList.add(fileurl);
                    }
                }
            }
            //将本地图片加入到上传任务中
            ImgCompressUtils.getInstance().compress(context, 2048, photoPathList, new ImgCompressUtils.CompressFinishCallBack<List<File>>() {
                @Override
                public void compressStart(String msg) {
                    //当开始压缩时
                    showDialog("正在图片压缩中");
                }

                @Override
                public void compressFinish(List<File> files) {
                    dismissLoading();
                    // When compression returns null or no files, no request is sent.
                    if (files != null && files.size() > 0) {
                        for (File temp : files) {
                            Log.e("LegalAid", "图片大小:" + temp.length() / 1000 + "K:" + "name-" + temp.getAbsolutePath());
                            for (ModelMaterial modelMaterial : list) {
                                String fileurl = modelMaterial.getFile_url();
                                if (!TextUtils.isEmpty(fileurl)) {
                                    if (!fileurl.startsWith("http")) {
                                        // A compressed file is matched to a material when the
                                        // material's local path contains the file's name, and is
                                        // posted under attach plus the material id; for example a
                                        // material with id 7 whose path ends in scan.jpg gets key
                                        // attach7 if the compressed file is named scan.jpg.
                                        if (fileurl.contains(temp.getName())) {
                                            mapFile.put("attach" + modelMaterial.getId(), temp);
                                        }
                                    }
                                }
                            }
                        }
                        // Files come from mapFile and the form fields from param, posted with
                        // OkHttpUtils to the material upload endpoint.
                        PostFormBuilder callbackForm = OkHttpUtils.post().addFiles(mapFile).url(HttpConfig.DomainPATH + "/user/aid_material_upload.php");
                        callbackForm.params(param).build().execute(new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                // Opens the progress dialog that inProgress updates while the body
                                // is sent.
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
                                // Only status 1 shows the server message and opens
                                // AidResultActivity with the same request object; any other status
                                // just leaves the dialog closed.
                                if (mHeader.getStatus() == 1) {
                                    Toast.makeText(AppContext.getInstance(), mHeader.getMsg(), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, AidResultActivity.class);
                                    intent.putExtra("msgObject", modelMsg);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                // Scales progress by 100 for the dialog, treating it as a
                                // fraction, so 0.42 shows as 42.
                                dialog.setProgress((int) (100 * progress));
                            }
                        });
                    }
                }

                @Override
                public void compressError(String msg) {
                    //当压缩出现错误，请使用该方法处理
                    dismissLoading();
                    UIHelper.ToastMessage(context, msg);
                }
            });

        }
    }

    void initView() {

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(context)) {
                    // A videoflag of 0 shows VideoErrorActivity with the request's video tip; any
                    // other value starts a video connection carrying the user's uid, token and
                    // real name plus this request's id, fish and phone.
                    if (modelMsg.getVideoflag() == 0) {
                        Intent intent = new Intent(context, VideoErrorActivity.class);
                        intent.putExtra("title", "我的援助");
                        intent.putExtra("videotip", modelMsg.getVideotip());
                        startActivity(intent);
                    } else {
                        ModelVideoParameter videoParameter = new ModelVideoParameter();
                        videoParameter.setUid(getModelUser().getUid());
                        videoParameter.setToken(getModelUser().getToken());
                        videoParameter.setRealname(getModelUser().getRealname());
                        videoParameter.setFish(modelMsg.getFish());
                        videoParameter.setAid(modelMsg.getId());
                        // advid and lid are both set to 0 for a video started from this screen.
                        videoParameter.setAdvid(0);
                        videoParameter.setLid(0);
                        videoParameter.setPhone(modelMsg.getPhone());
                        VideoUtils.ConnectVideo(context, videoParameter);
                    }
                }
            }
        });
        // Submit starts disabled and is enabled only in onActivityResult, so even a request whose
        // materials already have paths needs one new attachment first, and an empty list keeps it
        // disabled.
        btnSubmit.setEnabled(false);
        // The adapter holds the same list object, so paths written into list appear after
        // notifyDataSetChanged.
        adapter = new MateriaAdapter(context, list);
        listView.setAdapter(adapter);

    }

    private void initData() {

    }

    private boolean checkData() {
        return false;
    }

    /**
     * Caches a row's three views in the row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView tvNote, btnLook, btnUpload;
    }


    /**
     * Backs the material list with the same list the activity edits; onActivityResult notifies it
     * of each attached file.
     */
    private class MateriaAdapter extends BaseAdapter {

        private BaseActivity context;
        private List<ModelMaterial> list = null;

        public MateriaAdapter(BaseActivity context, List<ModelMaterial> list) {
            this.context = context;
            this.list = list;
        }

        public int getCount() {
            return this.list.size();
        }

        public ModelMaterial getItem(int position) {
            return this.list.get(position);
        }

        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            final ModelMaterial item = getItem(position);
            // New rows inflate the item layout and store a ViewHolder in the tag; recycled rows
            // reuse it, so the text, visibility and both listeners are set again below for every
            // call.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_aid_upload_item, null);
                viewHolder.tvNote = (TextView) convertView.findViewById(R.id.tvNote);
                viewHolder.btnLook = (TextView) convertView.findViewById(R.id.btnLook);
                viewHolder.btnUpload = (TextView) convertView.findViewById(R.id.btnUpload);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvNote.setText(item.getName());
            // INVISIBLE keeps the view button's space in the row while the material has no path
            // yet.
            viewHolder.btnLook.setVisibility(TextUtils.isEmpty(item.getFile_url()) ? View.INVISIBLE : View.VISIBLE);
            viewHolder.btnUpload.setVisibility(View.VISIBLE);
            viewHolder.btnUpload.setText(" +上传");
            viewHolder.btnLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageList = new ArrayList<>();
                    // Opens the gallery with a one-element list holding this material's path,
                    // starting at index 0.
                    imageList.add(item.getFile_url());
                    Intent intent = new Intent(context, ImageGalleryActivity.class);
                    intent.putStringArrayListExtra("images", imageList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
            //上传
            viewHolder.btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes position and position + 10000 as request codes; onActivityResult maps
                    // either back to the same row, so row 3 may return as 3 or 10003.
                    showTypeDialog(context, position, position + 10000);
                }
            });
            return convertView;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("LegalAid", "requestCode=" + requestCode + "resultCode" + resultCode);
        // Negative request codes and results other than RESULT_OK are ignored.
        if (requestCode >= 0 && resultCode == RESULT_OK) {
            Log.e("LegalAid", "requestCode=" + requestCode + "resultCode" + resultCode);
            // Codes offset by 10000 keep the path already held in mFilePath; others read it from the returned uri
            if (requestCode >= 10000) {
                // For example 10002 becomes row 2.
                requestCode -= 10000;
            } else {
                // Reset first, so a result without a uri stores an empty path, which
                // checkCanSubmit treats as not yet attached.
                mFilePath = "";
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    mFilePath = FileUtils.getUriPath(context, uri);
                }
            }
            // The request code is used as the index into list, so it must be a row position below
            // list.size().
            list.get(requestCode).setFile_url(mFilePath);
            adapter.notifyDataSetChanged();
            // Once enabled here, nothing in this activity disables submit again.
            if (checkCanSubmit()) {
                btnSubmit.setEnabled(true);
            }
        }
    }
}
