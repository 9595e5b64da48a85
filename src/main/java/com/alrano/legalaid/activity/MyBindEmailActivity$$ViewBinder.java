/*
 * Binds etPwd, etNewEmail and btnSubmit of MyBindEmailActivity's layout into its fields by id, and
 * unbind nulls them.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyBindEmailActivity$$ViewBinder<T extends MyBindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and cast to its field's type. The quoted name labels the error raised
    // if the view is missing.
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etNewEmail, "field 'etNewEmail'");
    target.etNewEmail = finder.castView(view, R.id.etNewEmail, "field 'etNewEmail'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etNewEmail = null;
    target.btnSubmit = null;
  }
}
