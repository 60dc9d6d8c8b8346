/*
 * Attaches the eight view fields of the search-result row holder to views found in a row, and
 * detaches them again. bind looks up each id through the finder, which requires the view to exist,
 * and casts it to the field's type. unbind nulls every field so the holder stops referencing the
 * row's views.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class BuildingSearchResultAdapter$ViewHolder$$ViewBinder<T extends BuildingSearchResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The message names the target field, so a missing or wrongly typed view is reported against
    // it; a required lookup fails instead of leaving the field null, so every id must exist in the
    // row layout.
    view = finder.findRequiredView(source, R.id.building_image, "field 'mBuildingImage'");
    target.mBuildingImage = finder.castView(view, R.id.building_image, "field 'mBuildingImage'");
    view = finder.findRequiredView(source, R.id.building_name, "field 'mBuildingName'");
    target.mBuildingName = finder.castView(view, R.id.building_name, "field 'mBuildingName'");
    view = finder.findRequiredView(source, R.id.building_location, "field 'mBuildingLocation'");
    target.mBuildingLocation = finder.castView(view, R.id.building_location, "field 'mBuildingLocation'");
    view = finder.findRequiredView(source, R.id.building_line, "field 'mBuildingLine'");
    target.mBuildingLine = finder.castView(view, R.id.building_line, "field 'mBuildingLine'");
    view = finder.findRequiredView(source, R.id.building_amount, "field 'mBuildingAmount'");
    target.mBuildingAmount = finder.castView(view, R.id.building_amount, "field 'mBuildingAmount'");
    view = finder.findRequiredView(source, R.id.building_price, "field 'mBuildingPrice'");
    target.mBuildingPrice = finder.castView(view, R.id.building_price, "field 'mBuildingPrice'");
    view = finder.findRequiredView(source, R.id.building_distance, "field 'mBuildingDistance'");
    target.mBuildingDistance = finder.castView(view, R.id.building_distance, "field 'mBuildingDistance'");
    view = finder.findRequiredView(source, R.id.building_subway_icon, "field 'mBuildingSubwayIcon'");
    target.mBuildingSubwayIcon = finder.castView(view, R.id.building_subway_icon, "field 'mBuildingSubwayIcon'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a field added to one method must be added to the
    // other as well.
    target.mBuildingImage = null;
    target.mBuildingName = null;
    target.mBuildingLocation = null;
    target.mBuildingLine = null;
    target.mBuildingAmount = null;
    target.mBuildingPrice = null;
    target.mBuildingDistance = null;
    target.mBuildingSubwayIcon = null;
  }
}
