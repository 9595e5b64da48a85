/*
 * Binds the four view fields of MyAidReadyUploadActivity to views found by id in the given source,
 * and clears those fields again on unbind.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyAidReadyUploadActivity$$ViewBinder<T extends MyAidReadyUploadActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field is looked up as a required view and then cast to the field's type; the quoted
	 * field name is only used in the message if the lookup or cast fails.
	 */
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
	 * Drops the view references so the target no longer holds views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.tvAnyouTitle = null;
		target.listView = null;
		target.btnSubmit = null;
		target.ivVideo = null;
	}
}
