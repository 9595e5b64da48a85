/*
 * Connects each view field of AidApplyActivity to its view in the layout, looking every view up by
 * its R.id and storing it in the field of the same name. bind runs one lookup-and-cast pair per
 * field, reusing a single local variable, and unbind later sets each of those same 39 fields back
 * to null. The activity depends on these fields being set before its listeners are attached.
 * Fields are assigned directly, so they must stay non-private and this class must stay in the
 * activity's package.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * T is bounded by AidApplyActivity, so the same binder also serves subclasses of the activity,
 * which inherit these fields.
 */
public class AidApplyActivity$$ViewBinder<T extends AidApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough for its cast and is then reused for the
    // next id.
    View view;
    // findRequiredView fails with an error naming the field in the quoted text when no view has
    // the id, so a missing id stops binding at that point instead of leaving a null field.
    // castView then casts to the field's declared type: etName gets an EditText while etSex gets a
    // TextView, even though both names share the same prefix.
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
    // The three tvHuji…ID views are bound like the text fields. They hold the ids that the region
    // chooser writes, and the activity parses them as integers when it submits.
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
    // The agent section's header, its collapsible content, the arrow image and its five inputs are
    // bound here. The activity's header listener toggles llAgentContent and swaps the imgStatus
    // drawable.
    view = finder.findRequiredView(source, R.id.rlAgentTitle, "field 'rlAgentTitle'");
    target.rlAgentTitle = finder.castView(view, R.id.rlAgentTitle, "field 'rlAgentTitle'");
    view = finder.findRequiredView(source, R.id.llAgentContent, "field 'llAgentContent'");
    target.llAgentContent = finder.castView(view, R.id.llAgentContent, "field 'llAgentContent'");
    view = finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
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
    // btnSubmit is bound as a plain Button field. The activity attaches the click listener that
    // runs the required-field check and then the submit.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // drawerLayout and main_frame_layout are the drawer and the frame inside it. Every chooser
    // listener in the activity uses them to host its fragment and to open the end drawer.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
  }

  /**
   * unbind sets to null every field that bind assigned, in the same order, with no view lookups.
   * From then on, activity code that reads any of these fields sees null.
   */
  @Override
  public void unbind(T target) {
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
    target.rlAgentTitle = null;
    target.llAgentContent = null;
    target.imgStatus = null;
    target.etAgentName = null;
    target.etAgentSex = null;
    target.etAgentRelation = null;
    target.etAgentPhone = null;
    target.etAgentAddress = null;
    target.etContent = null;
    target.btnSubmit = null;
    // The drawer and its frame are cleared here like the form fields. Listeners that still run
    // after unbind would find them null.
    target.drawerLayout = null;
    target.main_frame_layout = null;
  }
}
