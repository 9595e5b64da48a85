/*
 * Binds the four views of MyInfoPwdActivity's layout into its fields: three input fields and the
 * submit button. bind looks each one up by id in the source and casts it to the field's type. Each
 * lookup is required, so a layout missing one of these ids fails at bind time.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyInfoPwdActivity$$ViewBinder<T extends MyInfoPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etOldPwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.etOldPwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etPwdAgain, "field 'etPwdAgain'");
    target.etPwdAgain = finder.castView(view, R.id.etPwdAgain, "field 'etPwdAgain'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Clears the same four fields that bind set, so the target no longer holds those views.
   */
  @Override
  public void unbind(T target) {
    target.etOldPwd = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnSubmit = null;
  }
}
