/*
 * Finds the seventeen views used by MyAidApplyActivity's economic-hardship form by their ids and
 * assigns them to its fields; unbind clears the same fields.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidApplyActivity$$ViewBinder<T extends MyAidApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for each lookup. Each lookup is required, so the first
   * absent id aborts binding and the fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the view as the field's type, so a layout widget of another class fails
    // here rather than at first use.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvEconomic_desc, "field 'tvEconomic_desc'");
    target.tvEconomic_desc = finder.castView(view, R.id.tvEconomic_desc, "field 'tvEconomic_desc'");
    view = finder.findRequiredView(source, R.id.tvMember_desc, "field 'tvMember_desc'");
    target.tvMember_desc = finder.castView(view, R.id.tvMember_desc, "field 'tvMember_desc'");
    // Each radio group is bound next to one radio button; the activity writes server values into
    // that button's label.
    view = finder.findRequiredView(source, R.id.rgVilla, "field 'rgVilla'");
    target.rgVilla = finder.castView(view, R.id.rgVilla, "field 'rgVilla'");
    view = finder.findRequiredView(source, R.id.rbVilla, "field 'rbVilla'");
    target.rbVilla = finder.castView(view, R.id.rbVilla, "field 'rbVilla'");
    view = finder.findRequiredView(source, R.id.rgHouse, "field 'rgHouse'");
    target.rgHouse = finder.castView(view, R.id.rgHouse, "field 'rgHouse'");
    view = finder.findRequiredView(source, R.id.rbHouse, "field 'rbHouse'");
    target.rbHouse = finder.castView(view, R.id.rbHouse, "field 'rbHouse'");
    view = finder.findRequiredView(source, R.id.etHouseNumber, "field 'etHouseNumber'");
    target.etHouseNumber = finder.castView(view, R.id.etHouseNumber, "field 'etHouseNumber'");
    // The house number and area fields are bound between the house radio pair and the car radio
    // pair, in the same order as the activity's fields.
    view = finder.findRequiredView(source, R.id.etHouseArea, "field 'etHouseArea'");
    target.etHouseArea = finder.castView(view, R.id.etHouseArea, "field 'etHouseArea'");
    view = finder.findRequiredView(source, R.id.rgCar, "field 'rgCar'");
    target.rgCar = finder.castView(view, R.id.rgCar, "field 'rgCar'");
    view = finder.findRequiredView(source, R.id.rbCar, "field 'rbCar'");
    target.rbCar = finder.castView(view, R.id.rbCar, "field 'rbCar'");
    view = finder.findRequiredView(source, R.id.etTotalMoney, "field 'etTotalMoney'");
    target.etTotalMoney = finder.castView(view, R.id.etTotalMoney, "field 'etTotalMoney'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The two list views hold the family member rows and the family economy rows that are filled
    // after the data request returns.
    view = finder.findRequiredView(source, R.id.listViewMember, "field 'listViewMember'");
    target.listViewMember = finder.castView(view, R.id.listViewMember, "field 'listViewMember'");
    view = finder.findRequiredView(source, R.id.listViewEconomy, "field 'listViewEconomy'");
    target.listViewEconomy = finder.castView(view, R.id.listViewEconomy, "field 'listViewEconomy'");
  }

  /**
   * Nulls all seventeen references so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCode = null;
    target.tvEconomic_desc = null;
    target.tvMember_desc = null;
    target.rgVilla = null;
    target.rbVilla = null;
    target.rgHouse = null;
    target.rbHouse = null;
    target.etHouseNumber = null;
    target.etHouseArea = null;
    target.rgCar = null;
    target.rbCar = null;
    target.etTotalMoney = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.listViewMember = null;
    target.listViewEconomy = null;
  }
}
