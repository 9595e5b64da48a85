/*
 * Binds InfoFragment's back button and header title to views found by id in the source, failing
 * when either is missing, and casts each to its field type; unbind sets both fields back to null.
 */
package com.alrano.legalaid.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class InfoFragment$$ViewBinder<T extends com.alrano.legalaid.fragment.InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.textHeadTitle, "field 'textHeadTitle'");
    target.textHeadTitle = (TextView) finder.castView(view, R.id.textHeadTitle, "field 'textHeadTitle'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.textHeadTitle = null;
  }
}
