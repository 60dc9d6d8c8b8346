/*
 * Log tag strings for location code; the private constructor prevents instantiation.
 */
package com.evrinor.aoffice.map.location;

public class LocationConstant {
	public static final String LOG_COMM = "location_log";
	public static final String LOG_ERROR = "location_error";
	private LocationConstant() {
	}
}
