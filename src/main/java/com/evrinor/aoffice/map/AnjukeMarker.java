/*
 * Defines a map marker overlay with a position, title and icon, on top of the AnjukeOverlay
 * operations.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

public interface AnjukeMarker extends AnjukeOverlay{

	AnjukeLatLng getPosition();

	void setPosition(AnjukeLatLng position);

	String getTitle();

	void setTitle(String title);

	IBitmapDescriptor getIcon();

	void setIcon(IBitmapDescriptor icon);

	
}
