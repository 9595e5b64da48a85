/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps it in step
 * with the pager both ways. Tapping a tab sets the pager's item, and the pager's page-selected
 * callback calls selectTab. selectTab records currentPosition, recolours the tabs, scrolls the
 * chosen one toward the middle and invalidates. onDraw then paints an underline beneath that tab.
 * Until setViewPager is called the strip holds no tabs and draws no line.
 */
package com.alrano.legalaid.ui.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrano.legalaid.R;

/**
 * A row of tabs over a ViewPager: one tab per page title, a tap switches to that page, and the
 * current tab shows in the theme colour with a line under it. Tabs share the width when they fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The only child of this scroll view; its children are the tabs, one TextView per page, in
     * page order.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Index of the highlighted tab, read by onDraw; when no tab exists at that index, no underline
     * is drawn.
     */
    private int currentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Stretches the container to at least the strip's width, so the weighted tabs can share
        // that width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Scroll views skip onDraw by default; without this the underline would never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(getResources().getColor(R.color.theme));
    }

    /** Makes one tab per page title and follows the pager's page changes. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The listener is added, not set, so other page listeners already on the pager keep
        // working.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // The pager must already have its adapter when setViewPager is called.
        int count = pager.getAdapter().getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // Copied into a final local so that each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 shares the container's width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Highlights the page the pager already shows, since the page listener only fires on later
        // changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.theme : R.color.text_color_gray));
        }
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Centres the tab: with a 1080 px strip and a 200 px tab starting at 1500, the target
            // is 1500 - (1080 - 200) / 2 = 1060. Math.max keeps the target at 0 or more for tabs
            // near the start.
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
        // Redraws so that onDraw moves the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        int height = getHeight();
        // The underline spans the tab from its left edge to its right edge and fills the bottom
        // indicatorHeight pixels (2dp).
        canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, indicatorPaint);
    }
}
