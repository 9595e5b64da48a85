/*
 * Connects each widget field of AidEconomyApplyActivity to the view with the matching id in the
 * source the Butter Knife finder searches, and later clears those fields. bind runs each lookup in
 * turn, pairing a required-view lookup with a cast to the field's declared type. A layout that
 * lacks an id, or holds a view of another type under it, therefore fails when binding runs rather
 * than at first use. unbind sets the same 22 fields back to null. The fields are written directly,
 * so they must stay non-private and in this package.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * The type bound T extends the activity, so the fields of AidEconomyApplyActivity and of any
 * subclass can be written here.
 */
public class AidEconomyApplyActivity$$ViewBinder<T extends AidEconomyApplyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description in each pair of calls names the field, and Butter Knife puts it in
     * the error it raises when a lookup or cast fails. Keep it in step with the field name when
     * renaming.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared local view only carries each found view to the cast on the next line.
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.btnAddFamily, "field 'btnAddFamily'");
        target.btnAddFamily = finder.castView(view, R.id.btnAddFamily, "field 'btnAddFamily'");
        view = finder.findRequiredView(source, R.id.btnAddEconomy, "field 'btnAddEconomy'");
        target.btnAddEconomy = finder.castView(view, R.id.btnAddEconomy, "field 'btnAddEconomy'");
        view = finder.findRequiredView(source, R.id.tvEconomic_desc, "field 'tvEconomic_desc'");
        target.tvEconomic_desc = finder.castView(view, R.id.tvEconomic_desc, "field 'tvEconomic_desc'");
        view = finder.findRequiredView(source, R.id.tvMember_desc, "field 'tvMember_desc'");
        target.tvMember_desc = finder.castView(view, R.id.tvMember_desc, "field 'tvMember_desc'");
        view = finder.findRequiredView(source, R.id.rgVilla, "field 'rgVilla'");
        target.rgVilla = finder.castView(view, R.id.rgVilla, "field 'rgVilla'");
        view = finder.findRequiredView(source, R.id.rbVillaNo, "field 'rbVillaNo'");
        target.rbVillaNo = finder.castView(view, R.id.rbVillaNo, "field 'rbVillaNo'");
        // The field rbVillaYes is bound to the id rbVilla, so the description names the field
        // while the id argument names the layout view. The same split holds for rbHouseYes and
        // rbCarYes below.
        view = finder.findRequiredView(source, R.id.rbVilla, "field 'rbVillaYes'");
        target.rbVillaYes = finder.castView(view, R.id.rbVilla, "field 'rbVillaYes'");
        view = finder.findRequiredView(source, R.id.rgHouse, "field 'rgHouse'");
        target.rgHouse = finder.castView(view, R.id.rgHouse, "field 'rgHouse'");
        view = finder.findRequiredView(source, R.id.rbHouseNo, "field 'rbHouseNo'");
        target.rbHouseNo = finder.castView(view, R.id.rbHouseNo, "field 'rbHouseNo'");
        view = finder.findRequiredView(source, R.id.rbHouse, "field 'rbHouseYes'");
        target.rbHouseYes = finder.castView(view, R.id.rbHouse, "field 'rbHouseYes'");
        view = finder.findRequiredView(source, R.id.etHouseNumber, "field 'etHouseNumber'");
        target.etHouseNumber = finder.castView(view, R.id.etHouseNumber, "field 'etHouseNumber'");
        view = finder.findRequiredView(source, R.id.etHouseArea, "field 'etHouseArea'");
        target.etHouseArea = finder.castView(view, R.id.etHouseArea, "field 'etHouseArea'");
        view = finder.findRequiredView(source, R.id.rgCar, "field 'rgCar'");
        target.rgCar = finder.castView(view, R.id.rgCar, "field 'rgCar'");
        view = finder.findRequiredView(source, R.id.rbCarNo, "field 'rbCarNo'");
        target.rbCarNo = finder.castView(view, R.id.rbCarNo, "field 'rbCarNo'");
        view = finder.findRequiredView(source, R.id.rbCar, "field 'rbCarYes'");
        target.rbCarYes = finder.castView(view, R.id.rbCar, "field 'rbCarYes'");
        view = finder.findRequiredView(source, R.id.etTotalMoney, "field 'etTotalMoney'");
        target.etTotalMoney = finder.castView(view, R.id.etTotalMoney, "field 'etTotalMoney'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // Both list views are required, so the layout must contain them even before any rows
        // exist.
        view = finder.findRequiredView(source, R.id.listViewMember, "field 'listViewMember'");
        target.listViewMember = finder.castView(view, R.id.listViewMember, "field 'listViewMember'");
        view = finder.findRequiredView(source, R.id.listViewEconomy, "field 'listViewEconomy'");
        target.listViewEconomy = finder.castView(view, R.id.listViewEconomy, "field 'listViewEconomy'");
    }

    /**
     * Clears the same fields bind set, one for one, dropping the references to the views. Any
     * field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.etName = null;
        target.etCode = null;
        target.btnAddFamily = null;
        target.btnAddEconomy = null;
        target.tvEconomic_desc = null;
        target.tvMember_desc = null;
        target.rgVilla = null;
        target.rbVillaNo = null;
        target.rbVillaYes = null;
        target.rgHouse = null;
        target.rbHouseNo = null;
        target.rbHouseYes = null;
        target.etHouseNumber = null;
        target.etHouseArea = null;
        target.rgCar = null;
        target.rbCarNo = null;
        target.rbCarYes = null;
        target.etTotalMoney = null;
        target.etContent = null;
        target.btnSubmit = null;
        target.listViewMember = null;
        target.listViewEconomy = null;
    }
}
