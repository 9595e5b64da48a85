/*
 * Binds the fragment's listView field to the view with id listView, failing if that view is
 * absent, and sets the field back to null on unbind so the fragment no longer holds the view.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidSelectItemFragment$$ViewBinder<T extends AidSelectItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
