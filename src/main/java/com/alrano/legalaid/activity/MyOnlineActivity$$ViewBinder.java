/*
 * Binds the four views of the online consultation screen into MyOnlineActivity: bind finds each id
 * in source and casts it to the matching field's type, and unbind sets all four fields back to
 * null, so the activity no longer holds the views.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyOnlineActivity$$ViewBinder<T extends MyOnlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll12348, "field 'll12348'");
    target.ll12348 = finder.castView(view, R.id.ll12348, "field 'll12348'");
    view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.llPhone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.llVideo, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.llVideo, "field 'llVideo'");
  }

  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.ll12348 = null;
    target.llPhone = null;
    target.llVideo = null;
  }
}
