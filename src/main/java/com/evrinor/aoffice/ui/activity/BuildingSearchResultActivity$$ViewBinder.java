/*
 * Binds the SelectBar of BuildingSearchResultActivity from its required id into mSelectBar, and
 * sets the field to null on unbind.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class BuildingSearchResultActivity$$ViewBinder<T extends BuildingSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_bar, "field 'mSelectBar'");
    target.mSelectBar = finder.castView(view, R.id.select_bar, "field 'mSelectBar'");
  }

  @Override public void unbind(final T target) {
    target.mSelectBar = null;
  }
}
