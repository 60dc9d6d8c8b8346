/*
 * Binds WelcomeActivity's version-name TextView by id when ButterKnife.bind runs, and clears that
 * field on unbind. findRequiredView fails when the view is absent, and the quoted field name
 * labels that error.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class WelcomeActivity$$ViewBinder<T extends com.evrinor.aoffice.ui.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_version_name, "field 'mAppVersionName'");
    target.mAppVersionName = finder.castView(view, R.id.app_version_name, "field 'mAppVersionName'");
  }

  @Override public void unbind(T target) {
    target.mAppVersionName = null;
  }
}
