/*
 * Wires the fragment's list and subtitle views from a layout source into its fields in bind, and
 * clears both fields in unbind; findRequiredView fails with the quoted field text when an id is
 * missing from the layout.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class ControlCommonChooseFragment$$ViewBinder<T extends com.alrano.legalaid.activity.ControlCommonChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tvSubTitle = null;
  }
}
