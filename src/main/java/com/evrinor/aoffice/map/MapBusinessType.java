/*
 * Holds integer codes for map business types; BUILDING is 0.
 */
package com.evrinor.aoffice.map;

public class MapBusinessType {
	/**
	 * 楼盘
	 */
	public static int BUILDING = 0;
}
