/*
 * Copies the three views of the result screen into AdviceVideoResultActivity's fields once its
 * layout exists, and clears them again on unbind.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AdviceVideoResultActivity$$ViewBinder<T extends AdviceVideoResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id as a required view, so a layout without it fails here with the quoted
   * field name in the message, and is then cast to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMsg1, "field 'tvMsg1'");
    target.tvMsg1 = finder.castView(view, R.id.tvMsg1, "field 'tvMsg1'");
    view = finder.findRequiredView(source, R.id.tvMsg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tvMsg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.btnSubmit = null;
  }
}
