/*
 * Connects FLZXOnlineActivity's four view fields to layout views by id in bind and clears them in
 * unbind. Each lookup uses ButterKnife's findRequiredView, which throws if the id is absent from
 * the source, then casts the view to the field's type. unbind sets every field back to null, so
 * the activity must not touch them afterwards.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class FLZXOnlineActivity$$ViewBinder<T extends com.alrano.legalaid.activity.FLZXOnlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
