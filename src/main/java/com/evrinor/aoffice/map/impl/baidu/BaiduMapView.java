/*
 * Passes each lifecycle and control call straight to the wrapped Baidu view, and wraps its map for
 * the IMap interface.
 */
package com.evrinor.aoffice.map.impl.baidu;

import com.baidu.mapapi.map.TextureMapView;
import com.evrinor.aoffice.map.IMap;
import com.evrinor.aoffice.map.IMapView;

/**
 * Implements IMapView on top of a Baidu TextureMapView.
 */
public class BaiduMapView implements IMapView {

	private TextureMapView textureMapView;

	public BaiduMapView(TextureMapView textureMapView) {
		this.textureMapView = textureMapView;
	}

	@Override
	public void onResume() {
		// The host screen must forward its own onResume, onPause and onDestroy here so that the
		// Baidu view follows the screen.
		textureMapView.onResume();
	}

	@Override
	public void onPause() {
		textureMapView.onPause();
	}

	@Override
	public void onDestroy() {
		textureMapView.onDestroy();
	}

	@Override
	public IMap getMap() {
		// Each call wraps the result of getMap in a new BaiduCustomMap, so repeated calls return
		// different wrapper objects.
		return new BaiduCustomMap(textureMapView.getMap());
	}

	@Override
	public void showZoomControls(boolean flags) {
		textureMapView.showZoomControls(flags);
	}

	@Override
	public void showScaleControl(boolean flags) {
		textureMapView.showScaleControl(flags);
	}
}
