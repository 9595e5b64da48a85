/*
 * Copies the count label, refresh layout and list of the favourites fragment from the given source
 * into its fields; the finder requires each view, and each is cast to its field's type. unbind
 * nulls those three fields, for use once the fragment's view is gone.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyFavArticleFragment$$ViewBinder<T extends MyFavArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvall, "field 'tvall'");
    target.tvall = finder.castView(view, R.id.tvall, "field 'tvall'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvall = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
