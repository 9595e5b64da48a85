/*
 * Fills MyAccountInfoActivity's @Bind fields from a view hierarchy and clears them again. bind
 * looks up each required view by id in source and casts it to the field's declared type. unbind
 * sets the same nine fields back to null so the activity stops holding the views.
 */
package com.alrano.legalaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.ui.RoundImageView;

public class MyAccountInfoActivity$$ViewBinder<T extends MyAccountInfoActivity> implements ButterKnife.ViewBinder<T>
{
	/**
	 * findRequiredView fails when an id is missing from the layout, and the description string
	 * names the field in that error. castView then checks that the view matches the field's type
	 * before it is assigned.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");

		target.ivHeader = (RoundImageView) finder.castView(view, R.id.ivHeader, "field 'ivHeader'");

		view = finder.findRequiredView(source, R.id.etName, "field 'etName'");

		target.etName = (TextView) finder.castView(view, R.id.etName, "field 'etName'");

		view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");

		target.etCode = (TextView) finder.castView(view, R.id.etCode, "field 'etCode'");

		view = finder.findRequiredView(source, R.id.tvPost, "field 'tvPost'");

		target.tvPost = (TextView) finder.castView(view, R.id.tvPost, "field 'tvPost'");

		view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");

		target.tvMobile = (TextView) finder.castView(view, R.id.tvMobile, "field 'tvMobile'");

		view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");

		target.tvEmail = (TextView) finder.castView(view, R.id.tvEmail, "field 'tvEmail'");

		view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");

		target.tvGroup = (TextView) finder.castView(view, R.id.tvGroup, "field 'tvGroup'");

		view = finder.findRequiredView(source, R.id.rlGroup, "field 'rlGroup'");

		target.rlGroup = (RelativeLayout) finder.castView(view, R.id.rlGroup, "field 'rlGroup'");

		view = finder.findRequiredView(source, R.id.btnLogOut, "field 'btnLogOut'");

		target.btnLogOut = (Button) finder.castView(view, R.id.btnLogOut, "field 'btnLogOut'");

	}

	/**
	 * Must null exactly the fields bind sets; a field left out here would keep its view after
	 * unbinding.
	 */
	@Override
	public void unbind(T target)
	{
		target.ivHeader = null;
		target.etName = null;
		target.etCode = null;
		target.tvPost = null;
		target.tvMobile = null;
		target.tvEmail = null;
		target.tvGroup = null;
		target.rlGroup = null;
		target.btnLogOut = null;

	}
}
