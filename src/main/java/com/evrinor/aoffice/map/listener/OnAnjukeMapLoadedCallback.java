/*
 * A single no-argument callback, onMapLoaded, for the map-loaded event.
 */
package com.evrinor.aoffice.map.listener;

public interface OnAnjukeMapLoadedCallback {
	public void onMapLoaded();
}
