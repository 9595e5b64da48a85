/*
 * Binds the fragment's listView: bind looks up R.id.listView in the source view, fails if it is
 * missing, and casts it into target.listView, while unbind clears that reference again.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class FLYZSelectBranchActivity$$ViewBinder<T extends com.alrano.legalaid.activity.FLYZSelectBranchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
