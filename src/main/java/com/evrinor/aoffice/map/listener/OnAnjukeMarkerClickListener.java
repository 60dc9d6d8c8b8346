/*
 * Receives the tapped marker and returns a boolean result to the caller.
 */
package com.evrinor.aoffice.map.listener;

import com.evrinor.aoffice.map.AnjukeMarker;

public interface OnAnjukeMarkerClickListener {

	/**
	 * 手势：mark被点击了
	 */
	public boolean onMarkerClick(AnjukeMarker anjukeMarker);

}
