/*
 * Binds FLYZFragment's three button fields to views found by id in the given source, and clears
 * them on unbind. Each view is fetched as required, so a missing id fails the bind; the view is
 * then cast to the field's type.
 */
package com.alrano.legalaid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class FLYZFragment$$ViewBinder<T extends com.alrano.legalaid.fragment.FLYZFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnMJJRQ, "field 'btnMJJRQ'");
    target.btnMJJRQ = finder.castView(view, R.id.btnMJJRQ, "field 'btnMJJRQ'");
    view = finder.findRequiredView(source, R.id.btnMSRQ, "field 'btnMSRQ'");
    target.btnMSRQ = finder.castView(view, R.id.btnMSRQ, "field 'btnMSRQ'");
    view = finder.findRequiredView(source, R.id.btnOther, "field 'btnOther'");
    target.btnOther = finder.castView(view, R.id.btnOther, "field 'btnOther'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.btnMJJRQ = null;
    target.btnMSRQ = null;
    target.btnOther = null;
  }
}
