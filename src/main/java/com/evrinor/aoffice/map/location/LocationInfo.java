/*
 * Plain mutable holder that carries one location result without any SDK type, so screens read
 * coordinates, address parts, speed and time only through these getters. Numeric fields start at 0
 * and string fields start as null. Nothing here checks that the coordinates are in range or that
 * the address parts match them.
 */
package com.evrinor.aoffice.map.location;

/**
 * 与定位SDK无关的定位结果
 */
public class LocationInfo {

	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String street;
	private String address;
	private float speed;
	/**
	 * Kept as a plain string with no parsing here, so its format is whatever the code that fills
	 * it supplies.
	 */
	private String time;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
