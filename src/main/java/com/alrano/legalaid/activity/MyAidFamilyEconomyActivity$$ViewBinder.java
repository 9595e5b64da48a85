/*
 * Connects the view fields of MyAidFamilyEconomyActivity to views in its layout, and clears them
 * again. bind looks up each id in source, throws if the view is absent, and casts it to the type
 * of the field it fills. unbind sets the same eight fields back to null. bind must therefore run
 * after the layout is set and before the activity reads any of these fields.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidFamilyEconomyActivity$$ViewBinder<T extends com.alrano.legalaid.activity.MyAidFamilyEconomyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etRelation = null;
    target.etGongzi = null;
    target.etJingying = null;
    target.etCaichan = null;
    target.etZhuanyi = null;
    target.etAllin = null;
    target.btnSubmit = null;
  }
}
