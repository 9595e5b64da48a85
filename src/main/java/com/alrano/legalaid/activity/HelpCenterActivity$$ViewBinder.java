/*
 * Binds the help list screen's SmartRefreshLayout and ListView from the source by id into the
 * activity's fields, and nulls both in unbind; a missing id makes findRequiredView fail with the
 * quoted field text.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpCenterActivity$$ViewBinder<T extends com.alrano.legalaid.activity.HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
