/*
 * Binds the list view with id building_search_result_list into the fragment's
 * mBuildingSearchResultList field and sets it back to null on unbind. findRequiredView throws when
 * that id is missing from the inflated layout, so a layout without it fails at bind time.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.xlistview.XListView;

public class BuildingSearchResultFragment$$ViewBinder<T extends BuildingSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.building_search_result_list, "field 'mBuildingSearchResultList'");
    target.mBuildingSearchResultList = finder.<XListView>castView(view, R.id.building_search_result_list, "field 'mBuildingSearchResultList'");
  }

  @Override public void unbind(T target) {
    target.mBuildingSearchResultList = null;
  }
}
