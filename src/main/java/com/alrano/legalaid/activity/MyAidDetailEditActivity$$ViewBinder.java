package com.alrano.legalaid.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * Binds each annotated field of the activity to its layout view. Every view is required, so a
 * layout missing any of these ids fails at bind time rather than leaving a null field.
 */
public class MyAidDetailEditActivity$$ViewBinder<T extends MyAidDetailEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair looks up the view by id, then casts it to the field's declared type. A view of
		// the wrong class fails here with the field name in the message.
		view = (View) finder.findRequiredView(source, R.id.etStatus, "field 'etStatus'");
		target.etStatus = (TextView) finder.castView(view, R.id.etStatus, "field 'etStatus'");
        view = (View) finder.findRequiredView(source, R.id.etNote, "field 'etNote'");
        target.etNote = (TextView) finder.castView(view, R.id.etNote, "field 'etNote'");
		view = (View) finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
		target.etReason = (TextView) finder.castView(view, R.id.etReason, "field 'etReason'");
		view = (View) finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
		target.tvItem = (TextView) finder.castView(view, R.id.tvItem, "field 'tvItem'");
		view = (View) finder.findRequiredView(source, R.id.etItem, "field 'etItem'");
		target.etItem = (TextView) finder.castView(view, R.id.etItem, "field 'etItem'");
		view = (View) finder.findRequiredView(source, R.id.tvItemID, "field 'tvItemID'");
		target.tvItemID = (TextView) finder.castView(view, R.id.tvItemID, "field 'tvItemID'");
		view = (View) finder.findRequiredView(source, R.id.tvAnyou, "field 'tvAnyou'");
		target.tvAnyou = (TextView) finder.castView(view, R.id.tvAnyou, "field 'tvAnyou'");
		view = (View) finder.findRequiredView(source, R.id.etAnyou, "field 'etAnyou'");
		target.etAnyou = (TextView) finder.castView(view, R.id.etAnyou, "field 'etAnyou'");
		view = (View) finder.findRequiredView(source, R.id.tvFirstAnyouID, "field 'tvFirstAnyouID'");
		target.tvFirstAnyouID = (TextView) finder.castView(view, R.id.tvFirstAnyouID, "field 'tvFirstAnyouID'");
		view = (View) finder.findRequiredView(source, R.id.tvSecondAnyouID, "field 'tvSecondAnyouID'");
		target.tvSecondAnyouID = (TextView) finder.castView(view, R.id.tvSecondAnyouID, "field 'tvSecondAnyouID'");
		view = (View) finder.findRequiredView(source, R.id.tvBranch, "field 'tvBranch'");
		target.tvBranch = (TextView) finder.castView(view, R.id.tvBranch, "field 'tvBranch'");
		view = (View) finder.findRequiredView(source, R.id.etBranch, "field 'etBranch'");
		target.etBranch = (TextView) finder.castView(view, R.id.etBranch, "field 'etBranch'");
		view = (View) finder.findRequiredView(source, R.id.tvFirstBranch, "field 'tvFirstBranch'");
		target.tvFirstBranch = (TextView) finder.castView(view, R.id.tvFirstBranch, "field 'tvFirstBranch'");
		view = (View) finder.findRequiredView(source, R.id.tvFirstBranchID, "field 'tvFirstBranchID'");
		target.tvFirstBranchID = (TextView) finder.castView(view, R.id.tvFirstBranchID, "field 'tvFirstBranchID'");
		view = (View) finder.findRequiredView(source, R.id.tvSecondBranch, "field 'tvSecondBranch'");
		target.tvSecondBranch = (TextView) finder.castView(view, R.id.tvSecondBranch, "field 'tvSecondBranch'");
		view = (View) finder.findRequiredView(source, R.id.tvSecondBranchID, "field 'tvSecondBranchID'");
		target.tvSecondBranchID = (TextView) finder.castView(view, R.id.tvSecondBranchID, "field 'tvSecondBranchID'");
		view = (View) finder.findRequiredView(source, R.id.listViewInfo, "field 'listViewInfo'");
		target.listViewInfo = (ListView) finder.castView(view, R.id.listViewInfo, "field 'listViewInfo'");
		// vid_deliver is declared as a plain View, so it is assigned directly without a cast.
		view = (View) finder.findRequiredView(source, R.id.vid_deliver, "field 'vid_deliver'");
		target.vid_deliver = view;
		view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
		target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
		view = (View) finder.findRequiredView(source, R.id.etSex, "field 'etSex'");
		target.etSex = (TextView) finder.castView(view, R.id.etSex, "field 'etSex'");
		view = (View) finder.findRequiredView(source, R.id.etRegion, "field 'etRegion'");
		target.etRegion = (TextView) finder.castView(view, R.id.etRegion, "field 'etRegion'");
		view = (View) finder.findRequiredView(source, R.id.etNation, "field 'etNation'");
		target.etNation = (EditText) finder.castView(view, R.id.etNation, "field 'etNation'");
		view = (View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
		target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
		view = (View) finder.findRequiredView(source, R.id.etOtherCode, "field 'etOtherCode'");
		target.etOtherCode = (EditText) finder.castView(view, R.id.etOtherCode, "field 'etOtherCode'");
		view = (View) finder.findRequiredView(source, R.id.etHeath, "field 'etHeath'");
		target.etHeath = (TextView) finder.castView(view, R.id.etHeath, "field 'etHeath'");
		view = (View) finder.findRequiredView(source, R.id.etCultural, "field 'etCultural'");
		target.etCultural = (TextView) finder.castView(view, R.id.etCultural, "field 'etCultural'");
		view = (View) finder.findRequiredView(source, R.id.etContactNumber, "field 'etContactNumber'");
		target.etContactNumber = (EditText) finder.castView(view, R.id.etContactNumber, "field 'etContactNumber'");
		view = (View) finder.findRequiredView(source, R.id.etWorkstation, "field 'etWorkstation'");
		target.etWorkstation = (EditText) finder.castView(view, R.id.etWorkstation, "field 'etWorkstation'");
		view = (View) finder.findRequiredView(source, R.id.etJob, "field 'etJob'");
		target.etJob = (EditText) finder.castView(view, R.id.etJob, "field 'etJob'");
		view = (View) finder.findRequiredView(source, R.id.tvHujiProID, "field 'tvHujiProID'");
		target.tvHujiProID = (TextView) finder.castView(view, R.id.tvHujiProID, "field 'tvHujiProID'");
		view = (View) finder.findRequiredView(source, R.id.tvHujiCityID, "field 'tvHujiCityID'");
		target.tvHujiCityID = (TextView) finder.castView(view, R.id.tvHujiCityID, "field 'tvHujiCityID'");
		view = (View) finder.findRequiredView(source, R.id.tvHujiCountryID, "field 'tvHujiCountryID'");
		target.tvHujiCountryID = (TextView) finder.castView(view, R.id.tvHujiCountryID, "field 'tvHujiCountryID'");
		view = (View) finder.findRequiredView(source, R.id.etHousehold, "field 'etHousehold'");
		target.etHousehold = (TextView) finder.castView(view, R.id.etHousehold, "field 'etHousehold'");
		view = (View) finder.findRequiredView(source, R.id.etHouseholdDetail, "field 'etHouseholdDetail'");
		target.etHouseholdDetail = (EditText) finder.castView(view, R.id.etHouseholdDetail, "field 'etHouseholdDetail'");
		view = (View) finder.findRequiredView(source, R.id.tvOffenProID, "field 'tvOffenProID'");
		target.tvOffenProID = (TextView) finder.castView(view, R.id.tvOffenProID, "field 'tvOffenProID'");
		view = (View) finder.findRequiredView(source, R.id.tvOffenCityID, "field 'tvOffenCityID'");
		target.tvOffenCityID = (TextView) finder.castView(view, R.id.tvOffenCityID, "field 'tvOffenCityID'");
		view = (View) finder.findRequiredView(source, R.id.tvOffenCountryID, "field 'tvOffenCountryID'");
		target.tvOffenCountryID = (TextView) finder.castView(view, R.id.tvOffenCountryID, "field 'tvOffenCountryID'");
		view = (View) finder.findRequiredView(source, R.id.etOffenAddressSel, "field 'etOffenAddressSel'");
		target.etOffenAddressSel = (TextView) finder.castView(view, R.id.etOffenAddressSel, "field 'etOffenAddressSel'");
		view = (View) finder.findRequiredView(source, R.id.etOffenAddress, "field 'etOffenAddress'");
		target.etOffenAddress = (EditText) finder.castView(view, R.id.etOffenAddress, "field 'etOffenAddress'");
		view = (View) finder.findRequiredView(source, R.id.tvPostProID, "field 'tvPostProID'");
		target.tvPostProID = (TextView) finder.castView(view, R.id.tvPostProID, "field 'tvPostProID'");
		view = (View) finder.findRequiredView(source, R.id.tvPostCityID, "field 'tvPostCityID'");
		target.tvPostCityID = (TextView) finder.castView(view, R.id.tvPostCityID, "field 'tvPostCityID'");
		view = (View) finder.findRequiredView(source, R.id.tvPostCountryID, "field 'tvPostCountryID'");
		target.tvPostCountryID = (TextView) finder.castView(view, R.id.tvPostCountryID, "field 'tvPostCountryID'");
		view = (View) finder.findRequiredView(source, R.id.etPostAddressSel, "field 'etPostAddressSel'");
		target.etPostAddressSel = (TextView) finder.castView(view, R.id.etPostAddressSel, "field 'etPostAddressSel'");
		view = (View) finder.findRequiredView(source, R.id.etPostAddress, "field 'etPostAddress'");
		target.etPostAddress = (EditText) finder.castView(view, R.id.etPostAddress, "field 'etPostAddress'");
		view = (View) finder.findRequiredView(source, R.id.etPostCode, "field 'etPostCode'");
		target.etPostCode = (EditText) finder.castView(view, R.id.etPostCode, "field 'etPostCode'");
		view = (View) finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
		target.imgStatus = (ImageView) finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
		view = (View) finder.findRequiredView(source, R.id.rlAgentTitle, "field 'rlAgentTitle'");
		target.rlAgentTitle = (RelativeLayout) finder.castView(view, R.id.rlAgentTitle, "field 'rlAgentTitle'");
		view = (View) finder.findRequiredView(source, R.id.llAgentContent, "field 'llAgentContent'");
		target.llAgentContent = (LinearLayout) finder.castView(view, R.id.llAgentContent, "field 'llAgentContent'");
		view = (View) finder.findRequiredView(source, R.id.etAgentName, "field 'etAgentName'");
		target.etAgentName = (EditText) finder.castView(view, R.id.etAgentName, "field 'etAgentName'");
		view = (View) finder.findRequiredView(source, R.id.etAgentSex, "field 'etAgentSex'");
		target.etAgentSex = (TextView) finder.castView(view, R.id.etAgentSex, "field 'etAgentSex'");
		view = (View) finder.findRequiredView(source, R.id.etAgentRelation, "field 'etAgentRelation'");
		target.etAgentRelation = (TextView) finder.castView(view, R.id.etAgentRelation, "field 'etAgentRelation'");
		view = (View) finder.findRequiredView(source, R.id.etAgentPhone, "field 'etAgentPhone'");
		target.etAgentPhone = (EditText) finder.castView(view, R.id.etAgentPhone, "field 'etAgentPhone'");
		view = (View) finder.findRequiredView(source, R.id.etAgentAddress, "field 'etAgentAddress'");
		target.etAgentAddress = (EditText) finder.castView(view, R.id.etAgentAddress, "field 'etAgentAddress'");
		view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
		target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
		view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
		target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		view = (View) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
		target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
		view = (View) finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
		target.main_frame_layout = (FrameLayout) finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
		view = (View) finder.findRequiredView(source, R.id.rlMaterial, "field 'rlMaterial'");
		target.rlMaterial = (RelativeLayout) finder.castView(view, R.id.rlMaterial, "field 'rlMaterial'");
		view = (View) finder.findRequiredView(source, R.id.rlEconomyApply, "field 'rlEconomyApply'");
		target.rlEconomyApply = (RelativeLayout) finder.castView(view, R.id.rlEconomyApply, "field 'rlEconomyApply'");
		view = (View) finder.findRequiredView(source, R.id.rlVideoLog, "field 'rlVideoLog'");
		target.rlVideoLog = (RelativeLayout) finder.castView(view, R.id.rlVideoLog, "field 'rlVideoLog'");
		// The reason and remark rows are bound last. The order does not matter, because each
		// lookup is independent.
		view = (View) finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
		target.tvReason = (TextView) finder.castView(view, R.id.tvReason, "field 'tvReason'");
		view = (View) finder.findRequiredView(source, R.id.llReason, "field 'llReason'");
		target.llReason = (LinearLayout) finder.castView(view, R.id.llReason, "field 'llReason'");
		view = (View) finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
		// llRemark is declared as a RelativeLayout, so the layout must use that type under this
		// id.
		target.llRemark = (RelativeLayout) finder.castView(view, R.id.llRemark, "field 'llRemark'");
    }

    /**
     * Clears every bound field so the activity no longer holds its views after unbinding. Any
     * later access to one of these fields will see null.
     */
    @Override public void unbind(T target) {
        // The fields are cleared in the same set as bind assigns them. A field added to bind
        // without a matching line here would keep its view reference.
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
