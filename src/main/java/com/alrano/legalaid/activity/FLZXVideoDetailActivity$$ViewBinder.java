/*
 * Connects FLZXVideoDetailActivity's sixteen form, picker, button and drawer fields to layout
 * views by id, and clears them again. bind looks up each id with findRequiredView, which throws if
 * the id is missing from the source, then casts the view to the field's declared type. A layout
 * whose view type differs from the field type therefore fails at bind time rather than at first
 * use. unbind nulls every field in the same order.
 */
package com.alrano.legalaid.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class FLZXVideoDetailActivity$$ViewBinder<T extends com.alrano.legalaid.activity.FLZXVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etLayer, "field 'etLayer'");
    target.etLayer = finder.castView(view, R.id.etLayer, "field 'etLayer'");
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
    view = finder.findRequiredView(source, R.id.etContactNumber, "field 'etContactNumber'");
    target.etContactNumber = finder.castView(view, R.id.etContactNumber, "field 'etContactNumber'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.etDatetime, "field 'etDatetime'");
    target.etDatetime = finder.castView(view, R.id.etDatetime, "field 'etDatetime'");
    view = finder.findRequiredView(source, R.id.tvDateSel, "field 'tvDateSel'");
    target.tvDateSel = finder.castView(view, R.id.tvDateSel, "field 'tvDateSel'");
    view = finder.findRequiredView(source, R.id.tvTimeSel, "field 'tvTimeSel'");
    target.tvTimeSel = finder.castView(view, R.id.tvTimeSel, "field 'tvTimeSel'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // drawerLayout and main_frame_layout are required like the form fields, so the layout must
    // contain the side drawer and its fragment container.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
  }

  @Override
  public void unbind(T target) {
    target.etLayer = null;
    target.etName = null;
    target.etSex = null;
    target.etRegion = null;
    target.etNation = null;
    target.etCode = null;
    target.etOtherCode = null;
    target.etContactNumber = null;
    target.etAddress = null;
    target.etContent = null;
    target.etDatetime = null;
    target.tvDateSel = null;
    target.tvTimeSel = null;
    target.btnSubmit = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
  }
}
