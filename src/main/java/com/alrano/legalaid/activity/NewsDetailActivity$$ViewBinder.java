/*
 * Binds the five views of the news detail screen into NewsDetailActivity: bind finds each id in
 * source and casts it to the field's type, a WebView or a TextView, and unbind nulls every field
 * so the activity drops its references to the views. Every view is looked up as required, so the
 * layout must contain all five ids.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tvZXTitle, "field 'tvZXTitle'");
    target.tvZXTitle = (TextView) finder.castView(view, R.id.tvZXTitle, "field 'tvZXTitle'");
    view = finder.findRequiredView(source, R.id.tvSrc, "field 'tvSrc'");
    target.tvSrc = (TextView) finder.castView(view, R.id.tvSrc, "field 'tvSrc'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFav, "field 'tvFav'");
    target.tvFav = (TextView) finder.castView(view, R.id.tvFav, "field 'tvFav'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.tvZXTitle = null;
    target.tvSrc = null;
    target.tvTime = null;
    target.tvFav = null;
  }
}
