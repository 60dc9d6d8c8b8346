/*
 * Receives map taps: a plain tap gets the tapped coordinate, a tap on a POI gets that POI and
 * returns a boolean.
 */
package com.evrinor.aoffice.map.listener;

import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukeMapPoi;

public interface OnAnjukeMapClickListener {
	/**
	 * 手势：地图被点击
	 */
	public void onMapClick(AnjukeLatLng latLng);

	/**
	 * 手势：地图POI被点击
	 */
	public boolean onMapPoiClick(AnjukeMapPoi mapPoi);
}
