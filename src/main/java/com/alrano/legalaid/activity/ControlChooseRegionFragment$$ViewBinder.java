/*
 * Binds the fragment's five annotated views from its inflated layout and clears them on unbind. It
 * follows the same find, cast and clear pattern as the activity's binder.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class ControlChooseRegionFragment$$ViewBinder<T extends ControlChooseRegionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvAreaName, "field 'tvAreaName'");
    target.tvAreaName = finder.castView(view, R.id.tvAreaName, "field 'tvAreaName'");
    // The layout id is sidrbar while the field is sideBar; the quoted description names the field,
    // so a missing view is reported by its field name.
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.ceSearchbox, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.ceSearchbox, "field 'mClearEditText'");
  }

  @Override public void unbind(T target) {
    // After unbind these fields are null, so the listeners set in initData must not run against
    // them afterwards.
    target.listView = null;
    target.tvAreaName = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;
  }
}
