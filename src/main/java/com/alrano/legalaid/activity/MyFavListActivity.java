/*
 * Favourites screen with a back button that finishes the activity and a two-page ViewPager, one
 * page for saved articles and one for saved lawyers, under a tab strip. Tab titles come from the
 * fav_titles string array. FavPagerAdapter serves fragments from the list by position and titles
 * from TITLES. Its page count is the length of TITLES, so the array and the fragment list must be
 * the same length.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.ui.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyFavListActivity extends BaseActivity {

    private static String[] TITLES;
    private static String[] URLS = new String[]{"", "", "", "", ""};
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_fav_list);

        TextView title = (TextView) findViewById(R.id.textHeadTitle);
        title.setText("我的收藏");

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // TITLES is static, so it is refilled each time an instance is created.
        TITLES = getResources().getStringArray(R.array.fav_titles);
        fragments = new ArrayList<Fragment>();
        fragments.add(new MyFavArticleFragment());
        fragments.add(new MyFavLayerFragment());

        FragmentManager fm = getSupportFragmentManager();
        FragmentPagerAdapter adapter = new FavPagerAdapter(fm);

        pager.setAdapter(adapter);

        // Converts 4 dp to pixels for the current screen density; at density 2.0 that gives 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Must follow setAdapter, because the strip reads the page count and titles from the
        // pager's adapter.
        tabs.setViewPager(pager);

    }

    class FavPagerAdapter extends FragmentPagerAdapter {

        public FavPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager does not already hold
            // the fragment for that position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
