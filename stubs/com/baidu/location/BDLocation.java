// Stand-in for the Baidu location SDK's BDLocation: one position fix (or a failure code).
package com.baidu.location;

/**
 * Holds one fix; getProvince returns the city field here, getDistrict and getStreet return null
 * and getSpeed returns 0, where the Baidu SDK reports the fix's own values.
 */
public class BDLocation {

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;
    private final String time;

    BDLocation(int locType, double latitude, double longitude, String city, String addrStr, String time) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return city;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public float getSpeed() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "BDLocation(type=" + locType + ", " + latitude + "," + longitude + ", " + addrStr + ")";
    }
}
