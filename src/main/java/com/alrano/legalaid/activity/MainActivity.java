package com.alrano.legalaid.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.fragment.AdviceFragment;
import com.alrano.legalaid.fragment.AidFragment;
import com.alrano.legalaid.fragment.HomeFragment;
import com.alrano.legalaid.fragment.MemberFragment;
import com.alrano.legalaid.fragment.NewsFragment;

/**
 * The tab host: 0 home, 1 legal aid, 2 legal advice, 3 news, 4 member. A tab's fragment is added
 * the first time it is chosen and later only shown and hidden, so the fragments reload in
 * onHiddenChanged. Results of requests started on this activity go to the tab that was shown when
 * the request started.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG_TAB = "tab";

    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;
    private TextView tvUnread;
    private int currentTab = -1;
    private int resultTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        AppContext.getInstance().setMainActivity(this);
        AppContext.getInstance().initAppConfig();
        AppContext.getInstance().initRegionData();
        // The area that online help, the lawyer list and the forms send comes from the location.
        requestPermission(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new Runnable() {
            @Override
            public void run() {
                AppContext.getInstance().initLocation(null);
            }
        }, null);

        tabs = new TextView[]{
                (TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_aid),
                (TextView) findViewById(R.id.tab_advice),
                (TextView) findViewById(R.id.tab_news),
                (TextView) findViewById(R.id.tab_member)};
        tvUnread = (TextView) findViewById(R.id.tvUnread);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFragment(index);
                }
            });
        }
        clickFragment(0);
    }

    @Override
    protected void onDestroy() {
        if (AppContext.getInstance().getMainActivity() == this) {
            AppContext.getInstance().setMainActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Shows tab index (0..4) and hides the others.
     */
    public void clickFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = fm.findFragmentByTag(TAG_TAB + i);
            }
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            transaction.add(R.id.main_content, fragments[index], TAG_TAB + index);
        } else if (fragments[index].isHidden()) {
            transaction.show(fragments[index]);
        }
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme : R.color.text_color_gray));
        }
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 1:
                return new AidFragment();
            case 2:
                return new AdviceFragment();
            case 3:
                return new NewsFragment();
            case 4:
                return new MemberFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Shows the unread message count on the member tab; an empty, zero or unreadable count hides
     * it.
     */
    public void setUnreadLabel(String count) {
        int n = 0;
        try {
            n = Integer.parseInt(count.trim());
        } catch (Exception e) {
            n = 0;
        }
        if (n > 0) {
            tvUnread.setText(n > 99 ? "99+" : String.valueOf(n));
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (requestCode >= 0) {
            resultTab = currentTab;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Results of requests started on this activity (login, account, info: code 10000) go to the
     * fragment of the tab that started them, though another tab may be shown by then (login shows
     * the home tab); results of a fragment's own requests are delivered by the super class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0 && resultTab >= 0 && fragments[resultTab] != null) {
            fragments[resultTab].onActivityResult(requestCode, resultCode, data);
        }
    }
}
