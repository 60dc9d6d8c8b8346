/*
 * Lets callers work with AnjukeMap instead of IMap by wrapping the map returned by the IMapView,
 * and passes every other call straight through.
 */
package com.evrinor.aoffice.map.operation;

import com.evrinor.aoffice.map.IMapView;

/**
 * 地图控件外观类，逐一转发给IMapView
 */
public class AnjukeMapView {

	private IMapView iMapView;

	public AnjukeMapView(IMapView base) {
		this.iMapView = base;
	}

	/**
	 * 获取地图实例，每次调用都新建一个AnjukeMap
	 */
	public AnjukeMap getMap() {
		return new AnjukeMap(iMapView.getMap());
	}

	public void showZoomControls(boolean flags) {
		iMapView.showZoomControls(flags);
	}

	public void showScaleControl(boolean flags) {
		iMapView.showScaleControl(flags);
	}

	/**
	 * The host must forward its lifecycle calls here so that the underlying map view follows the
	 * screen.
	 */
	public void onResume() {
		iMapView.onResume();
	}

	public void onPause() {
		iMapView.onPause();
	}

	public void onDestroy() {
		iMapView.onDestroy();
	}
}
