/*
 * Binds the result screen's two message text views and its button into the activity by id, and
 * unbind nulls the same three fields. Each view is required, so a layout missing any of these ids
 * fails in bind instead of leaving a field null.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AdviceCommentResultActivity$$ViewBinder<T extends com.alrano.legalaid.activity.AdviceCommentResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder,final T target,final Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tvMsg1, "field 'tvMsg1'");
    target.tvMsg1 = finder.castView(view, R.id.tvMsg1, "field 'tvMsg1'");
    view = finder.findRequiredView(source, R.id.tvMsg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tvMsg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(final T target) {

    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.btnSubmit = null;
  }
}
