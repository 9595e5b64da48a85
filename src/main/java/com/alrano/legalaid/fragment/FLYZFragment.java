/*
 * Shows three buttons whose labels and enabled states come from a server check for the saved user.
 * onCreateView inflates the layout and binds the buttons, and onActivityCreated then stores the
 * activity, wires the click handlers and runs initData. initData first disables the buttons. If a
 * user is saved, it sends that user's uid and token to aid_check.php and applies the returned
 * group on status 1; otherwise it calls UIHelper.showLogin. The check runs again when the fragment
 * is shown after being hidden, and when request 10000 returns RESULT_OK.
 */
package com.alrano.legalaid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.activity.FLYZAnYouActivity;
import com.alrano.legalaid.activity.AidEconomyApplyActivity;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelAidGroup;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class FLYZFragment extends Fragment {
    /**
     * Set in onActivityCreated and used as the Picasso tag and as the context for response
     * handling, so it stays null until then.
     */
    private Activity context;


    @Bind(R.id.btnMJJRQ)
    Button btnMJJRQ;
    @Bind(R.id.btnMSRQ)
    Button btnMSRQ;
    @Bind(R.id.btnOther)
    Button btnOther;
    private View root;

    public FLYZFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_aid, container, false);
        // Binding here fills the three button fields before onActivityCreated, where initView and
        // initData use them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initView();
        initData();
    }

    void initView() {
        TextView textHeadTitle = (TextView) root.findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("法律援助");
        Button btnBack = (Button) root.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The three buttons differ by the typeid extra: "1" and "2" open the same activity, while
        // "3" opens a different one.
        btnMJJRQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FLYZAnYouActivity.class);
                intent.putExtra("typeid", "1");
                startActivity(intent);
            }
        });
        btnMSRQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FLYZAnYouActivity.class);
                intent.putExtra("typeid", "2");
                startActivity(intent);
            }
        });
        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AidEconomyApplyActivity.class);
                intent.putExtra("typeid", "3");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Each load starts with all three buttons disabled. They stay disabled when no user is
        // saved, when the request errors, or when the status is not 1.
        btnMJJRQ.setEnabled(false);
        btnMSRQ.setEnabled(false);
        btnOther.setEnabled(false);
        ModelUser user = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (user != null) {

            HashMap<String, String> param = new HashMap<>();
            param.put("uid", user.getUid());
            param.put("token", user.getToken());
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_check.php", param, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    if (mHeader.getStatus() == 1) {
                        UIHelper.showAidLicence(context);
                        ModelAidGroup aidGroup = JsonUtils.stringToObject(mHeader.getData(), ModelAidGroup.class);
                        // If the data does not parse into a group, the labels are left as they
                        // were and the buttons stay disabled.
                        if (aidGroup != null) {
                            btnMJJRQ.setText(aidGroup.getName1());
                            btnMSRQ.setText(aidGroup.getName2());
                            btnOther.setText(aidGroup.getName3());
                            // Only a state of exactly 1 enables its button; for example, states 1,
                            // 0 and 2 enable just the first button.
                            btnMJJRQ.setEnabled(aidGroup.getState1() == 1);
                            btnMSRQ.setEnabled(aidGroup.getState2() == 1);
                            btnOther.setEnabled(aidGroup.getState3() == 1);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }
            });
        } else {
            UIHelper.showLogin(context);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("LegalAid", "Aid-onResume");
        // Picasso requests tagged with the activity are resumed here, paused in onPause and
        // cancelled in onDestroy.
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(context).pauseTag(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Picasso.with(context).cancelTag(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("LegalAid", "Aid:" + hidden);
        // Showing the fragment again repeats the check, so labels and enabled states are fetched
        // afresh each time it becomes visible.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("LegalAid", "YZ0\u6536\u5230\u8fd4\u56de\u503c\u4e86\u6536\u5230\u4e86\u4e86\u5b50\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86\u5b50\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86");
        switch (requestCode) {
            // Only request code 10000 with RESULT_OK triggers a reload; other codes and results
            // are only logged.
            case 10000:
                Log.e("LegalAid", "YZ0000\u6536\u5230\u8fd4\u56de\u503c\u4e86\u6536\u5230\u4e86\u4e86\u5b50\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86\u5b50\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86");
                if (resultCode == Activity.RESULT_OK) {
                    Log.e("LegalAid", "YZ\u6536\u5230\u8fd4\u56de\u503c\u4e86\u6536\u5230\u4e86\u4e86\u5b50\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86\u5b50\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86\u4e86");
                    initData();
                }
                break;

        }
    }

}
