/*
 * Copies the tvAnyouTitle text view, the material ListView and the submit Button from the inflated
 * layout into MyYZUploadActivity's @Bind fields, failing through findRequiredView when an id is
 * absent. unbind nulls the same three fields so the activity stops referring to those views.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyYZUploadActivity$$ViewBinder<T extends MyYZUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAnyouTitle, "field 'tvAnyouTitle'");
    target.tvAnyouTitle = finder.castView(view, R.id.tvAnyouTitle, "field 'tvAnyouTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.tvAnyouTitle = null;
    target.listView = null;
    target.btnSubmit = null;
  }
}
