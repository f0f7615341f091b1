/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): written for this
 * project from its callers, not taken from the SDK.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * One result of {@link AMapLocationClient}: a fix when {@link #getErrorCode()} is
 * {@link #LOCATION_SUCCESS}, else the reason it failed.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** the location service gave no fix */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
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
}
