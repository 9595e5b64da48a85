/*
 * Finds the four views that AdviceOnlineActivity marks with @Bind inside the given source and
 * stores them in the target's fields, and nulls those same fields again on unbind.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import com.alrano.legalaid.R;

public class AdviceOnlineActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AdviceOnlineActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so ButterKnife fails the bind with an error that names the field in
    // the quoted description if the id is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll12348, "field 'll12348'");
    target.ll12348 = finder.castView(view, R.id.ll12348, "field 'll12348'");
    view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.llPhone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.llVideo, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.llVideo, "field 'llVideo'");
  }

  /**
   * Clearing every bound field releases the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.ll12348 = null;
    target.llPhone = null;
    target.llVideo = null;
  }
}
