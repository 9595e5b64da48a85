/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served on this machine's
 * registries: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A layout that refreshes its content on a pull down and loads more at the end of the content.
 */
public interface RefreshLayout {
    /** Starts a refresh as if pulled; false when a refresh or load is already running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    /** True when all data is loaded: no further onLoadmore until set back to false. */
    RefreshLayout setLoadmoreFinished(boolean finished);

    /** Whether reaching the end of the content loads more by itself. */
    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    ViewGroup getLayout();
}
