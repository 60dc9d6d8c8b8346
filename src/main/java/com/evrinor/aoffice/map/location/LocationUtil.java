/*
 * Asks the system LocationManager which location providers are switched off.
 */
package com.evrinor.aoffice.map.location;

import android.content.Context;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位服务工具
 */
public class LocationUtil {

	/**
	 * 当前关闭的定位提供者（全部提供者减去已开启的）
	 */
	public static List<String> getClosedLocationProviders(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = new ArrayList<>(manager.getAllProviders());
		// getProviders(true) returns the enabled providers. Removing them from a copy of the full
		// list leaves the disabled ones, and an empty result means every provider is on.
		providers.removeAll(manager.getProviders(true));
		return providers;
	}
}
