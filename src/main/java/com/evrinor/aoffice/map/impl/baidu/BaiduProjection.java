/*
 * Wraps a Baidu map Projection so the app can convert between screen pixel points and Anjuke
 * coordinates. In each direction it copies latitude and longitude between AnjukeLatLng and the
 * Baidu LatLng.
 */
package com.evrinor.aoffice.map.impl.baidu;

import android.graphics.Point;

import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.map.IProjection;
import com.evrinor.aoffice.map.model.AnjukeLatLng;

public class BaiduProjection implements IProjection {

	private Projection projection = null;
	
	public BaiduProjection(Projection projection){
		this.projection = projection;
	}
	
	
	@Override
	public AnjukeLatLng fromScreenLocation(Point point) {
		LatLng latlng = projection.fromScreenLocation(point);
		return new AnjukeLatLng(latlng.latitude, latlng.longitude);
	}

	@Override
	public Point toScreenLocation(AnjukeLatLng latLng) {
		return projection.toScreenLocation(new LatLng(latLng.getLatitude(),latLng.getLongitude()));
	}

}
