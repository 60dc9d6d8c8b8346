/*
 * Copies three views from an inflated layout into a SearchBuildingTipsFragment's package-visible
 * fields by resource id during bind, and nulls the same fields on unbind. The fragment reaches it
 * through ButterKnife.bind and ButterKnife.unbind.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class SearchBuildingTipsFragment$$ViewBinder<T extends com.evrinor.aoffice.ui.fragment.building.SearchBuildingTipsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, naming the field in its message, so a
    // missing view fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyContent'");
    target.mEmptyContent = finder.castView(view, R.id.empty_content, "field 'mEmptyContent'");
  }

  @Override
  public void unbind(T target) {
    target.mListview = null;
    target.mProgressbar = null;
    target.mEmptyContent = null;
  }
}
