/*
 * Binds each view field of the realname activity to the view with the matching id in the given
 * source, and releases those fields again on unbind. bind looks up every id with findRequiredView
 * and casts the result to the field's declared type. unbind sets the same fifteen fields to null,
 * so the target no longer holds references to the views.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

/**
 * T is the realname activity or a subclass of it, so every field assigned below must be visible to
 * this class in the same package.
 */
public class MyInfoRealnameActivity$$ViewBinder<T extends com.alrano.legalaid.activity.MyInfoRealnameActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field. The quoted field name is the description that goes into that error, and
   * castView also uses it when a view has the wrong type. One local view variable is reused for
   * each lookup and its cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // etPhoto and etCodePhoto are cast to TextView, not EditText, to match their declared types in
    // the activity. A change to either field's type there must be made in this cast as well, or
    // the cast fails at bind time.
    view = finder.findRequiredView(source, R.id.etPhoto, "field 'etPhoto'");
    target.etPhoto = (TextView) finder.castView(view, R.id.etPhoto, "field 'etPhoto'");
    view = finder.findRequiredView(source, R.id.etCodePhoto, "field 'etCodePhoto'");
    target.etCodePhoto = (TextView) finder.castView(view, R.id.etCodePhoto, "field 'etCodePhoto'");
    view = finder.findRequiredView(source, R.id.btnAccept, "field 'btnAccept'");
    target.btnAccept = (CheckBox) finder.castView(view, R.id.btnAccept, "field 'btnAccept'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.llCodePhotoRead, "field 'llCodePhotoRead'");
    target.llCodePhotoRead = (LinearLayout) finder.castView(view, R.id.llCodePhotoRead, "field 'llCodePhotoRead'");
    view = finder.findRequiredView(source, R.id.tvCodePhotoLook, "field 'tvCodePhotoLook'");
    target.tvCodePhotoLook = (TextView) finder.castView(view, R.id.tvCodePhotoLook, "field 'tvCodePhotoLook'");
    view = finder.findRequiredView(source, R.id.tvCodePhotoUpload, "field 'tvCodePhotoUpload'");
    target.tvCodePhotoUpload = (TextView) finder.castView(view, R.id.tvCodePhotoUpload, "field 'tvCodePhotoUpload'");
    view = finder.findRequiredView(source, R.id.llPhotoRead, "field 'llPhotoRead'");
    target.llPhotoRead = (LinearLayout) finder.castView(view, R.id.llPhotoRead, "field 'llPhotoRead'");
    view = finder.findRequiredView(source, R.id.tvPhotoLook, "field 'tvPhotoLook'");
    target.tvPhotoLook = (TextView) finder.castView(view, R.id.tvPhotoLook, "field 'tvPhotoLook'");
    view = finder.findRequiredView(source, R.id.tvPhotoUpload, "field 'tvPhotoUpload'");
    target.tvPhotoUpload = (TextView) finder.castView(view, R.id.tvPhotoUpload, "field 'tvPhotoUpload'");
    view = finder.findRequiredView(source, R.id.etNameLook, "field 'etNameLook'");
    target.etNameLook = (TextView) finder.castView(view, R.id.etNameLook, "field 'etNameLook'");
    view = finder.findRequiredView(source, R.id.etCodeLook, "field 'etCodeLook'");
    target.etCodeLook = (TextView) finder.castView(view, R.id.etCodeLook, "field 'etCodeLook'");
  }

  /**
   * Clears exactly the fields bind set, in the same order. After this call the activity's click
   * handlers and HTTP callbacks would find null views, so call it only once they can no longer
   * run.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCode = null;
    target.tvTip = null;
    target.etPhoto = null;
    target.etCodePhoto = null;
    target.btnAccept = null;
    target.btnSubmit = null;
    target.llCodePhotoRead = null;
    target.tvCodePhotoLook = null;
    target.tvCodePhotoUpload = null;
    target.llPhotoRead = null;
    target.tvPhotoLook = null;
    target.tvPhotoUpload = null;
    target.etNameLook = null;
    target.etCodeLook = null;
  }
}
