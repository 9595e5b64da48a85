/*
 * Binds the three views of MyFavLayerFragment's layout into its fields. bind looks each one up by
 * id in the source and casts it to the field's type. Each lookup is required, so a layout missing
 * one of these ids fails at bind time instead of leaving a null field.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFavLayerFragment$$ViewBinder<T extends MyFavLayerFragment> implements ButterKnife.ViewBinder<T> {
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

  /**
   * Clears the same three fields that bind set, so the target no longer holds those views.
   */
  @Override
  public void unbind(T target) {
    target.tvall = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
