/*
 * Binds MyAdviceListActivity's count label, refresh layout and list view from their ids, and
 * clears them on unbind. A missing id or a wrong view type makes binding fail at that field.
 * onResume and initView both use all three fields, so bind has to run first.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAdviceListActivity$$ViewBinder<T extends MyAdviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvall, "field 'tvall'");
    target.tvall = finder.castView(view, R.id.tvall, "field 'tvall'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvall = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
