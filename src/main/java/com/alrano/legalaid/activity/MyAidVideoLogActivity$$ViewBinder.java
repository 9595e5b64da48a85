/*
 * Binds scrollWebView, rlSubmit and btn_Submit of MyAidVideoLogActivity's layout into its fields
 * by id, and unbind nulls them.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidVideoLogActivity$$ViewBinder<T extends MyAidVideoLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and cast to its field's type. The quoted name labels the error raised
    // if the view is missing.
    view = finder.findRequiredView(source, R.id.scrollWebView, "field 'scrollWebView'");
    target.scrollWebView = finder.castView(view, R.id.scrollWebView, "field 'scrollWebView'");
    view = finder.findRequiredView(source, R.id.rlSubmit, "field 'rlSubmit'");
    target.rlSubmit = finder.castView(view, R.id.rlSubmit, "field 'rlSubmit'");
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btn_Submit'");
    target.btn_Submit = finder.castView(view, R.id.btn_Submit, "field 'btn_Submit'");
  }

  @Override public void unbind(T target) {
    target.scrollWebView = null;
    target.rlSubmit = null;
    target.btn_Submit = null;
  }
}
