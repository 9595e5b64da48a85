/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served on this machine's
 * registries: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user asks for a refresh (pull down, or autoRefresh) or for more (end of content).
 */
public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
