/*
 * Assigns the TagFlowLayout with id flowlayout to SearchHotWordsFragment's field during bind,
 * throwing if the layout lacks it, and nulls that field on unbind.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class SearchHotWordsFragment$$ViewBinder<T extends com.evrinor.aoffice.ui.fragment.building.SearchHotWordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowlayout'");
    target.mFlowlayout = finder.castView(view, R.id.flowlayout, "field 'mFlowlayout'");
  }

  @Override
  public void unbind(T target) {
    target.mFlowlayout = null;
  }
}
