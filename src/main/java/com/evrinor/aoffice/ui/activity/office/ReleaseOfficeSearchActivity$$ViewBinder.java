/*
 * Connects ReleaseOfficeSearchActivity to its layout. bind finds the toolbar and the frame that
 * holds the search-tips fragment by id and stores them in mToolbar and mFragmentSearchTip. No
 * click handlers are attached, and unbind clears both fields.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class ReleaseOfficeSearchActivity$$ViewBinder<T extends ReleaseOfficeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fragment_search_tip, "field 'mFragmentSearchTip'");
    target.mFragmentSearchTip = finder.castView(view, R.id.fragment_search_tip, "field 'mFragmentSearchTip'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentSearchTip = null;
  }
}
