/*
 * Binds the activity's two filter labels, refresh layout and list view from its layout by id in
 * bind, and clears those same four fields in unbind.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.ui.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdviceLayerListActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AdviceLayerListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these views cannot be bound.
        view = finder.findRequiredView(source, R.id.tvAreaSearch, "field 'tvAreaSearch'");
        target.tvAreaSearch = finder.castView(view, R.id.tvAreaSearch, "field 'tvAreaSearch'");
        view = finder.findRequiredView(source, R.id.tvSortSearch, "field 'tvSortSearch'");
        target.tvSortSearch = finder.castView(view, R.id.tvSortSearch, "field 'tvSortSearch'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    /**
     * Nulls each bound field so the activity stops holding its views; they must be bound again
     * before use.
     */
    @Override public void unbind(T target) {
        target.tvAreaSearch = null;
        target.tvSortSearch = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
