package com.itheima.loopviewpager.listener;

import android.view.View;

/**
 * Told when a picture of a LoopViewPager is tapped; position is the pager's own (virtual) page
 * position, see LoopViewPager.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
