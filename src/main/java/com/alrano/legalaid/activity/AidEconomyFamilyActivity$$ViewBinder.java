/*
 * Connects the family economy screen's fields to its layout: bind looks up ten views by id in a
 * fixed order and assigns each to the matching field on the target activity, and unbind clears the
 * same ten fields. The label passed with each lookup, such as "field 'etName'", names the field in
 * the ButterKnife error raised when a required view is missing.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import com.alrano.legalaid.R;

public class AidEconomyFamilyActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AidEconomyFamilyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched. Each pair of calls first finds the required view, then
   * converts it with castView to the field's declared type, e.g. an EditText for etName and a
   * DrawerLayout for drawerLayout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etRelation, "field 'etRelation'");
    target.etRelation = finder.castView(view, R.id.etRelation, "field 'etRelation'");
    view = finder.findRequiredView(source, R.id.etGongzi, "field 'etGongzi'");
    target.etGongzi = finder.castView(view, R.id.etGongzi, "field 'etGongzi'");
    view = finder.findRequiredView(source, R.id.etJingying, "field 'etJingying'");
    target.etJingying = finder.castView(view, R.id.etJingying, "field 'etJingying'");
    view = finder.findRequiredView(source, R.id.etCaichan, "field 'etCaichan'");
    target.etCaichan = finder.castView(view, R.id.etCaichan, "field 'etCaichan'");
    view = finder.findRequiredView(source, R.id.etZhuanyi, "field 'etZhuanyi'");
    target.etZhuanyi = finder.castView(view, R.id.etZhuanyi, "field 'etZhuanyi'");
    view = finder.findRequiredView(source, R.id.etAllin, "field 'etAllin'");
    target.etAllin = finder.castView(view, R.id.etAllin, "field 'etAllin'");
    // The drawer and its frame are bound like the form fields, because the relation chooser needs
    // both.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Sets every bound field to null so the activity stops holding its views. It only touches the
   * fields bind filled, so a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etRelation = null;
    target.etGongzi = null;
    target.etJingying = null;
    target.etCaichan = null;
    target.etZhuanyi = null;
    target.etAllin = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
    target.btnSubmit = null;
  }
}
