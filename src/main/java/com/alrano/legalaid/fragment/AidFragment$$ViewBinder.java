/*
 * Looks up the three aid-category buttons by id in the source view and assigns them to the
 * AidFragment fields; a missing id makes bind throw with the field named in the message. unbind
 * nulls the same fields so the fragment no longer holds those views.
 */
package com.alrano.legalaid.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidFragment$$ViewBinder<T extends AidFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnMJJRQ, "field 'btnMJJRQ'");
    target.btnMJJRQ = finder.castView(view, R.id.btnMJJRQ, "field 'btnMJJRQ'");
    view = finder.findRequiredView(source, R.id.btnMSRQ, "field 'btnMSRQ'");
    target.btnMSRQ = finder.castView(view, R.id.btnMSRQ, "field 'btnMSRQ'");
    view = finder.findRequiredView(source, R.id.btnOther, "field 'btnOther'");
    target.btnOther = finder.castView(view, R.id.btnOther, "field 'btnOther'");
  }

  @Override public void unbind(T target) {
    target.btnMJJRQ = null;
    target.btnMSRQ = null;
    target.btnOther = null;
  }
}
