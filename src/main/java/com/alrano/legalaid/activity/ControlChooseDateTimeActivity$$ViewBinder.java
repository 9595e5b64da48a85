/*
 * Binds the activity's annotated view fields to views in its layout and releases them again. bind
 * looks up each id in the source and casts the view to the field's type. unbind clears the same
 * nine fields so the activity stops referencing its views.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class ControlChooseDateTimeActivity$$ViewBinder<T extends ControlChooseDateTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.gridMonthView, "field 'gridMonthView'");
    // castView checks the view against the field's declared type, so a field's type in the
    // activity must match the view in the layout.
    target.gridMonthView = finder.castView(view, R.id.gridMonthView, "field 'gridMonthView'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.rgTime, "field 'rgTime'");
    target.rgTime = finder.castView(view, R.id.rgTime, "field 'rgTime'");
    view = finder.findRequiredView(source, R.id.rbTime1, "field 'rbTime1'");
    target.rbTime1 = finder.castView(view, R.id.rbTime1, "field 'rbTime1'");
    view = finder.findRequiredView(source, R.id.rbTime2, "field 'rbTime2'");
    target.rbTime2 = finder.castView(view, R.id.rbTime2, "field 'rbTime2'");
    view = finder.findRequiredView(source, R.id.rbTime3, "field 'rbTime3'");
    target.rbTime3 = finder.castView(view, R.id.rbTime3, "field 'rbTime3'");
    view = finder.findRequiredView(source, R.id.rbTime4, "field 'rbTime4'");
    target.rbTime4 = finder.castView(view, R.id.rbTime4, "field 'rbTime4'");
    view = finder.findRequiredView(source, R.id.rbTime5, "field 'rbTime5'");
    target.rbTime5 = finder.castView(view, R.id.rbTime5, "field 'rbTime5'");
    view = finder.findRequiredView(source, R.id.rbTime6, "field 'rbTime6'");
    target.rbTime6 = finder.castView(view, R.id.rbTime6, "field 'rbTime6'");
  }

  @Override public void unbind(T target) {
    // The fields are null after this, so any listener that still reads them once unbound gets
    // null.
    target.gridMonthView = null;
    target.btnSubmit = null;
    target.rgTime = null;
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rbTime3 = null;
    target.rbTime4 = null;
    target.rbTime5 = null;
    target.rbTime6 = null;
  }
}
