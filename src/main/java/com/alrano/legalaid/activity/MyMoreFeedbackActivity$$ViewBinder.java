/*
 * Binds the feedback screen's text field and submit button into the target's fields by id, casting
 * each view it finds; unbind sets both fields back to null.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyMoreFeedbackActivity$$ViewBinder<T extends MyMoreFeedbackActivity>
				implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	View view;
	view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
	target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
	view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
	target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");

    }

    @Override
    public void unbind(final T target) {
	target.etContent = null;
	target.btnSubmit = null;

    }

}
