/*
 * Shows the user's real-name verification record and submits the real name. onCreate wires the
 * header back button and the submit button, then initData posts uid and token to auth_info.php,
 * parses the reply into modelAuthInfo and, by auth_status (-1, 0, 1 or 2), chooses which inputs,
 * read-only labels and photo links are visible. The photo links open upload screens for a result,
 * and onActivityResult writes the returned URLs back into modelAuthInfo. checkData reads those
 * URLs before submit posts the name to name_auth.php. The system back key, the header back button
 * and a submit tap in a non-editable status all go through goAccountInfo.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppManager;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelAuthInfo;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyInfoRealnameActivity extends BaseActivity {

    @Bind(R.id.btnSubmit) Button btnSubmit;
    @Bind(R.id.etName) EditText etName;
    @Bind(R.id.etCode) EditText etCode;
    @Bind(R.id.btnAccept) CheckBox btnAccept;
    @Bind(R.id.etPhoto) TextView etPhoto;
    @Bind(R.id.etCodePhoto) TextView etCodePhoto;
    @Bind(R.id.llCodePhotoRead) LinearLayout llCodePhotoRead;
    @Bind(R.id.tvCodePhotoLook) TextView tvCodePhotoLook;
    @Bind(R.id.tvCodePhotoUpload) TextView tvCodePhotoUpload;
    @Bind(R.id.llPhotoRead) LinearLayout llPhotoRead;
    @Bind(R.id.tvPhotoLook) TextView tvPhotoLook;
    @Bind(R.id.tvPhotoUpload) TextView tvPhotoUpload;
    @Bind(R.id.tvTip) TextView tvTip;
    @Bind(R.id.etNameLook) TextView etNameLook;
    @Bind(R.id.etCodeLook) TextView etCodeLook;

    private Activity context;
    /**
     * Holds the verification record fetched from the server and is null until initData's request
     * succeeds and parses. onActivityResult replaces the photo URLs in it on the device, and
     * checkData reads those local values, so a photo uploaded on this screen counts without a
     * refetch.
     */
    ModelAuthInfo modelAuthInfo;
    boolean finishHalfPhoto=false;
    boolean finishCodePhoto=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_realname);
        // Keeps the activity so the anonymous listeners and HTTP callbacks can pass it wherever a
        // Context is needed.
        context=this;
        ((TextView) findViewById(R.id.textHeadTitle)).setText("实名认证");
        Button btnBack=(Button)findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAccountInfo();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses -1 and 2 are the only ones that submit. Any other status makes the
                // button just leave the screen. modelAuthInfo is set only after initData's request
                // succeeds, so a tap before that response does nothing.
                if(modelAuthInfo==null){return;}
                if(modelAuthInfo.getAuth_status()!=-1&&modelAuthInfo.getAuth_status()!=2){
                    goAccountInfo();
                }else {
                    if(!checkData()){return;}
                    if(!isLogin(context)){return;}
                    // The request carries only uid, token and the text in etName. The photo URLs
                    // that checkData requires are not part of this request.
                    HashMap<String,String> param=new HashMap<String,String>();
                    param.put("uid",getModelUser().getUid());
                    param.put("token",getModelUser().getToken());
                    param.put("real_name",etName.getText().toString());
                    // Every showLoading here is matched by dismissLoading in both onResponse and
                    // onError, so the indicator closes however the request ends.
                    showLoading();
                    XutilsHttp.getInstance().post(HttpConfig.DomainPATH+"/user/name_auth.php", param, new XutilsHttp.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            dismissLoading();
                            ModelResponse mHeader= XutilsHttp.processResponse(context,result);
                            // Any status other than 1 only closes the loading indicator and keeps
                            // the screen open, with no toast from this code.
                            if(mHeader.getStatus()==1){
                                Toast.makeText(context,mHeader.getMsg(),Toast.LENGTH_LONG).show();
                                // On success the locally cached user gets the new real name and is
                                // written back under keyModelUser. Screens that read that
                                // preference then see the name without another request.
                                ModelUser m=getModelUser();
                                m.setRealname(etName.getText().toString());
                                preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, m);
                                goAccountInfo();
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });
                }
            }
        });
        initData();
    }


    /**
     * Runs the checks in a fixed order and shows a toast only for the first one that fails: empty
     * name, agreement box unchecked, missing half_photo, then a missing ID-card front or back URL.
     * It returns true only when all four pass. It dereferences modelAuthInfo, so the submit
     * listener's null check must run before it.
     */
    private boolean checkData() {
        // The test is on raw length, so a name made only of spaces passes, while an empty field
        // shows the first toast and returns false.
        if(etName.getText().toString().length()<=0){
            UIHelper.ToastMessage(context, "真实姓名不允许为空");
        }else if(btnAccept.isChecked()==false){
            UIHelper.ToastMessage(context, "请同意协议才能提交");

        }else if(TextUtils.isEmpty(modelAuthInfo.getHalf_photo())){
            UIHelper.ToastMessage(context, "请上传半身照");
        }else if(TextUtils.isEmpty(modelAuthInfo.getId_card_facade())||TextUtils.isEmpty(modelAuthInfo.getId_card_obverse()) ){
            UIHelper.ToastMessage(context, "请上传身份证的正反面照片");
        }else {
            return true;
        }
        return false;
    }


    /**
     * Fetches the record only when logged in, but sets up the photo listeners and the swipe-back
     * check below either way. The auth_status branch sets the mode. -1 shows editable fields and
     * plain upload entries. 0 and 1 show read-only text and view-only links. 2 shows read-only
     * text with both view and re-upload links.
     */
    private void initData() {
        if(isLogin(context)){
            HashMap<String,String> param=new HashMap<String,String>();
            param.put("uid",getModelUser().getUid());
            param.put("token",getModelUser().getToken());
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH+"/user/auth_info.php", param, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader= XutilsHttp.processResponse(context,result);
                    if(mHeader.getStatus()==1){
                        // A failed parse leaves modelAuthInfo null. The fields are then left
                        // empty, and later taps on submit or upload do nothing.
                        modelAuthInfo=JsonUtils.stringToObject(mHeader.getData(), ModelAuthInfo.class);
                        if(modelAuthInfo!=null){
                            Log.e("LegalAid", JsonUtils.objectToString(modelAuthInfo));
                            etName.setText(modelAuthInfo.getReal_name());
                            etNameLook.setText(modelAuthInfo.getReal_name());
                            etCode.setText(modelAuthInfo.getId_number());
                            etCodeLook.setText(modelAuthInfo.getId_number());
                            // auth_remark becomes the tip for every status. For statuses 0, 1 and
                            // 2 it is also coloured red below.
                            tvTip.setText(modelAuthInfo.getAuth_remark());
                            // Status -1 shows the editable name and ID-number fields and one plain
                            // upload entry for each photo, and hides every read-only label and
                            // link.
                            if(modelAuthInfo.getAuth_status()==-1){
                                btnSubmit.setText("提交");
                                etCodePhoto.setVisibility(View.VISIBLE);
                                llCodePhotoRead.setVisibility(View.GONE);
                                tvCodePhotoLook.setVisibility(View.GONE);
                                tvCodePhotoUpload.setVisibility(View.GONE);

                                etPhoto.setVisibility(View.VISIBLE);
                                llPhotoRead.setVisibility(View.GONE);
                                tvPhotoLook.setVisibility(View.GONE);
                                tvPhotoUpload.setVisibility(View.GONE);

                                etName.setVisibility(View.VISIBLE);
                                etCode.setVisibility(View.VISIBLE);
                                etNameLook.setVisibility(View.GONE);
                                etCodeLook.setVisibility(View.GONE);

                            }else if(modelAuthInfo.getAuth_status()==0){
                                btnSubmit.setText("返回");
                                etCodePhoto.setVisibility(View.GONE);
                                llCodePhotoRead.setVisibility(View.VISIBLE);
                                tvCodePhotoLook.setVisibility(View.VISIBLE);
                                tvCodePhotoUpload.setVisibility(View.GONE);

                                etPhoto.setVisibility(View.GONE);
                                llPhotoRead.setVisibility(View.VISIBLE);
                                tvPhotoLook.setVisibility(View.VISIBLE);
                                tvPhotoUpload.setVisibility(View.GONE);

                                etName.setVisibility(View.GONE);
                                etCode.setVisibility(View.GONE);
                                etNameLook.setVisibility(View.VISIBLE);
                                etCodeLook.setVisibility(View.VISIBLE);
                                tvTip.setTextColor(getResources().getColor(R.color.text_color_red));

                            }else if(modelAuthInfo.getAuth_status()==1){
                                btnSubmit.setText("返回");
                                etCodePhoto.setVisibility(View.GONE);
                                llCodePhotoRead.setVisibility(View.VISIBLE);
                                tvCodePhotoLook.setVisibility(View.VISIBLE);
                                tvCodePhotoUpload.setVisibility(View.GONE);

                                etPhoto.setVisibility(View.GONE);
                                llPhotoRead.setVisibility(View.VISIBLE);
                                tvPhotoLook.setVisibility(View.VISIBLE);
                                tvPhotoUpload.setVisibility(View.GONE);

                                etName.setVisibility(View.GONE);
                                etCode.setVisibility(View.GONE);
                                etNameLook.setVisibility(View.VISIBLE);
                                etCodeLook.setVisibility(View.VISIBLE);
                                tvTip.setTextColor(getResources().getColor(R.color.text_color_red));
                            }else if(modelAuthInfo.getAuth_status()==2){
                                btnSubmit.setText("提交");
                                etCodePhoto.setVisibility(View.GONE);
                                llCodePhotoRead.setVisibility(View.VISIBLE);
                                tvCodePhotoLook.setVisibility(View.VISIBLE);
                                tvCodePhotoUpload.setVisibility(View.VISIBLE);

                                etPhoto.setVisibility(View.GONE);
                                llPhotoRead.setVisibility(View.VISIBLE);
                                tvPhotoLook.setVisibility(View.VISIBLE);
                                tvPhotoUpload.setVisibility(View.VISIBLE);

                                etName.setVisibility(View.GONE);
                                etCode.setVisibility(View.GONE);
                                etNameLook.setVisibility(View.VISIBLE);
                                etCodeLook.setVisibility(View.VISIBLE);
                                tvTip.setTextColor(getResources().getColor(R.color.text_color_red));
                            }
                        }
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissLoading();
                }
            });
        }

        // etPhoto and tvPhotoUpload open the same half-photo upload, and etCodePhoto and
        // tvCodePhotoUpload open the same ID-card upload. Which view of each pair is visible
        // depends on the status branch above or on onActivityResult.
        etPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUploadRealname();
            }
        });
        etCodePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUploadCodePhoto();
            }
        });
        tvPhotoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLookRealname();
            }
        });
        tvCodePhotoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLookCodePhoto();
            }
        });
        tvPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUploadRealname();
            }
        });
        tvCodePhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUploadCodePhoto();
            }
        });
        checkCanSwipeBack();
    }

    /**
     * Opens the gallery on the two ID-card URLs, facade first and obverse second, starting at
     * index 0.
     */
    private void goLookCodePhoto() {
        ArrayList<String> imageList=new ArrayList<String>();
        imageList.add(modelAuthInfo.getId_card_facade());
        imageList.add(modelAuthInfo.getId_card_obverse());
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("images", imageList);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Passes the current ID-card URLs so the upload screen can show them. Request code 10001
     * routes its result to the first case in onActivityResult. Nothing happens before
     * modelAuthInfo is loaded.
     */
    private void goUploadCodePhoto() {
        if(modelAuthInfo==null){return;}
        Intent intent = new Intent(this, MyInfoUploadCodePhotoActivity.class);
        intent.putExtra("urlfacade",modelAuthInfo.getId_card_facade());
        intent.putExtra("urlobverse",modelAuthInfo.getId_card_obverse());
        startActivityForResult(intent, 10001);
    }

    /**
     * Opens the gallery on a one-item list holding half_photo, so position 0 is the only page.
     */
    private void goLookRealname() {
        ArrayList<String> imageList=new ArrayList<String>();
        imageList.add(modelAuthInfo.getHalf_photo());
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("images", imageList);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Does the same as goUploadCodePhoto for the half photo, under request code 10002 and the
     * single "url" extra.
     */
    private void goUploadRealname() {
        if(modelAuthInfo==null){return;}
        Intent intent = new Intent(this, MyInfoUploadRealnameActivity.class);
        intent.putExtra("url",modelAuthInfo.getHalf_photo());
        startActivityForResult(intent, 10002);
    }

    /**
     * Only RESULT_OK changes anything, so a cancelled upload leaves modelAuthInfo and the layout
     * as they were. On success the returned URLs overwrite modelAuthInfo's copies, which checkData
     * then accepts, and the plain upload entry gives way to the view and re-upload links.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10001:
                if(resultCode==RESULT_OK){
                    // The extra names cardfacade and cardobverse must match the names the upload
                    // screen puts into its result intent.
                    String urlfacade=data.getStringExtra("cardfacade");
                    String urlobverse=data.getStringExtra("cardobverse");
                    modelAuthInfo.setId_card_facade(urlfacade);
                    modelAuthInfo.setId_card_obverse(urlobverse);
                    Log.e("LegalAid-urlfacade", urlfacade);
                    Log.e("LegalAid-urlobverse",urlobverse);
                    etCodePhoto.setVisibility(View.GONE);
                    llCodePhotoRead.setVisibility(View.VISIBLE);
                    tvCodePhotoLook.setVisibility(View.VISIBLE);
                    tvCodePhotoUpload.setVisibility(View.VISIBLE);
                }
                break;
            case 10002:
                if(resultCode==RESULT_OK){
                    // Reads the halfphoto extra that the 10002 upload screen returns; like the
                    // ID-card case, it updates only the local record, not the server.
                    String url=data.getStringExtra("halfphoto");
                    modelAuthInfo.setHalf_photo(url);
                    etPhoto.setVisibility(View.GONE);
                    llPhotoRead.setVisibility(View.VISIBLE);
                    tvPhotoLook.setVisibility(View.VISIBLE);
                    tvPhotoUpload.setVisibility(View.VISIBLE);
                    Log.e("LegalAid-url", url);
                }
                break;
        }
    }

    /**
     * Prints a line to standard output for the rlPhoto and rlCodePhoto ids and ignores every other
     * view.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlPhoto:
                System.out.println("整个布局被点击");
                break;
            case R.id.rlCodePhoto:
                System.out.println("整个布局被点击");
                break;
            default:
                break;
        }
    }

    /**
     * If either listed account screen is open, finishing this one returns to it; otherwise
     * AppManager's finishAllButOneActivity runs instead. For example, when this screen was opened
     * from MyInfoIndexActivity, a back tap just finishes; when neither screen is open, the other
     * path runs.
     */
    public void goAccountInfo(){
        ArrayList<String> list=new ArrayList<String>();
        list.add("MyAccountInfoActivity");
        list.add("MyInfoIndexActivity");
        if(AppManager.getInstance().isExistActivity(list)){
            finish();
        }else {
            AppManager.getInstance().finishAllButOneActivity();
        }
    }

    /**
     * Swipe-back is allowed only when there is an account screen beneath to swipe back to, the
     * same test goAccountInfo uses.
     */
    public void checkCanSwipeBack(){
        ArrayList<String> list=new ArrayList<String>();
        list.add("MyAccountInfoActivity");
        list.add("MyInfoIndexActivity");
        if(AppManager.getInstance().isExistActivity(list)){
            setSwipeBackEnable(true);
        }else {
            setSwipeBackEnable(false);
        }
    }

    /**
     * Sends the system back key through goAccountInfo and skips the default handling, so it acts
     * exactly like the header back button.
     */
    @Override
    public void onBackPressed() {
        goAccountInfo();
    }
}
