/*
 * Binds the six login-form views to the fields of a LoginActivity, and nulls them in unbind. Each
 * view is required and cast by the Finder to its field's type: two EditTexts, one CheckBox and
 * three Buttons.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.<EditText>castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.<EditText>castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btnEye, "field 'btnEye'");
    target.btnEye = finder.<CheckBox>castView(view, R.id.btnEye, "field 'btnEye'");
    // The field btn_Reg is bound to the view with id btn_Submit; the name and the id differ, but
    // the binding follows the id.
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btn_Reg'");
    target.btn_Reg = finder.<Button>castView(view, R.id.btn_Submit, "field 'btn_Reg'");
    view = finder.findRequiredView(source, R.id.btn_Login, "field 'btn_Login'");
    target.btn_Login = finder.<Button>castView(view, R.id.btn_Login, "field 'btn_Login'");
    view = finder.findRequiredView(source, R.id.btnForget, "field 'btnForget'");
    target.btnForget = finder.<Button>castView(view, R.id.btnForget, "field 'btnForget'");
  }

  @Override
  public void unbind(T target) {
    target.etPwd = null;
    target.etPhone = null;
    target.btnEye = null;
    target.btn_Reg = null;
    target.btn_Login = null;
    target.btnForget = null;
  }
}
