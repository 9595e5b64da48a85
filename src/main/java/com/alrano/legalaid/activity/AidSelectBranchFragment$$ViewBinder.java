/*
 * Binds the agency fragment's list view to its listView field. findRequiredView makes a missing id
 * fail during binding, and unbind sets the field back to null.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidSelectBranchFragment$$ViewBinder<T extends com.alrano.legalaid.activity.AidSelectBranchFragment> implements ButterKnife.ViewBinder<T> {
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
