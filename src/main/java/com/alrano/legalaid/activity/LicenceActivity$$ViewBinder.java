/*
 * Binds the three views of the licence screen to the fields of a LicenceActivity, and clears them
 * again in unbind. In bind, each view is looked up by id through the Finder, which requires it to
 * exist, and then cast to the type of its field.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.ui.ScrollWebView;

public class LicenceActivity$$ViewBinder<T extends LicenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollWebView, "field 'scrollWebView'");
    target.scrollWebView = finder.<ScrollWebView>castView(view, R.id.scrollWebView, "field 'scrollWebView'");
    view = finder.findRequiredView(source, R.id.rl_Reg, "field 'rlReg'");
    target.rlReg = finder.<RelativeLayout>castView(view, R.id.rl_Reg, "field 'rlReg'");
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btn_Reg'");
    target.btn_Reg = finder.<Button>castView(view, R.id.btn_Submit, "field 'btn_Reg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the same three fields that bind set drops the activity's hold on the views once they
    // are unbound.
    target.scrollWebView = null;
    target.rlReg = null;
    target.btn_Reg = null;
  }
}
