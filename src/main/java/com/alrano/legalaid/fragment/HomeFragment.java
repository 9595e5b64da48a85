/*
 * Shows the home screen, with three totals and a banner image fetched from index.php. Its buttons
 * switch the host to other fragments or open the help center. onCreateView binds the views, and
 * onActivityCreated wires the listeners and loads data. The load repeats each time the fragment is
 * shown again. Picasso banner requests are tagged with the host activity, so onResume, onPause and
 * onDestroy can resume, pause and cancel them as a group.
 */
package com.alrano.legalaid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.activity.HelpCenterActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelHome;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.utils.JsonUtils;
import com.squareup.picasso.Picasso;

public class HomeFragment extends Fragment {
    private View root;

    @Bind(R.id.tv_all_flyz)
    TextView tv_all_flyz;
    @Bind(R.id.tv_all_flzx)
    TextView tv_all_flzx;
    @Bind(R.id.tv_all_zx)
    TextView tv_all_zx;
    @Bind(R.id.iv_banner)
    ImageView iv_banner;

    @Bind(R.id.btn_home_help)
    Button btn_home_help;
    @Bind(R.id.btn_home_flyz)
    Button btn_home_flyz;
    @Bind(R.id.btn_home_flzx)
    Button btn_home_flzx;
    @Bind(R.id.btn_home_zx)
    Button btn_home_zx;

    /**
     * Host activity, needed for clickFragment and as the Picasso tag. It is set in
     * onActivityCreated, so it is null before that.
     */
    private MainActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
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

        btn_home_flyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host to switch to index 1; the next two buttons pass 2 and 3.
                context.clickFragment(1);
            }
        });
        btn_home_flzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.clickFragment(2);
            }
        });
        btn_home_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.clickFragment(3);
            }
        });

        btn_home_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // No query parameters are sent. A failed request is ignored in onError, so the previous
        // texts and banner stay on screen.
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/index.php", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                // Only status 1 with a parsable body updates the views; any other result leaves
                // them as they were.
                if (mHeader.getStatus() == 1) {
                    ModelHome modelHome = JsonUtils.stringToObject(mHeader.getData(), ModelHome.class);
                    if (modelHome != null) {
                        String banner = modelHome.getBanner();
                        String aidtotal = modelHome.getAid_total();
                        String advtotal = modelHome.getAdv_total();
                        String infototal = modelHome.getInfo_total();

                        // The try covers the three setText calls and the Picasso request. An
                        // exception is printed and the steps after the failing one are skipped;
                        // for example, a failure on tv_all_flzx leaves tv_all_zx and the banner
                        // unchanged.
                        try {
                            tv_all_flyz.setText(aidtotal);
                            tv_all_flzx.setText(advtotal);

                            tv_all_zx.setText(infototal);
                            // The bundled banner drawable shows while loading and when the URL
                            // fails. Tagging with context groups this request for the lifecycle
                            // calls below.
                            Picasso.with(context).load(banner)
                                    .placeholder(R.drawable.banner)
                                    .error(R.drawable.banner)
                                    .tag(context)
                                    .into(iv_banner);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("LegalAid", "Home-onResume");
        // Resumes requests with the activity tag that onPause paused.
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("LegalAid", "Home-onPause");
        Picasso.with(context).pauseTag(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests carrying the activity tag so none keeps loading into
        // iv_banner after the fragment is destroyed.
        Picasso.with(context).cancelTag(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("LegalAid", "home:" + hidden);
        // Reload on every show so the totals and banner are refreshed after the fragment becomes
        // visible again.
        if (!hidden) {
            initData();
        }
    }
}
