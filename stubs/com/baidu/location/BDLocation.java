/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): written for this project
 * from its callers, not taken from the SDK.
 */
package com.baidu.location;

/**
 * One result of {@link LocationClient}: {@link #getLocType()} tells a fix from a failure.
 */
public class BDLocation {

    /** a satellite fix */
    public static final int TypeGpsLocation = 61;
    /** a fix from the network */
    public static final int TypeNetWorkLocation = 161;
    /** no basis for a fix */
    public static final int TypeCriteriaException = 62;
    /** a fix from the offline data */
    public static final int TypeOffLineLocation = 66;
    /** no fix from the offline data */
    public static final int TypeOffLineLocationFail = 67;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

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

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
