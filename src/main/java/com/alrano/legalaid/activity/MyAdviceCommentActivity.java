/*
 * Shows one consultation and any reply to it on a screen of read-only text views. onCreate reads
 * the consultation id from the launching intent, sets up the title and back button, then calls
 * initData. initData posts the user's uid, token and that id to the advice_book endpoint while a
 * loading indicator shows. On a status-1 reply the data is parsed into ModelMyAdviceComment and
 * copied field by field into the bound views, and the reply block is shown or hidden by the
 * model's display flag.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelMyAdviceComment;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.HashMap;

public class MyAdviceCommentActivity extends BaseActivity {
    private Activity context;
    /**
     * Read from the intent extra "id" with a default of 0, so a launch without the extra requests
     * id "0".
     */
    private int id;

    @Bind(R.id.etStatus)
    TextView etStatus;
    @Bind(R.id.etType)
    TextView etType;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etSex)
    TextView etSex;
    @Bind(R.id.etRegion)
    TextView etRegion;
    @Bind(R.id.etNation)
    TextView etNation;
    @Bind(R.id.etCode)
    TextView etCode;
    @Bind(R.id.etOtherCode)
    TextView etOtherCode;
    @Bind(R.id.etAddress)
    TextView etAddress;
    @Bind(R.id.etContactNumber)
    TextView etContactNumber;
    @Bind(R.id.etContent)
    TextView etContent;
    @Bind(R.id.etCaseType)
    TextView etCaseType;
    @Bind(R.id.etReplyContent)
    TextView etReplyContent;
    @Bind(R.id.etReplyMan)
    TextView etReplyMan;
    @Bind(R.id.etWorkplace)
    TextView etWorkplace;
    @Bind(R.id.etReplyTime)
    TextView etReplyTime;
    @Bind(R.id.llReply)
    LinearLayout llReply;

    ModelMyAdviceComment model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advice_comment);
        context = this;
        id = getIntent().getIntExtra("id",0);
        TextView textView = (TextView) findViewById(R.id.textHeadTitle);
        textView.setText("我的咨询");

        Button backButton = (Button) findViewById(R.id.btnBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }
    private void SaveData(){

    }
    private void initData(){
        // When isLogin is false no request is made and the views keep what the layout gives them.
        if(isLogin(context)){
            HashMap<String,String> param=new HashMap<>();

            param.put("uid",getModelUser().getUid());
            param.put("token",getModelUser().getToken());
            param.put("id",String.valueOf(id));
            // Both onResponse and onError call dismissLoading, so the indicator ends on success,
            // refusal or failure alike.
            showLoading();

            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/user/advice_book.php", param, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    dismissLoading();
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Any status other than 1 leaves every view as it was.
                    if (mHeader.getStatus() == 1) {
                        model = JsonUtils.stringToObject(mHeader.getData(), ModelMyAdviceComment.class);
                        if(model != null){
                            etStatus.setText(model.getStatus());
                            etStatus.setVisibility(View.VISIBLE);
                            // The third argument 2 is the link value that the list screen sends to
                            // this activity, so the badge background is chosen the same way as for
                            // that row in the list.
                            etStatus.setBackgroundResource(UIUtils.changeBackgroundForAdvice(context,model.getStatus_id(),2));
                            etType.setText(model.getType());
                            etName.setText(model.getName());
                            etSex.setText(model.getSex());
                            // etRegion receives the model's nationality value, while etNation
                            // receives its nation value.
                            etRegion.setText(model.getNationality());
                            etNation.setText(model.getNation());
                            etCode.setText(model.getId_number());
                            etOtherCode.setText(model.getOther_number());
                            etAddress.setText(model.getLink_address());
                            etContactNumber.setText(model.getLink_phone());
                            etContent.setText(model.getContent());
                            // Concatenation turns the case type into its string form before
                            // setText, whatever its declared type.
                            etCaseType.setText(model.getCase_type() + "");
                            etReplyContent.setText(model.getReply_content());
                            etReplyMan.setText(model.getReply_man());
                            etWorkplace.setText(model.getReply_man_workplace());
                            etReplyTime.setText(model.getReply_time());
                            // Only display == 1 shows the reply block; any other value hides it
                            // with GONE, so it takes no space.
                            if(model.getDisplay() == 1){
                                llReply.setVisibility(View.VISIBLE);
                            }else {
                                llReply.setVisibility(View.GONE);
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
    }
}
