/*
 * Binds the advice form layout's views into the activity's fields and clears those fields again.
 * bind looks up each of twelve required views by id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same twelve fields back to null.
 */
package com.alrano.legalaid.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AdviceCommentDetailActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AdviceCommentDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here at
   * bind time, with the quoted field description in the message, instead of leaving a field null.
   * castView is generic, so etSex and etRegion receive the TextView type the activity declares for
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder,final T target,final Object source) {

    View view;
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
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etContactNumber, "field 'etContactNumber'");
    target.etContactNumber = finder.castView(view, R.id.etContactNumber, "field 'etContactNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // The drawer and its content frame are bound together with the inputs because the sex and
    // region pickers are shown inside them.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Only the fields that bind set are cleared, in the same order; no view is looked at.
   */
  @Override public void unbind(final T target) {

    target.etName = null;
    target.etSex = null;
    target.etRegion = null;
    target.etNation = null;
    target.etCode = null;
    target.etOtherCode = null;
    target.etAddress = null;
    target.etContactNumber = null;
    target.etContent = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
    target.btnSubmit = null;
  }
}
