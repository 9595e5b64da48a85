/*
 * Binds the two message text views and the submit button of the no-match layout to
 * AidNoMatchActivity's fields. Each lookup uses findRequiredView, so a layout without one of these
 * ids fails while binding; unbind sets the same three fields back to null.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidNoMatchActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AidNoMatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMsg1, "field 'tvMsg1'");
    target.tvMsg1 = finder.castView(view, R.id.tvMsg1, "field 'tvMsg1'");
    view = finder.findRequiredView(source, R.id.tvMsg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tvMsg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.btnSubmit = null;
  }
}
