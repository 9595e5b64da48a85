/*
 * Looks up the password-reset screen's four EditTexts and two Buttons by id in bind, casts each to
 * its field type and stores it on the activity; unbind sets all six fields back to null.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.alrano.legalaid.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field text if the id is absent, so the layout must
    // contain all six views.
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etPwdAgain, "field 'etPwdAgain'");
    target.etPwdAgain = (EditText) finder.castView(view, R.id.etPwdAgain, "field 'etPwdAgain'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etMSMCode, "field 'etMSMCode'");
    target.etMSMCode = (EditText) finder.castView(view, R.id.etMSMCode, "field 'etMSMCode'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.btnMSMCode, "field 'btnMSMCode'");
    target.btnMSMCode = (Button) finder.castView(view, R.id.btnMSMCode, "field 'btnMSMCode'");
  }

  /**
   * After unbind, any use of these fields throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etPwdAgain = null;
    target.etPhone = null;
    target.etMSMCode = null;
    target.btnSubmit = null;
    target.btnMSMCode = null;
  }
}
