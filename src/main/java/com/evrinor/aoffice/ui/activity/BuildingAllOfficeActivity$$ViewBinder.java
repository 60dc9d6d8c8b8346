/*
 * Looks up four required views of BuildingAllOfficeActivity by id (the count text, the office
 * list, the state view and the empty text), casts each to its field type and stores it. A missing
 * id makes findRequiredView throw during bind. unbind sets all four fields back to null.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class BuildingAllOfficeActivity$$ViewBinder<T extends BuildingAllOfficeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.building_all_office_count, "field 'nBuildingAllOfficeCount'");
    target.nBuildingAllOfficeCount = finder.castView(view, R.id.building_all_office_count, "field 'nBuildingAllOfficeCount'");
    view = finder.findRequiredView(source, R.id.building_all_office_list, "field 'mBuildingAllOfficeList'");
    target.mBuildingAllOfficeList = finder.castView(view, R.id.building_all_office_list, "field 'mBuildingAllOfficeList'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multi_state_view, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.building_all_office_empty, "field 'mBuildingAllOfficeEmpty'");
    target.mBuildingAllOfficeEmpty = finder.castView(view, R.id.building_all_office_empty, "field 'mBuildingAllOfficeEmpty'");
  }

  @Override public void unbind(final T target) {
    target.nBuildingAllOfficeCount = null;
    target.mBuildingAllOfficeList = null;
    target.mMultiStateView = null;
    target.mBuildingAllOfficeEmpty = null;
  }
}
