/*
 * Copies the six member-detail TextViews and the submit Button from the inflated layout into
 * MyYZMemberInfoActivity's @Bind fields. It uses findRequiredView, so a missing id fails at bind
 * time, and castView to convert each view to its field type. unbind sets the same seven fields
 * back to null so the activity no longer refers to the released views.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyYZMemberInfoActivity$$ViewBinder<T extends MyYZMemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup; each found view is cast and stored before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etSex, "field 'etSex'");
    target.etSex = finder.castView(view, R.id.etSex, "field 'etSex'");
    view = finder.findRequiredView(source, R.id.etAge, "field 'etAge'");
    target.etAge = finder.castView(view, R.id.etAge, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.etRelation, "field 'etRelation'");
    target.etRelation = finder.castView(view, R.id.etRelation, "field 'etRelation'");
    view = finder.findRequiredView(source, R.id.etWorkplace, "field 'etWorkplace'");
    target.etWorkplace = finder.castView(view, R.id.etWorkplace, "field 'etWorkplace'");
    view = finder.findRequiredView(source, R.id.etJob, "field 'etJob'");
    target.etJob = finder.castView(view, R.id.etJob, "field 'etJob'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etSex = null;
    target.etAge = null;
    target.etRelation = null;
    target.etWorkplace = null;
    target.etJob = null;
    target.btnSubmit = null;
  }
}
