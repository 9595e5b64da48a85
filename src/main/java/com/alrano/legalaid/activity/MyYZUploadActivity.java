/*
 * Lists the case materials of one aid record and lets the user attach a local file to each, then
 * upload them together. onCreate reads the material list, title, status id and aid id from the
 * intent. The inner adapter shows an upload button only for status 1 or 3, and that button opens a
 * file picker using the row position as request code. onActivityResult stores the picked file's
 * path on that material, redraws the list and enables submit. saveData then posts the user's uid,
 * token and the aid id with every material whose URL is a local path, and closes the screen on
 * success.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.FileUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyYZUploadActivity extends BaseActivity {

    @Bind(R.id.tvAnyouTitle)
    TextView tvAnyouTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    private int pno = 1;
    private boolean isLoadAll;
    private HashMap<String, String> param;
    MateriaAdapter adapter;
    /**
     * Shared with the adapter by reference, so path changes made in onActivityResult show after
     * notifyDataSetChanged. It must be non-null, since getCount and saveData call size on it.
     */
    ArrayList<ModelMaterial> list;
    /**
     * Status id from the intent, default 0; only 1 or 3 make rows uploadable, and 3 labels the
     * button as a re-upload.
     */
    int statusid;
    /**
     * Aid record id sent as "id" with the upload; it is 0 when the intent lacks it.
     */
    int aid;
    private Activity context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aid_upload);
        context=this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("案件材料上传");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list=(ArrayList<ModelMaterial>) getIntent().getSerializableExtra("object");
        String anyouname=getIntent().getStringExtra("anyouname");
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

    private void saveData() {
        ModelUser modelUser= (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        // With no stored user the click does nothing and no loading indicator is shown.
        if(modelUser!=null){
            HashMap<String, String> param=new HashMap<>();
            param.put("uid",modelUser.getUid());
            param.put("token",modelUser.getToken());
            param.put("id",String.valueOf(aid));
            HashMap<String, File> mapFile=new HashMap<>();
            int size=list.size();
            for(int i=0;i<size;i++){
                String fileurl=list.get(i).getFile_url();
                // Only paths picked in this session are sent; empty URLs and URLs starting with
                // "http" are skipped. Example: material id 5 with a picked path goes in under key
                // "attach5", while a material still holding its server URL is left out.
                if(!TextUtils.isEmpty(fileurl) && !fileurl.startsWith("http")){
                    mapFile.put("attach"+ list.get(i).getId(),new File(list.get(i).getFile_url()));
                }
            }
            showLoading();
            XutilsHttp.getInstance().upLoadFile(HttpConfig.DomainPATH + "/user/aid_material_upload.php", param,mapFile,
                    new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                         dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            // Only status 1 shows the server message and closes the screen. Any
                            // other status leaves the screen open with the loading indicator
                            // already dismissed.
                            if (mHeader.getStatus() == 1) {
                                Toast.makeText(AppContext.getInstance(),mHeader.getMsg(),Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                            Toast.makeText(context, "网络出错，请修复后再尝试", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    void initView(){
        // Submit stays disabled until onActivityResult records at least one picked file.
        btnSubmit.setEnabled(false);
        adapter=new MateriaAdapter(context,list);
        listView.setAdapter(adapter);
    }

    private void initData() {
    }
    private boolean checkData() {
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode="+requestCode+"resultCode"+resultCode);
        // A cancelled pick or a result with no data leaves the material list and the submit button
        // unchanged.
        if(requestCode>=0 && resultCode==RESULT_OK && data!=null){
            Log.e("TAG", "requestCode="+requestCode+"resultCode"+resultCode);
            Uri uri=data.getData();
           // FileUtils turns the returned Uri into a path string, which saveData later opens as a
           // File.
           String url= FileUtils.getUriPath(context,uri);
            // The picked path replaces the stored URL, which makes saveData include this item, and
            // the list is redrawn to show its view button.
            list.get(requestCode).setFile_url(url);
            adapter.notifyDataSetChanged();
            btnSubmit.setEnabled(true);
        }
    }

    private class MateriaAdapter extends BaseAdapter {

        private Context context;
        private List<ModelMaterial> list = null;

        public MateriaAdapter(Context context, List<ModelMaterial> list) {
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
            // Row ids are just positions, matching the request code used by the upload button.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final ModelMaterial item = getItem(position);
            // Rows are recycled through the ViewHolder in the tag, so every call below resets the
            // text, visibility and listeners that a previous position may have set.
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
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a file is
            // attached.
            viewHolder.btnLook.setVisibility(TextUtils.isEmpty(item.getFile_url()) ? View.INVISIBLE:View.VISIBLE );
            viewHolder.btnUpload.setVisibility(statusid==1 || statusid==3 ? View.VISIBLE:View.GONE);  //仅状态1或3时允许上传
            viewHolder.btnUpload.setText(statusid==3 ? "+重新上传":" +上传");
            viewHolder.btnLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageList = new ArrayList<>();
                    // The gallery gets a one-item list holding this material's URL, which may be a
                    // server URL or a local path, and opens at index 0.
                    imageList.add(item.getFile_url());
                    Intent intent = new Intent(context, ImageGalleryActivity.class);
                    intent.putStringArrayListExtra("images", imageList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
            viewHolder.btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getId();
                    // Any openable content type may be picked.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    //请求码即列表位置，用于在返回时定位材料项
                    startActivityForResult(intent, position);
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the three row views, found once per inflated row.
     */
    private class ViewHolder {
        TextView tvNote;
        TextView btnLook;
        TextView btnUpload;
    }

}
