/*
 * Looks up the title text, material list, submit button and video image by id and casts each into
 * the matching field of the activity, failing if any of the four views is absent.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidUploadActivity$$ViewBinder<T extends AidUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAnyouTitle, "field 'tvAnyouTitle'");
    target.tvAnyouTitle = finder.castView(view, R.id.tvAnyouTitle, "field 'tvAnyouTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.ivVideo, "field 'ivVideo'");
  }

  /**
   * Nulls the same four fields, so the activity must not touch them after unbinding until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.tvAnyouTitle = null;
    target.listView = null;
    target.btnSubmit = null;
    target.ivVideo = null;
  }
}
