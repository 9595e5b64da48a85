/*
 * Connects the count label, refresh layout and list view of MyAidListActivity to their layout ids,
 * and clears all three on unbind. Each lookup throws if its id is missing from source, so the
 * layout must contain tvall, refreshLayout and listView.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidListActivity$$ViewBinder<T extends com.alrano.legalaid.activity.MyAidListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvall, "field 'tvall'");
    target.tvall = finder.castView(view, R.id.tvall, "field 'tvall'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.tvall = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
