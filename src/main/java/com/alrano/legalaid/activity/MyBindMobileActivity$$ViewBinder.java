/*
 * Copies the five views of the bind-mobile screen into the activity's fields and clears them
 * again. bind asks the ButterKnife finder for each id in the given source, where that view must be
 * present, then casts it to the field's type and stores it on the target. unbind sets the same
 * five fields back to null, so it belongs after bind, once the views are no longer used.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyBindMobileActivity$$ViewBinder<T extends MyBindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etMSMCode, "field 'etMSMCode'");
    target.etMSMCode = finder.castView(view, R.id.etMSMCode, "field 'etMSMCode'");
    view = finder.findRequiredView(source, R.id.btnMSMCode, "field 'btnMSMCode'");
    target.btnMSMCode = finder.castView(view, R.id.btnMSMCode, "field 'btnMSMCode'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etPhone = null;
    target.etMSMCode = null;
    target.btnMSMCode = null;
    target.btnSubmit = null;
  }
}
