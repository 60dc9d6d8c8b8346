/*
 * Binds the four view fields of a ReleaseOfficeSearchTipsAdapter row holder from an inflated row
 * and clears them in unbind. Each view is looked up by id, failing with the quoted field name when
 * it is absent, and then cast to the field's type.
 */
package com.evrinor.aoffice.ui.adapter.office;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class ReleaseOfficeSearchTipsAdapter$ViewHolder$$ViewBinder<T extends com.evrinor.aoffice.ui.adapter.office.ReleaseOfficeSearchTipsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.building_name, "field 'mBuildingName'");
    target.mBuildingName = finder.castView(view, R.id.building_name, "field 'mBuildingName'");
    view = finder.findRequiredView(source, R.id.building_area, "field 'mBuildingArea'");
    target.mBuildingArea = finder.castView(view, R.id.building_area, "field 'mBuildingArea'");
    view = finder.findRequiredView(source, R.id.building_address, "field 'mBuildingAddress'");
    target.mBuildingAddress = finder.castView(view, R.id.building_address, "field 'mBuildingAddress'");
    view = finder.findRequiredView(source, R.id.building_tips, "field 'mBuildingTips'");
    target.mBuildingTips = finder.castView(view, R.id.building_tips, "field 'mBuildingTips'");
  }

  /**
   * Nulls the same four fields that bind sets, so the holder drops its views.
   */
  @Override public void unbind(T target) {
    target.mBuildingName = null;
    target.mBuildingArea = null;
    target.mBuildingAddress = null;
    target.mBuildingTips = null;
  }
}
