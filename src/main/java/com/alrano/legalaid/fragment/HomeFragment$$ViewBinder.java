/*
 * Binds the eight HomeFragment view fields (three count texts, the banner image and four buttons)
 * by looking each id up in the source view and casting it to the field's type. The pattern matches
 * the aid binder: a missing id makes bind throw, and unbind clears every field again.
 */
package com.alrano.legalaid.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * cannot be cast. Each uses the description string to name the field. Fields assigned before a
   * failing lookup stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_flyz, "field 'tv_all_flyz'");
    target.tv_all_flyz = finder.castView(view, R.id.tv_all_flyz, "field 'tv_all_flyz'");
    view = finder.findRequiredView(source, R.id.tv_all_flzx, "field 'tv_all_flzx'");
    target.tv_all_flzx = finder.castView(view, R.id.tv_all_flzx, "field 'tv_all_flzx'");
    view = finder.findRequiredView(source, R.id.tv_all_zx, "field 'tv_all_zx'");
    target.tv_all_zx = finder.castView(view, R.id.tv_all_zx, "field 'tv_all_zx'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
    view = finder.findRequiredView(source, R.id.btn_home_help, "field 'btn_home_help'");
    target.btn_home_help = finder.castView(view, R.id.btn_home_help, "field 'btn_home_help'");
    view = finder.findRequiredView(source, R.id.btn_home_flyz, "field 'btn_home_flyz'");
    target.btn_home_flyz = finder.castView(view, R.id.btn_home_flyz, "field 'btn_home_flyz'");
    view = finder.findRequiredView(source, R.id.btn_home_flzx, "field 'btn_home_flzx'");
    target.btn_home_flzx = finder.castView(view, R.id.btn_home_flzx, "field 'btn_home_flzx'");
    view = finder.findRequiredView(source, R.id.btn_home_zx, "field 'btn_home_zx'");
    target.btn_home_zx = finder.castView(view, R.id.btn_home_zx, "field 'btn_home_zx'");
  }

  /**
   * Nulls every bound field so the fragment stops referencing views from its layout. Listeners
   * already set on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.tv_all_flyz = null;
    target.tv_all_flzx = null;
    target.tv_all_zx = null;
    target.iv_banner = null;
    target.btn_home_help = null;
    target.btn_home_flyz = null;
    target.btn_home_flzx = null;
    target.btn_home_zx = null;
  }
}
