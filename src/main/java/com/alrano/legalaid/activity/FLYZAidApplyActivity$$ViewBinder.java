/*
 * Connects FLYZAidApplyActivity's form fields to the views of its layout, and later lets go of
 * them. bind runs one find-and-assign step per field against the given source and stops with an
 * error at the first id that is missing or has the wrong type. unbind sets the same fields back to
 * null. The activity's click handlers, checks and save code all read these fields, so bind has to
 * run before any of them and unbind only after they are done.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * Implements ButterKnife's ViewBinder for the activity type or any subclass of it, so a subclass
 * shares this same set of fields. Every field touched here must stay non-private in the activity,
 * or these direct assignments stop compiling.
 */
public class FLYZAidApplyActivity$$ViewBinder<T extends com.alrano.legalaid.activity.FLYZAidApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a view by id in source, then casts it to the type the target field declares,
   * because castView's result type is inferred from the assignment. For example, etSex comes out
   * as a TextView and etName as an EditText. The quoted string names the field in the error raised
   * when the id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every field is non-null once bind
    // returns. A layout that drops any of these ids breaks the screen at bind time, not at first
    // use.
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
    view = finder.findRequiredView(source, R.id.etHeath, "field 'etHeath'");
    target.etHeath = finder.castView(view, R.id.etHeath, "field 'etHeath'");
    view = finder.findRequiredView(source, R.id.etCultural, "field 'etCultural'");
    target.etCultural = finder.castView(view, R.id.etCultural, "field 'etCultural'");
    view = finder.findRequiredView(source, R.id.etContactNumber, "field 'etContactNumber'");
    target.etContactNumber = finder.castView(view, R.id.etContactNumber, "field 'etContactNumber'");
    view = finder.findRequiredView(source, R.id.etWorkstation, "field 'etWorkstation'");
    target.etWorkstation = finder.castView(view, R.id.etWorkstation, "field 'etWorkstation'");
    view = finder.findRequiredView(source, R.id.etJob, "field 'etJob'");
    target.etJob = finder.castView(view, R.id.etJob, "field 'etJob'");
    // Each address group has three id views, and they are bound like any other field. saveData
    // later reads their text as whole numbers, so their type here only has to expose getText.
    view = finder.findRequiredView(source, R.id.tvHujiProID, "field 'tvHujiProID'");
    target.tvHujiProID = finder.castView(view, R.id.tvHujiProID, "field 'tvHujiProID'");
    view = finder.findRequiredView(source, R.id.tvHujiCityID, "field 'tvHujiCityID'");
    target.tvHujiCityID = finder.castView(view, R.id.tvHujiCityID, "field 'tvHujiCityID'");
    view = finder.findRequiredView(source, R.id.tvHujiCountryID, "field 'tvHujiCountryID'");
    target.tvHujiCountryID = finder.castView(view, R.id.tvHujiCountryID, "field 'tvHujiCountryID'");
    view = finder.findRequiredView(source, R.id.etHousehold, "field 'etHousehold'");
    target.etHousehold = finder.castView(view, R.id.etHousehold, "field 'etHousehold'");
    view = finder.findRequiredView(source, R.id.etHouseholdDetail, "field 'etHouseholdDetail'");
    target.etHouseholdDetail = finder.castView(view, R.id.etHouseholdDetail, "field 'etHouseholdDetail'");
    view = finder.findRequiredView(source, R.id.tvOffenProID, "field 'tvOffenProID'");
    target.tvOffenProID = finder.castView(view, R.id.tvOffenProID, "field 'tvOffenProID'");
    view = finder.findRequiredView(source, R.id.tvOffenCityID, "field 'tvOffenCityID'");
    target.tvOffenCityID = finder.castView(view, R.id.tvOffenCityID, "field 'tvOffenCityID'");
    view = finder.findRequiredView(source, R.id.tvOffenCountryID, "field 'tvOffenCountryID'");
    target.tvOffenCountryID = finder.castView(view, R.id.tvOffenCountryID, "field 'tvOffenCountryID'");
    view = finder.findRequiredView(source, R.id.etOffenAddressSel, "field 'etOffenAddressSel'");
    target.etOffenAddressSel = finder.castView(view, R.id.etOffenAddressSel, "field 'etOffenAddressSel'");
    view = finder.findRequiredView(source, R.id.etOffenAddress, "field 'etOffenAddress'");
    target.etOffenAddress = finder.castView(view, R.id.etOffenAddress, "field 'etOffenAddress'");
    view = finder.findRequiredView(source, R.id.tvPostProID, "field 'tvPostProID'");
    target.tvPostProID = finder.castView(view, R.id.tvPostProID, "field 'tvPostProID'");
    view = finder.findRequiredView(source, R.id.tvPostCityID, "field 'tvPostCityID'");
    target.tvPostCityID = finder.castView(view, R.id.tvPostCityID, "field 'tvPostCityID'");
    view = finder.findRequiredView(source, R.id.tvPostCountryID, "field 'tvPostCountryID'");
    target.tvPostCountryID = finder.castView(view, R.id.tvPostCountryID, "field 'tvPostCountryID'");
    view = finder.findRequiredView(source, R.id.etPostAddressSel, "field 'etPostAddressSel'");
    target.etPostAddressSel = finder.castView(view, R.id.etPostAddressSel, "field 'etPostAddressSel'");
    view = finder.findRequiredView(source, R.id.etPostAddress, "field 'etPostAddress'");
    target.etPostAddress = finder.castView(view, R.id.etPostAddress, "field 'etPostAddress'");
    view = finder.findRequiredView(source, R.id.etPostCode, "field 'etPostCode'");
    target.etPostCode = finder.castView(view, R.id.etPostCode, "field 'etPostCode'");
    view = finder.findRequiredView(source, R.id.etAgentName, "field 'etAgentName'");
    target.etAgentName = finder.castView(view, R.id.etAgentName, "field 'etAgentName'");
    view = finder.findRequiredView(source, R.id.etAgentSex, "field 'etAgentSex'");
    target.etAgentSex = finder.castView(view, R.id.etAgentSex, "field 'etAgentSex'");
    view = finder.findRequiredView(source, R.id.etAgentRelation, "field 'etAgentRelation'");
    target.etAgentRelation = finder.castView(view, R.id.etAgentRelation, "field 'etAgentRelation'");
    view = finder.findRequiredView(source, R.id.etAgentPhone, "field 'etAgentPhone'");
    target.etAgentPhone = finder.castView(view, R.id.etAgentPhone, "field 'etAgentPhone'");
    view = finder.findRequiredView(source, R.id.etAgentAddress, "field 'etAgentAddress'");
    target.etAgentAddress = finder.castView(view, R.id.etAgentAddress, "field 'etAgentAddress'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // btnSubmit only gets its view here. Its click handler is attached later by the activity's
    // initView, not by this binder.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The chooser fragments are placed into main_frame_layout, and the activity opens
    // drawerLayout's end drawer around it. Both must therefore be bound before any chooser click
    // can work.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer points at the
   * views. A handler that runs after this and touches a field would find null.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etSex = null;
    target.etRegion = null;
    target.etNation = null;
    target.etCode = null;
    target.etOtherCode = null;
    target.etHeath = null;
    target.etCultural = null;
    target.etContactNumber = null;
    target.etWorkstation = null;
    target.etJob = null;
    target.tvHujiProID = null;
    target.tvHujiCityID = null;
    target.tvHujiCountryID = null;
    target.etHousehold = null;
    target.etHouseholdDetail = null;
    target.tvOffenProID = null;
    target.tvOffenCityID = null;
    target.tvOffenCountryID = null;
    target.etOffenAddressSel = null;
    target.etOffenAddress = null;
    target.tvPostProID = null;
    target.tvPostCityID = null;
    target.tvPostCountryID = null;
    target.etPostAddressSel = null;
    target.etPostAddress = null;
    target.etPostCode = null;
    target.etAgentName = null;
    target.etAgentSex = null;
    target.etAgentRelation = null;
    target.etAgentPhone = null;
    target.etAgentAddress = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
  }
}
