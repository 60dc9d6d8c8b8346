/*
 * Binds the three views of ReleaseOfficeSearchTipsFragment by id, the tips list, a progress bar
 * and the empty-content text, casting each into its field; unbind clears all three.
 */
package com.evrinor.aoffice.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class ReleaseOfficeSearchTipsFragment$$ViewBinder<T extends ReleaseOfficeSearchTipsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyContent'");
    target.mEmptyContent = finder.castView(view, R.id.empty_content, "field 'mEmptyContent'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView, leaving no view references
   * behind.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mProgressbar = null;
    target.mEmptyContent = null;
  }
}
