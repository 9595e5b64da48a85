/*
 * Looks up the five views that MyAdviceVideoResetActivity reads and writes by their layout ids and
 * stores them in its fields; unbind sets the same fields back to null.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAdviceVideoResetActivity$$ViewBinder<T extends MyAdviceVideoResetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id stops binding at that view; castView then returns the
   * view as the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clears every reference that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.etLayer = null;
    target.etDatetime = null;
    target.tvDateSel = null;
    target.tvTimeSel = null;
    target.btnSubmit = null;
  }
}
