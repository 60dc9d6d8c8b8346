/*
 * Static holder for the latest location details, shared process-wide through static setters and
 * getters instead of instances. Latitude and longitude are boxed Doubles and stay null until they
 * are set.
 */
package com.evrinor.aoffice.map.location;

public class LocationInfoInstance {
	private static String sLocationCityId = null;

	private static Double sLocationLat;

	private static Double sLocationLng;

	private static Long sLocationTime;

	private static String sLocationAdress= "";

	private static String sLocationCityNameByBaidu= "";

	public static void setsLocationTime(Long sLocationTime) {
		LocationInfoInstance.sLocationTime = sLocationTime;
	}

	public static Double getsLocationLat() {
		return sLocationLat;
	}

	public static void setsLocationLat(Double sLocationLat) {
		LocationInfoInstance.sLocationLat = sLocationLat;
	}

	public static Double getsLocationLng() {
		return sLocationLng;
	}

	public static void setsLocationLng(Double sLocationLng) {
		LocationInfoInstance.sLocationLng = sLocationLng;
	}

	public static String getsLocationCityId() {
		return sLocationCityId;
	}

	public static String getsLocationAdress() {
		// A null stored through the setter is replaced by an empty string on read, so this getter,
		// like the Baidu city-name getter, never returns null.
		if(sLocationAdress ==null){
			sLocationAdress = "";
		}
		return sLocationAdress;
	}
	
	public static void setsLocationAdress(String sLocationAdress) {
		LocationInfoInstance.sLocationAdress = sLocationAdress;
	}
	
	public static String getsLocationCityNameByBaidu() {
		if(sLocationCityNameByBaidu ==null){
			sLocationCityNameByBaidu = "";
		}
		return sLocationCityNameByBaidu;
	}
	public static void setsLocationCityNameByBaidu(
			String sLocationCityNameByBaidu) {
		LocationInfoInstance.sLocationCityNameByBaidu = sLocationCityNameByBaidu;
	}
}
