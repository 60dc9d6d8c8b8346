/*
 * Binds the eight views of a similar-building row holder by looking up each id in the row view and
 * casting it to the type of the matching field, and unbind sets the same eight fields back to
 * null. Butter Knife selects this binder by class name when SimilarViewHolder calls
 * ButterKnife.bind in its constructor.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SimilarBuildingRVAdapter$SimilarViewHolder$$ViewBinder<T extends SimilarBuildingRVAdapter.SimilarViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field if the id is absent
   * from the inflated layout. castView then casts to the field's declared type, so an ImageView
   * field bound to a non-ImageView id fails here too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Clears exactly the fields set in bind so the holder stops referencing its views. A field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
