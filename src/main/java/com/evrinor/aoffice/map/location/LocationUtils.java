/*
 * Static helpers for device location: they check the system's location providers, offer a dialog
 * that sends the user to the location settings screen, and strip the city suffix from a city name.
 * Each method reads what it needs on the call, and the class keeps no state of its own. The
 * private constructor means the helpers are only ever used statically.
 */
package com.evrinor.aoffice.map.location;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.tools.DialogBoxUtil;
import com.evrinor.aoffice.tools.ITextUtils;

import java.util.Iterator;
import java.util.List;

public class LocationUtils {

	/**
	 * Returns false only when the list from LocationUtil.getClosedLocationProviders contains the
	 * network provider. A null or empty list, or a list with other providers only, gives true. For
	 * example, [gps] gives true and [gps, network] gives false.
	 */
	public static boolean serviceAvailable() {
		boolean toReturn = true;
		List<String> providers = LocationUtil.getClosedLocationProviders(MyApp
				.getInstance().getApplicationContext());
		if (providers != null && providers.size() > 0) {
			Iterator<String> iterator = providers.iterator();
			while (iterator.hasNext()) {
				String provider = iterator.next();
				if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
					toReturn = false;
				}
			}
		} else {
			toReturn = true;
		}
		return toReturn;
	}

	/**
	 * Passing false to getProviders lists disabled providers too, so this reports whether a GPS or
	 * network provider exists on the device, not whether either is switched on.
	 */
	public static boolean serviceExist() {
		boolean toReturn = false;
		LocationManager mLocationManager = (LocationManager) MyApp.getInstance()
				.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> mProviders = mLocationManager.getProviders(false);
		if (mProviders.contains(LocationManager.GPS_PROVIDER)
				|| mProviders.contains(LocationManager.NETWORK_PROVIDER)) {
			toReturn = true;
		}
		return toReturn;
	}

	/**
	 * The context must be one that can show a dialog. Cancel does nothing beyond the built-in
	 * dismissal, and OK opens the system location settings.
	 */
	public static void showLocationProvider(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("您的手机尚未打开定位功能，是否需要打开？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							context.startActivity(new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						} catch (ActivityNotFoundException nfe) {
							// Some devices have no activity for the location settings action; the
							// user then gets a message to open location from the system settings
							// instead.
							DialogBoxUtil.showDialogInTime(null, "无法打开定位设置，请到手机系统设置界面打开", 0);
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}
	
	/**
	 * Returns null for input that ITextUtils.isValidValue rejects. Otherwise every "市" is removed,
	 * wherever it appears: "上海市" gives "上海", and a name without the character comes back
	 * unchanged.
	 */
	public static String parseCityName(String cityName) {
		if (!ITextUtils.isValidValue(cityName)) {
			return null;
		}
		
		if (cityName.contains("市")) {
			return cityName.replace("市", "");
		} else {
			return cityName;
		}
	} 

	private LocationUtils() {
		/* cannot be instantiated */
	}
}
