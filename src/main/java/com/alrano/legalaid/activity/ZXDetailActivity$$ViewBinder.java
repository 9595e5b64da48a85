/*
 * Connects ZXDetailActivity to its layout. bind finds the web view for the article body and the
 * title, source, time and favourite text views by id, casts each one to its field type and assigns
 * it to the target. unbind clears those five fields.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class ZXDetailActivity$$ViewBinder<T extends ZXDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a field description that the finder uses to name the field when it reports
   * a view it cannot find or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.webview = null;
    target.tvZXTitle = null;
    target.tvSrc = null;
    target.tvTime = null;
    target.tvFav = null;
  }
}
