/*
 * Binds the version screen's support text, image and version text into the target by id, casting
 * each view it finds; unbind nulls the three fields. Each lookup is required, so the layout must
 * hold all three ids.
 */
package com.alrano.legalaid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class MyMoreVersionActivity$$ViewBinder<T extends MyMoreVersionActivity>
				implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	View view;
	view = finder.findRequiredView(source, R.id.tvSupport, "field 'tvSupport'");
	target.tvSupport = finder.castView(view, R.id.tvSupport, "field 'tvSupport'");
	view = finder.findRequiredView(source, R.id.imgQC, "field 'imgQC'");
	target.imgQC = finder.castView(view, R.id.imgQC, "field 'imgQC'");
	view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
	target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");

    }

    @Override
    public void unbind(final T target) {
	target.tvSupport = null;
	target.imgQC = null;
	target.tvVersion = null;

    }

}
