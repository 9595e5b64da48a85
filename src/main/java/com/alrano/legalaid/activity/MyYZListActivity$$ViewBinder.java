/*
 * Copies the tvall count text, the SmartRefreshLayout and the ListView from the inflated layout
 * into MyYZListActivity's @Bind fields. findRequiredView fails when an id is absent, and castView
 * converts each view to its field's type. unbind clears the same three fields so the activity
 * stops holding the views.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyYZListActivity$$ViewBinder<T extends MyYZListActivity> implements ButterKnife.ViewBinder<T> {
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
