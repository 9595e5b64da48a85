/*
 * Shows the legal-aid screen. It has three category buttons that open an application screen with a
 * type id, and they stay disabled until the server check for the signed-in user enables them.
 * Views are bound in onCreateView, and listeners and the first data load run in onActivityCreated.
 * The load runs again whenever the fragment is shown again, or when the login screen returns
 * RESULT_OK under request code 10000. With no stored user it opens login instead of querying.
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
import com.alrano.legalaid.activity.AidAnYouActivity;
import com.alrano.legalaid.activity.AidEconomyApplyActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelAidGroup;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.HashMap;

public class AidFragment extends Fragment {
    private View root;
    @Bind(R.id.btnMJJRQ)
    Button btnMJJRQ;
    @Bind(R.id.btnMSRQ)
    Button btnMSRQ;
    @Bind(R.id.btnOther)
    Button btnOther;

    /**
     * Host activity, cast in onActivityCreated; the cast throws if the fragment is attached to any
     * other activity type. Used when processing the response and when opening login.
     */
    private MainActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_aid, container, false);
        // Binding here, before onActivityCreated runs, is what lets initView and initData use the
        // three button fields directly.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = (MainActivity) getActivity();
        initView();
        initData();
    }

    void initView() {
        TextView tvHeadTitle = ((TextView) root.findViewById(R.id.textHeadTitle));
        tvHeadTitle.setText("法律援助");
        Button btnBack = (Button) root.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnMJJRQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AidAnYouActivity.class);
                // Each button passes its category as the string extra typeid: "1" and "2" open
                // AidAnYouActivity, and "3" opens AidEconomyApplyActivity.
                intent.putExtra("typeid", "1");
                startActivity(intent);
            }
        });
        btnMSRQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AidAnYouActivity.class);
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
        // All three start disabled so none can be tapped before the check succeeds. If the request
        // errors, the status is not 1 or the data does not parse, they stay disabled.
        btnMJJRQ.setEnabled(false);
        btnMSRQ.setEnabled(false);
        btnOther.setEnabled(false);
        // The logged-in user is read from stored preferences, and a null result sends the flow to
        // login instead of the server check.
        ModelUser user = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (user != null) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("uid", user.getUid());
            param.put("token", user.getToken());
            // Sends the user's uid and token to aid_check.php; the callback below decides labels
            // and enabled state.
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_check.php", param, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                    // Status 1 means the check passed, so showAidLicence is called and the
                    // returned group supplies the button texts. A button is enabled only when its
                    // state equals exactly 1, so a state of 0 or 2 leaves it disabled.
                    if (mHeader.getStatus() == 1) {
                        UIHelper.showAidLicence(context);
                        ModelAidGroup aidGroup = JsonUtils.stringToObject(mHeader.getData(), ModelAidGroup.class);
                        if (aidGroup != null) {
                            btnMJJRQ.setText(aidGroup.getName1());
                            btnMSRQ.setText(aidGroup.getName2());
                            btnOther.setText(aidGroup.getName3());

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
            // Request code 10000 ties the login result back to onActivityResult, which reruns this
            // method on RESULT_OK.
            UIHelper.showLogin(context, 10000);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("LegalAid", "Aid:" + hidden);
        // Reload each time the fragment becomes visible again, so the buttons follow the current
        // stored user and server state.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("LegalAid", "YZ0收到返回值了收到了了子了了了了了了子了了了了了了了");
        // Only request code 10000, the login started from initData, is handled. On RESULT_OK the
        // check reruns and reads the stored user again, and any other result code leaves the
        // buttons disabled.
        switch (requestCode) {
            case 10000:
                Log.e("LegalAid", "YZ0000收到返回值了收到了了子了了了了了了子了了了了了了了");
                if (resultCode == Activity.RESULT_OK) {
                    Log.e("LegalAid", "YZ收到返回值了收到了了子了了了了了了子了了了了了了了");
                    initData();
                }
                break;
        }
    }
}
