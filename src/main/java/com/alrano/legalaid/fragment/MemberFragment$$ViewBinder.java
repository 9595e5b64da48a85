/*
 * Binds the member fragment's annotated view fields to views in its inflated layout, and later
 * clears them. bind looks up each id and casts the view to its field's type; unbind nulls the same
 * seven fields so the fragment holds no view references after its view is gone.
 */
package com.alrano.legalaid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MemberFragment$$ViewBinder<T extends com.alrano.legalaid.fragment.MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    // castView converts the view to the field's declared type, for example TextView here and
    // RoundImageView for ivHeader.
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_all_flyz, "field 'tv_all_flyz'");
    target.tv_all_flyz = finder.castView(view, R.id.tv_all_flyz, "field 'tv_all_flyz'");
    view = finder.findRequiredView(source, R.id.tv_all_flzx, "field 'tv_all_flzx'");
    target.tv_all_flzx = finder.castView(view, R.id.tv_all_flzx, "field 'tv_all_flzx'");
    view = finder.findRequiredView(source, R.id.tv_all_zx, "field 'tv_all_zx'");
    target.tv_all_zx = finder.castView(view, R.id.tv_all_zx, "field 'tv_all_zx'");
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.imgVip, "field 'imgVip'");
    target.imgVip = finder.castView(view, R.id.imgVip, "field 'imgVip'");
  }

  /**
   * Nulls exactly the fields set in bind, leaving other fields of the target untouched.
   */
  @Override public void unbind(T target) {
    target.tvMobile = null;
    target.tvTime = null;
    target.tv_all_flyz = null;
    target.tv_all_flzx = null;
    target.tv_all_zx = null;
    target.ivHeader = null;
    target.imgVip = null;
  }
}
