/*
 * Connects the family member screen's fields to its layout: bind looks up nine views by id and
 * assigns each to the field of the same name on the target activity, and unbind sets those nine
 * fields back to null. The label passed with each lookup, such as "field 'etSex'", names the field
 * in the ButterKnife error raised when a required view is missing.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import com.alrano.legalaid.R;

public class AidEconomyMemberActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AidEconomyMemberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fetches the view from source by id, and castView converts it
   * to the field's type. This gives TextView for etSex and etRelation and EditText for the typed
   * fields.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Clears exactly the fields bind set. A new binding needs a matching line here, or the activity
   * keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etSex = null;
    target.etAge = null;
    target.etRelation = null;
    target.etWorkplace = null;
    target.etJob = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
    target.btnSubmit = null;
  }
}
