/*
 * Binds the web-view container of BannerDetailActivity: bind finds the required view by id, casts
 * it and stores it in the field, and unbind sets the field back to null.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class BannerDetailActivity$$ViewBinder<T extends BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view_container, "field 'vWebViewContainer'");
    target.vWebViewContainer = finder.castView(view, R.id.web_view_container, "field 'vWebViewContainer'");
  }

  @Override public void unbind(final T target) {
    target.vWebViewContainer = null;
  }
}
