/*
 * Describes one POI search result: name, address, city, uid, a panorama flag, coordinates and a
 * POITYPE category. All fields start null and the setters store values as given, without
 * validation.
 */
package com.evrinor.aoffice.map.model;

/**
 * POI详细信息
 * 
 */
public class AnjukePoiInfo {

	public enum POITYPE {
		BUS_LINE(0, "bus_line"), BUS_STATION(1, "bus_station"), POINT(2,
				"point"), SUBWAY_LINE(3, "subway_line"), SUBWAY_STATION(4,
				"subway_station");
		/**
		 * Each constant carries a numeric code from 0 to 4 and a lowercase string name, which
		 * getInt and getValue return.
		 */
		POITYPE(int type, String value) {
			this.type = type;
			this.value = value;
		}

		private int type;
		private String value;

		public static POITYPE formatInt(int type) {
			switch (type) {
			default:
				return BUS_LINE;
			}
		}

		public int getInt() {
			return type;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * POI的名称
	 */
	private String name;

	/**
	 * POI的详细地址
	 */
	private String address;

	/**
	 * POI的所在城市
	 */
	private String city;

	/**
	 * POI的唯一标识uid
	 */
	private String uid;

	/**
	 * POI是否有全景图
	 */
	private Boolean isPano;

	/**
	 * POI的地理坐标
	 */
	private AnjukeLatLng location;

	/**
	 * POI的类型
	 */
	private POITYPE type;
	

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Returns the wrapper Boolean, so the result is null until setPano is called; unboxing it
	 * straight into a boolean would then throw NullPointerException.
	 */
	public Boolean isPano() {
		return isPano;
	}

	public void setPano(Boolean isPano) {
		this.isPano = isPano;
	}

	public AnjukeLatLng getLocation() {
		return location;
	}

	public void setLocation(AnjukeLatLng location) {
		this.location = location;
	}

	public POITYPE getType() {
		return type;
	}

	public void setType(POITYPE type) {
		this.type = type;
	}

	
}
