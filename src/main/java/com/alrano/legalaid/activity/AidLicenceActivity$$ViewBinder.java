/*
 * Binds the licence page's web view, registration layout and submit button to the matching
 * AidLicenceActivity fields, and clears them again. bind looks each id up with findRequiredView,
 * so an absent view fails during binding rather than at first use, then casts it to the field's
 * type; unbind nulls the same three fields.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidLicenceActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AidLicenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollWebView, "field 'scrollWebView'");
    target.scrollWebView = finder.castView(view, R.id.scrollWebView, "field 'scrollWebView'");
    view = finder.findRequiredView(source, R.id.rl_Reg, "field 'rlReg'");
    target.rlReg = finder.castView(view, R.id.rl_Reg, "field 'rlReg'");
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btn_Submit'");
    target.btn_Submit = finder.castView(view, R.id.btn_Submit, "field 'btn_Submit'");
  }

  @Override
  public void unbind(T target) {
    target.scrollWebView = null;
    target.rlReg = null;
    target.btn_Submit = null;
  }
}
