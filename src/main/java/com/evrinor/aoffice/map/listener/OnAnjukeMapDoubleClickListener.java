/*
 * Receives double taps on the map together with the tapped coordinate.
 */
package com.evrinor.aoffice.map.listener;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

public interface OnAnjukeMapDoubleClickListener {
	/**
	 * 手势：地图被双击
	 */
	public void onMapDoubleClick(AnjukeLatLng latLng);
}
