/*
 * Attaches and detaches the four view fields of the building-tip row holder. bind finds each id
 * through the finder, which requires the view to be present, and casts it to the field's type;
 * unbind sets all four fields back to null.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class SearchBuildingTipsAdapter$ViewHolder$$ViewBinder<T extends SearchBuildingTipsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field name in each message identifies which binding failed when an id is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.building_name, "field 'mBuildingName'");
    target.mBuildingName = finder.castView(view, R.id.building_name, "field 'mBuildingName'");
    view = finder.findRequiredView(source, R.id.building_area, "field 'mBuildingArea'");
    target.mBuildingArea = finder.castView(view, R.id.building_area, "field 'mBuildingArea'");
    view = finder.findRequiredView(source, R.id.building_address, "field 'mBuildingAddress'");
    target.mBuildingAddress = finder.castView(view, R.id.building_address, "field 'mBuildingAddress'");
    view = finder.findRequiredView(source, R.id.building_tips, "field 'mBuildingTips'");
    target.mBuildingTips = finder.castView(view, R.id.building_tips, "field 'mBuildingTips'");
  }

  @Override
  public void unbind(T target) {
    target.mBuildingName = null;
    target.mBuildingArea = null;
    target.mBuildingAddress = null;
    target.mBuildingTips = null;
  }
}
