/*
 * Connects the view fields of MyAidMemberInfoActivity to their layout ids, and clears them again.
 * bind looks up each id in source, throws if the view is absent, and casts it to the type of the
 * field it fills. unbind nulls the same seven fields, so bind must run after the layout is set and
 * before the activity reads any of them.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidMemberInfoActivity$$ViewBinder<T extends com.alrano.legalaid.activity.MyAidMemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every id here must exist in the activity's layout, or the lookup throws before any later
    // field is bound.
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
