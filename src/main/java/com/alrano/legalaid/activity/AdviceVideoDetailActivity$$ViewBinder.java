/*
 * Binds the sixteen views that AdviceVideoDetailActivity marks with @Bind, in the same order as
 * the fields: the form fields, the date and time labels, the submit button, the drawer and the
 * frame that hosts the chooser fragment. bind looks up each id in the source through the finder
 * and assigns the result to the matching field on the target. unbind sets every one of those
 * fields back to null. The activity's listeners and callbacks all work through these fields, so
 * they must be bound before any of that code runs.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import com.alrano.legalaid.R;

public class AdviceVideoDetailActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AdviceVideoDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how the source is searched. Every lookup here is required, so one missing
   * id makes the whole bind fail with a message that names the field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etLayer, "field 'etLayer'");
    // castView returns the view as the type of the field it is assigned to, not the type its name
    // suggests. etLayer, etSex, etRegion and etDatetime are declared as TextView, while the other
    // et fields are EditText. A type mismatch fails with the field named in the description.
    target.etLayer = finder.castView(view, R.id.etLayer, "field 'etLayer'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etSex, "field 'etSex'");
    target.etSex = finder.castView(view, R.id.etSex, "field 'etSex'");
    view = finder.findRequiredView(source, R.id.etRegion, "field 'etRegion'");
    target.etRegion = finder.castView(view, R.id.etRegion, "field 'etRegion'");
    view = finder.findRequiredView(source, R.id.etNation, "field 'etNation'");
    target.etNation = finder.castView(view, R.id.etNation, "field 'etNation'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etOtherCode, "field 'etOtherCode'");
    target.etOtherCode = finder.castView(view, R.id.etOtherCode, "field 'etOtherCode'");
    view = finder.findRequiredView(source, R.id.etContactNumber, "field 'etContactNumber'");
    target.etContactNumber = finder.castView(view, R.id.etContactNumber, "field 'etContactNumber'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.etDatetime, "field 'etDatetime'");
    target.etDatetime = finder.castView(view, R.id.etDatetime, "field 'etDatetime'");
    view = finder.findRequiredView(source, R.id.tvDateSel, "field 'tvDateSel'");
    target.tvDateSel = finder.castView(view, R.id.tvDateSel, "field 'tvDateSel'");
    view = finder.findRequiredView(source, R.id.tvTimeSel, "field 'tvTimeSel'");
    target.tvTimeSel = finder.castView(view, R.id.tvTimeSel, "field 'tvTimeSel'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The drawer and its content frame are bound like the form fields; the activity uses them to
    // show the sex and nationality choosers from the end side.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
  }

  /**
   * Every field set in bind is cleared, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.etLayer = null;
    target.etName = null;
    target.etSex = null;
    target.etRegion = null;
    target.etNation = null;
    target.etCode = null;
    target.etOtherCode = null;
    target.etContactNumber = null;
    target.etAddress = null;
    target.etContent = null;
    target.etDatetime = null;
    target.tvDateSel = null;
    target.tvTimeSel = null;
    target.btnSubmit = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
  }
}
