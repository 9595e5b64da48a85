/*
 * Wires the five views of MyZXVideoResetActivity to its fields. bind looks up each id in the
 * source, casts the view and stores it in the matching field of the target. unbind sets the same
 * five fields back to null so the activity no longer holds its views.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyZXVideoResetActivity$$ViewBinder<T extends MyZXVideoResetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description that the finder uses to name the field when it reports
   * a view it cannot find or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etLayer, "field 'etLayer'");
    target.etLayer = finder.castView(view, R.id.etLayer, "field 'etLayer'");
    view = finder.findRequiredView(source, R.id.etDatetime, "field 'etDatetime'");
    target.etDatetime = finder.castView(view, R.id.etDatetime, "field 'etDatetime'");
    view = finder.findRequiredView(source, R.id.tvDateSel, "field 'tvDateSel'");
    target.tvDateSel = finder.castView(view, R.id.tvDateSel, "field 'tvDateSel'");
    view = finder.findRequiredView(source, R.id.tvTimeSel, "field 'tvTimeSel'");
    target.tvTimeSel = finder.castView(view, R.id.tvTimeSel, "field 'tvTimeSel'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.etLayer = null;
    target.etDatetime = null;
    target.tvDateSel = null;
    target.tvTimeSel = null;
    target.btnSubmit = null;
  }
}
