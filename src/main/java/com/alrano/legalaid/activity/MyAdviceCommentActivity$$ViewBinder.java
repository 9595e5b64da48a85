/*
 * Connects MyAdviceCommentActivity's seventeen annotated view fields to the views in its layout,
 * and later releases them. bind looks up each view by its resource id in the given source, casts
 * it to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. bind has to run before the activity's network callback writes text into these fields.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * T may be MyAdviceCommentActivity or any subclass, since only the fields declared there are
 * touched.
 */
public class MyAdviceCommentActivity$$ViewBinder<T extends MyAdviceCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error carrying the quoted description when the id is absent
   * from the source, and castView does the same for a view of the wrong type; such a failure stops
   * binding at that field and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etStatus, "field 'etStatus'");
    target.etStatus = finder.castView(view, R.id.etStatus, "field 'etStatus'");
    view = finder.findRequiredView(source, R.id.etType, "field 'etType'");
    target.etType = finder.castView(view, R.id.etType, "field 'etType'");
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
    view = finder.findRequiredView(source, R.id.etCaseType, "field 'etCaseType'");
    target.etCaseType = finder.castView(view, R.id.etCaseType, "field 'etCaseType'");
    view = finder.findRequiredView(source, R.id.etReplyContent, "field 'etReplyContent'");
    target.etReplyContent = finder.castView(view, R.id.etReplyContent, "field 'etReplyContent'");
    view = finder.findRequiredView(source, R.id.etReplyMan, "field 'etReplyMan'");
    target.etReplyMan = finder.castView(view, R.id.etReplyMan, "field 'etReplyMan'");
    view = finder.findRequiredView(source, R.id.etWorkplace, "field 'etWorkplace'");
    target.etWorkplace = finder.castView(view, R.id.etWorkplace, "field 'etWorkplace'");
    view = finder.findRequiredView(source, R.id.etReplyTime, "field 'etReplyTime'");
    target.etReplyTime = finder.castView(view, R.id.etReplyTime, "field 'etReplyTime'");
    // llReply is the one container rather than a TextView; the activity toggles its visibility to
    // show or hide the whole reply block at once.
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
  }

  /**
   * Clears exactly the fields bind set, so the activity no longer holds its views; code that
   * writes to them afterwards would meet null.
   */
  @Override public void unbind(T target) {
    target.etStatus = null;
    target.etType = null;
    target.etName = null;
    target.etSex = null;
    target.etRegion = null;
    target.etNation = null;
    target.etCode = null;
    target.etOtherCode = null;
    target.etAddress = null;
    target.etContactNumber = null;
    target.etContent = null;
    target.etCaseType = null;
    target.etReplyContent = null;
    target.etReplyMan = null;
    target.etWorkplace = null;
    target.etReplyTime = null;
    target.llReply = null;
  }
}
