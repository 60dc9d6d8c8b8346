/*
 * Exposes a Baidu map's UiSettings through the app's IUiSettings interface. Every getter and
 * setter is forwarded unchanged to the wrapped object, so each change applies directly to the
 * Baidu map's compass and gesture settings.
 */
package com.evrinor.aoffice.map.impl.baidu;

import android.graphics.Point;

import com.baidu.mapapi.map.UiSettings;
import com.evrinor.aoffice.map.IUiSettings;

public class BaiduUiSettings implements IUiSettings {

	private UiSettings mUISettings;
	
	public BaiduUiSettings(UiSettings mUISettings){
		this.mUISettings = mUISettings;
	}
	
	@Override
	public boolean isCompassEnabled() {
		return mUISettings.isCompassEnabled();
	}

	@Override
	public boolean isOverlookingGesturesEnabled() {
		return mUISettings.isOverlookingGesturesEnabled();
	}

	@Override
	public boolean isRotateGesturesEnabled() {
		return mUISettings.isRotateGesturesEnabled();
	}

	@Override
	public boolean isScrollGesturesEnabled() {
		return mUISettings.isScrollGesturesEnabled();
	}

	@Override
	public boolean isZoomGesturesEnabled() {
		return mUISettings.isZoomGesturesEnabled();
	}

	@Override
	public void setAllGesturesEnabled(boolean enabled) {
		// Forwarded as a single Baidu call, not by calling the per-gesture setters in this class.
		mUISettings.setAllGesturesEnabled(enabled);
	}

	@Override
	public void setCompassEnabled(boolean enabled) {
		mUISettings.setCompassEnabled(enabled);
	}

	@Override
	public void setCompassPosition(Point point) {
		// The compass position is a screen Point and is passed through as given.
		mUISettings.setCompassPosition(point);
	}

	@Override
	public void setOverlookingGesturesEnabled(boolean enabled) {
		mUISettings.setOverlookingGesturesEnabled(enabled);
	}

	@Override
	public void setRotateGesturesEnabled(boolean enabled) {
		mUISettings.setRotateGesturesEnabled(enabled);
	}

	@Override
	public void setScrollGesturesEnabled(boolean enabled) {
		mUISettings.setScrollGesturesEnabled(enabled);
	}

	@Override
	public void setZoomGesturesEnabled(boolean enabled) {
		mUISettings.setZoomGesturesEnabled(enabled);
	}

}
