/*
 * Wires the detail screen's widgets into the activity's fields, and clears them again. bind looks
 * up each id in the view hierarchy reachable from source. It casts the found view to the type of
 * the field that receives it and assigns it on the target. unbind sets the same fields back to
 * null. Both methods must stay in step with the activity's @Bind fields: a field added there needs
 * a matching lookup here and a matching null here.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * The type bound on T lets bind and unbind write the package-private view fields of
 * MyAdviceVideoActivity, or of a subclass, directly.
 */
public class MyAdviceVideoActivity$$ViewBinder<T extends com.alrano.legalaid.activity.MyAdviceVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only holds the view between the find and
    // the cast.
    View view;
    view = finder.findRequiredView(source, R.id.etStatus, "field 'etStatus'");
    // castView takes its target type from the field being assigned. The view with this id must
    // therefore be a TextView or a subclass, or the cast fails with the same description in its
    // message.
    target.etStatus = finder.castView(view, R.id.etStatus, "field 'etStatus'");
    view = finder.findRequiredView(source, R.id.etLawyer, "field 'etLawyer'");
    target.etLawyer = finder.castView(view, R.id.etLawyer, "field 'etLawyer'");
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
    view = finder.findRequiredView(source, R.id.etVideoTime, "field 'etVideoTime'");
    target.etVideoTime = finder.castView(view, R.id.etVideoTime, "field 'etVideoTime'");
    view = finder.findRequiredView(source, R.id.btnVideoTime, "field 'btnVideoTime'");
    // btnVideoTime is declared as a TextView in the activity, so any TextView subclass with this
    // id passes the cast.
    target.btnVideoTime = finder.castView(view, R.id.btnVideoTime, "field 'btnVideoTime'");
    view = finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.etReason, "field 'etReason'");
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
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    // Container views are cast to LinearLayout or RelativeLayout, matching their fields; the
    // activity only toggles their visibility.
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rlVideo, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.rlRecheck, "field 'rlRecheck'");
    target.rlRecheck = finder.castView(view, R.id.rlRecheck, "field 'rlRecheck'");
    view = finder.findRequiredView(source, R.id.llReason, "field 'llReason'");
    target.llReason = finder.castView(view, R.id.llReason, "field 'llReason'");
    view = finder.findRequiredView(source, R.id.llVideoTime, "field 'llVideoTime'");
    target.llVideoTime = finder.castView(view, R.id.llVideoTime, "field 'llVideoTime'");
    // The reset buttons are also bound as TextView.
    view = finder.findRequiredView(source, R.id.btnResetTime, "field 'btnResetTime'");
    target.btnResetTime = finder.castView(view, R.id.btnResetTime, "field 'btnResetTime'");
    view = finder.findRequiredView(source, R.id.btnResetLawyer, "field 'btnResetLawyer'");
    target.btnResetLawyer = finder.castView(view, R.id.btnResetLawyer, "field 'btnResetLawyer'");
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo'");
    // The activity sets this button's click listener in onCreate, which depends on this assignment
    // having already happened.
    target.btnVideo = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
  }

  @Override
  public void unbind(T target) {
    target.etStatus = null;
    target.etLawyer = null;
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
    target.etVideoTime = null;
    target.btnVideoTime = null;
    target.etReason = null;
    target.etCaseType = null;
    target.etReplyContent = null;
    target.etReplyMan = null;
    target.etWorkplace = null;
    target.etReplyTime = null;
    target.llReply = null;
    target.rlVideo = null;
    target.rlRecheck = null;
    target.llReason = null;
    target.llVideoTime = null;
    target.btnResetTime = null;
    target.btnResetLawyer = null;
    target.btnVideo = null;
  }
}
