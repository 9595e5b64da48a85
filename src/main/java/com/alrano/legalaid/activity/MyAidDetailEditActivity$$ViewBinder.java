/*
 * Connects the activity's view fields to the inflated layout, and later releases them. bind looks
 * up each id in source through the finder, casts the view to the field's declared type and stores
 * it on the target. unbind sets the same 63 fields back to null, in the same order. The activity's
 * listeners, validation and save code read these fields directly, so bind has to have run before
 * any of them. The ids, field names and types here must stay in step with the activity's
 * declarations.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * Typed on T so it can bind the activity or a subclass of it. It assigns the target's fields
 * directly, which compiles only while those fields are non-private and the activity stays in this
 * package.
 */
public class MyAidDetailEditActivity$$ViewBinder<T extends MyAidDetailEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every step pairs findRequiredView with castView. The quoted string is the description the
     * finder puts in its error when the id is not found in source or the view is not of the
     * field's type. A layout change that drops or retypes a view therefore fails at this field
     * instead of leaving it null for later code.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Scratch reference reused for each lookup; it holds the uncast view between the find and
		// the assignment.
		View view;
		// Status, note and reason views show text from the loaded record. The activity decides
		// from the status id which of the reason and remark rows are visible.
		view = finder.findRequiredView(source, R.id.etStatus, "field 'etStatus'");
		target.etStatus = finder.castView(view, R.id.etStatus, "field 'etStatus'");
        view = finder.findRequiredView(source, R.id.etNote, "field 'etNote'");
        target.etNote = finder.castView(view, R.id.etNote, "field 'etNote'");
		view = finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
		target.etReason = finder.castView(view, R.id.etReason, "field 'etReason'");
		// Item and case-reason views. The visible name field is backed by text views that hold
		// numeric ids as text, which saveData turns back into integers, so these id views must
		// hold only digits.
		view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
		target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
		view = finder.findRequiredView(source, R.id.etItem, "field 'etItem'");
		target.etItem = finder.castView(view, R.id.etItem, "field 'etItem'");
		view = finder.findRequiredView(source, R.id.tvItemID, "field 'tvItemID'");
		target.tvItemID = finder.castView(view, R.id.tvItemID, "field 'tvItemID'");
		view = finder.findRequiredView(source, R.id.tvAnyou, "field 'tvAnyou'");
		target.tvAnyou = finder.castView(view, R.id.tvAnyou, "field 'tvAnyou'");
		view = finder.findRequiredView(source, R.id.etAnyou, "field 'etAnyou'");
		target.etAnyou = finder.castView(view, R.id.etAnyou, "field 'etAnyou'");
		// Two case-reason id levels. The activity loads materials from the second level unless it
		// reads "0", and then from the first.
		view = finder.findRequiredView(source, R.id.tvFirstAnyouID, "field 'tvFirstAnyouID'");
		target.tvFirstAnyouID = finder.castView(view, R.id.tvFirstAnyouID, "field 'tvFirstAnyouID'");
		view = finder.findRequiredView(source, R.id.tvSecondAnyouID, "field 'tvSecondAnyouID'");
		target.tvSecondAnyouID = finder.castView(view, R.id.tvSecondAnyouID, "field 'tvSecondAnyouID'");
		// Branch views: one combined display field plus a name view and an id view for each of two
		// levels, all handed to the branch picker together.
		view = finder.findRequiredView(source, R.id.tvBranch, "field 'tvBranch'");
		target.tvBranch = finder.castView(view, R.id.tvBranch, "field 'tvBranch'");
		view = finder.findRequiredView(source, R.id.etBranch, "field 'etBranch'");
		target.etBranch = finder.castView(view, R.id.etBranch, "field 'etBranch'");
		view = finder.findRequiredView(source, R.id.tvFirstBranch, "field 'tvFirstBranch'");
		target.tvFirstBranch = finder.castView(view, R.id.tvFirstBranch, "field 'tvFirstBranch'");
		view = finder.findRequiredView(source, R.id.tvFirstBranchID, "field 'tvFirstBranchID'");
		target.tvFirstBranchID = finder.castView(view, R.id.tvFirstBranchID, "field 'tvFirstBranchID'");
		view = finder.findRequiredView(source, R.id.tvSecondBranch, "field 'tvSecondBranch'");
		target.tvSecondBranch = finder.castView(view, R.id.tvSecondBranch, "field 'tvSecondBranch'");
		view = finder.findRequiredView(source, R.id.tvSecondBranchID, "field 'tvSecondBranchID'");
		target.tvSecondBranchID = finder.castView(view, R.id.tvSecondBranchID, "field 'tvSecondBranchID'");
		// The material checkbox list. vid_deliver is declared as a plain View, so it is assigned
		// without castView; the activity shows it only when the material list has rows.
		view = finder.findRequiredView(source, R.id.listViewInfo, "field 'listViewInfo'");
		target.listViewInfo = finder.castView(view, R.id.listViewInfo, "field 'listViewInfo'");
		view = finder.findRequiredView(source, R.id.vid_deliver, "field 'vid_deliver'");
		target.vid_deliver = view;
		// Applicant fields. All of these except etOtherCode, etWorkstation and etJob must have
		// non-empty text before a final submit.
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
		// Three address groups follow, Huji, Offen and Post. Each has province, city and district
		// id views, a selector field for the chosen region's name and a free-text detail field.
		// The region picker is given one group's views at a time.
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
		// etPostCode is the one field of the postal group that the activity does not require.
		view = finder.findRequiredView(source, R.id.etPostCode, "field 'etPostCode'");
		target.etPostCode = finder.castView(view, R.id.etPostCode, "field 'etPostCode'");
		// imgStatus is the expand or collapse icon of the agent section. Clicking rlAgentTitle
		// flips llAgentContent between shown and gone and swaps this image; the agent fields
		// inside are optional.
		view = finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
		target.imgStatus = finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
		view = finder.findRequiredView(source, R.id.rlAgentTitle, "field 'rlAgentTitle'");
		target.rlAgentTitle = finder.castView(view, R.id.rlAgentTitle, "field 'rlAgentTitle'");
		view = finder.findRequiredView(source, R.id.llAgentContent, "field 'llAgentContent'");
		target.llAgentContent = finder.castView(view, R.id.llAgentContent, "field 'llAgentContent'");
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
		// etContent holds the main reason text, the last required field. btnSubmit runs validation
		// and then the final save.
		view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
		target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		// The drawer and the frame inside it host the picker fragments; the frame's views are
		// removed before each new picker is added.
		view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
		target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
		view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
		target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
		// Rows that open other screens. The activity hides rlEconomyApply and rlVideoLog when the
		// loaded record has nothing for them.
		view = finder.findRequiredView(source, R.id.rlMaterial, "field 'rlMaterial'");
		target.rlMaterial = finder.castView(view, R.id.rlMaterial, "field 'rlMaterial'");
		view = finder.findRequiredView(source, R.id.rlEconomyApply, "field 'rlEconomyApply'");
		target.rlEconomyApply = finder.castView(view, R.id.rlEconomyApply, "field 'rlEconomyApply'");
		view = finder.findRequiredView(source, R.id.rlVideoLog, "field 'rlVideoLog'");
		target.rlVideoLog = finder.castView(view, R.id.rlVideoLog, "field 'rlVideoLog'");
		// tvReason is the label of the llReason row, and one status changes it. llReason and
		// llRemark are shown or hidden by the record's status id.
		view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
		target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
		view = finder.findRequiredView(source, R.id.llReason, "field 'llReason'");
		target.llReason = finder.castView(view, R.id.llReason, "field 'llReason'");
		view = finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
		target.llRemark = finder.castView(view, R.id.llRemark, "field 'llRemark'");
    }

    /**
     * Releases the references taken in bind so the target no longer keeps the views alive. After
     * it runs, each field bound above is null and must not be read.
     */
    @Override public void unbind(T target) {
        // Cleared in the same order as bound, which makes a missing or extra field easy to spot
        // when the two lists are compared.
        target.etStatus = null;
        target.etNote = null;
		target.etReason = null;
		target.tvItem = null;
		target.etItem = null;
		target.tvItemID = null;
		target.tvAnyou = null;
		target.etAnyou = null;
		target.tvFirstAnyouID = null;
		target.tvSecondAnyouID = null;
		target.tvBranch = null;
		target.etBranch = null;
		target.tvFirstBranch = null;
		target.tvFirstBranchID = null;
		target.tvSecondBranch = null;
		target.tvSecondBranchID = null;
		target.listViewInfo = null;
		target.vid_deliver = null;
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
		target.imgStatus = null;
		target.rlAgentTitle = null;
		target.llAgentContent = null;
		target.etAgentName = null;
		target.etAgentSex = null;
		target.etAgentRelation = null;
		target.etAgentPhone = null;
		target.etAgentAddress = null;
		target.etContent = null;
		target.btnSubmit = null;
		target.drawerLayout = null;
		target.main_frame_layout = null;
		target.rlMaterial = null;
		target.rlEconomyApply = null;
		target.rlVideoLog = null;
		target.tvReason = null;
		target.llReason = null;
		target.llRemark = null;
    }
}
