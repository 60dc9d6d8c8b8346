/*
 * Binds the map view and the address text view of the inflated layout into the fragment's two
 * fields, in that order, and nulls both on unbind. Each lookup uses findRequiredView, so a layout
 * missing either id throws while binding instead of leaving a null field.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.evrinor.aoffice.R;

public class MiniMapFragment$$ViewBinder<T extends MiniMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_mini_mv, "field 'vMapMiniMv'");
    target.vMapMiniMv = finder.<TextureMapView>castView(view, R.id.map_mini_mv, "field 'vMapMiniMv'");
    view = finder.findRequiredView(source, R.id.mimi_map_building_address, "field 'mMimiMapBuildingAddress'");
    target.mMimiMapBuildingAddress = finder.<TextView>castView(view, R.id.mimi_map_building_address, "field 'mMimiMapBuildingAddress'");
  }

  @Override public void unbind(T target) {
    target.vMapMiniMv = null;
    target.mMimiMapBuildingAddress = null;
  }
}
