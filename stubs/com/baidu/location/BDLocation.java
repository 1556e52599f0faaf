/*
 * Fixed at construction here; the Baidu SDK's BDLocation also has setters such as setLatitude.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: position, result type and address.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude, longitude;
    private final int locType;
    private final String city, addrStr;

    BDLocation(double latitude, double longitude, int locType, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
