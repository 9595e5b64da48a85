/*
 * Binds the three views of MyAidUploadActivity's layout into its fields by id, and unbind clears
 * those fields again.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidUploadActivity$$ViewBinder<T extends MyAidUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up as a required view and then cast to the field's type. The quoted
    // name labels the error that is raised if the view is missing.
    view = finder.findRequiredView(source, R.id.tvAnyouTitle, "field 'tvAnyouTitle'");
    target.tvAnyouTitle = finder.castView(view, R.id.tvAnyouTitle, "field 'tvAnyouTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.tvAnyouTitle = null;
    target.listView = null;
    target.btnSubmit = null;
  }
}
