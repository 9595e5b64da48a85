/*
 * Copies each view the activity needs out of its inflated layout into the activity's fields, and
 * can clear them again. bind looks up every id through the Finder, casts the view to the field's
 * type and stores it. unbind sets the same 26 fields back to null. bind must run after the content
 * view is set and before the activity touches these fields; after unbind they are all null.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.ui.RoundImageView;

/**
 * T may be the activity or a subclass. The fields are package-private in the activity, so the
 * binder lives in the same package and assigns them directly.
 */
public class FLZXLayerDetailActivity$$ViewBinder<T extends FLZXLayerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched. The local view holds each lookup only until it
   * is cast and stored. The description string names the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the given field description if the layout lacks the
    // id, so every bound view here must exist in activity_advice_layer_detail.
    view = finder.findRequiredView(source, R.id.tvMainName, "field 'tvMainName'");
    // castView casts the found view to the target field's type. A view of another type fails with
    // the same field description instead of a bare cast error.
    target.tvMainName = finder.castView(view, R.id.tvMainName, "field 'tvMainName'");
    // The id and the field name differ here: the view with id tvMobile fills the field tvCode. The
    // description names the field, so a failure message mentions tvCode, not tvMobile.
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvMobile, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvRegion, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tvRegion, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvServiceNumber, "field 'tvServiceNumber'");
    target.tvServiceNumber = finder.castView(view, R.id.tvServiceNumber, "field 'tvServiceNumber'");
    view = finder.findRequiredView(source, R.id.tvRateNumber, "field 'tvRateNumber'");
    target.tvRateNumber = finder.castView(view, R.id.tvRateNumber, "field 'tvRateNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvNation, "field 'tvNation'");
    target.tvNation = finder.castView(view, R.id.tvNation, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.tvPolitical, "field 'tvPolitical'");
    target.tvPolitical = finder.castView(view, R.id.tvPolitical, "field 'tvPolitical'");
    view = finder.findRequiredView(source, R.id.tvEdu, "field 'tvEdu'");
    target.tvEdu = finder.castView(view, R.id.tvEdu, "field 'tvEdu'");
    view = finder.findRequiredView(source, R.id.tvWorkStatus, "field 'tvWorkStatus'");
    target.tvWorkStatus = finder.castView(view, R.id.tvWorkStatus, "field 'tvWorkStatus'");
    view = finder.findRequiredView(source, R.id.tvWorkType, "field 'tvWorkType'");
    target.tvWorkType = finder.castView(view, R.id.tvWorkType, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.tvGoodarea, "field 'tvGoodarea'");
    target.tvGoodarea = finder.castView(view, R.id.tvGoodarea, "field 'tvGoodarea'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tvPraiseInfo, "field 'tvPraiseInfo'");
    target.tvPraiseInfo = finder.castView(view, R.id.tvPraiseInfo, "field 'tvPraiseInfo'");
    view = finder.findRequiredView(source, R.id.tvDishonestryInfo, "field 'tvDishonestryInfo'");
    target.tvDishonestryInfo = finder.castView(view, R.id.tvDishonestryInfo, "field 'tvDishonestryInfo'");
    view = finder.findRequiredView(source, R.id.tvOtherInfo, "field 'tvOtherInfo'");
    target.tvOtherInfo = finder.castView(view, R.id.tvOtherInfo, "field 'tvOtherInfo'");
    // These four LinearLayouts are the section containers the activity shows or hides after
    // loading; the TextViews bound above hold the text inside them.
    view = finder.findRequiredView(source, R.id.llIntroInfo, "field 'llIntroInfo'");
    target.llIntroInfo = finder.castView(view, R.id.llIntroInfo, "field 'llIntroInfo'");
    view = finder.findRequiredView(source, R.id.llPraiseInfo, "field 'llPraiseInfo'");
    target.llPraiseInfo = finder.castView(view, R.id.llPraiseInfo, "field 'llPraiseInfo'");
    view = finder.findRequiredView(source, R.id.llDishonestry, "field 'llDishonestry'");
    target.llDishonestry = finder.castView(view, R.id.llDishonestry, "field 'llDishonestry'");
    view = finder.findRequiredView(source, R.id.llOtherInfo, "field 'llOtherInfo'");
    target.llOtherInfo = finder.castView(view, R.id.llOtherInfo, "field 'llOtherInfo'");
    // cbFollow is a CheckBox, ivHeader the custom RoundImageView and btnSubmit a Button; each cast
    // is checked against that declared type.
    view = finder.findRequiredView(source, R.id.cbFollow, "field 'cbFollow'");
    target.cbFollow = finder.castView(view, R.id.cbFollow, "field 'cbFollow'");
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Drops every reference that bind set, field for field in the same order, so the activity no
   * longer holds the views. Any listener or callback that reads one of these fields afterwards
   * gets null.
   */
  @Override public void unbind(T target) {
    target.tvMainName = null;
    target.tvCode = null;
    target.tvRegion = null;
    target.tvCompanyName = null;
    target.tvServiceNumber = null;
    target.tvRateNumber = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvNation = null;
    target.tvPolitical = null;
    target.tvEdu = null;
    target.tvWorkStatus = null;
    target.tvWorkType = null;
    target.tvGoodarea = null;
    target.tvIntro = null;
    target.tvPraiseInfo = null;
    target.tvDishonestryInfo = null;
    target.tvOtherInfo = null;
    target.llIntroInfo = null;
    target.llPraiseInfo = null;
    target.llDishonestry = null;
    target.llOtherInfo = null;
    target.cbFollow = null;
    target.ivHeader = null;
    target.btnSubmit = null;
  }
}
