/*
 * Wires the upload screen's two photo views and its submit button. bind finds each view by its id
 * in the source and casts it into the matching field. unbind clears the same three fields so the
 * screen's views are no longer held.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyInfoUploadCodePhotoActivity$$ViewBinder<T extends MyInfoUploadCodePhotoActivity>
				implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	View view;
	view = finder.findRequiredView(source, R.id.ivObverse, "field 'ivObverse'");
	target.ivObverse = finder.castView(view, R.id.ivObverse, "field 'ivObverse'");
	view = finder.findRequiredView(source, R.id.ivFace, "field 'ivFace'");
	target.ivFace = finder.castView(view, R.id.ivFace, "field 'ivFace'");
	view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
	target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");

    }

    @Override
    public void unbind(final T target) {
	target.ivObverse = null;
	target.ivFace = null;
	target.btnSubmit = null;

    }

}
