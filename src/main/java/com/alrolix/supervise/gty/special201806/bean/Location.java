package com.alrolix.supervise.gty.special201806.bean;

import java.io.Serializable;

/**
 * 一次定位结果，由定位服务随广播发出
 */
public class Location implements Serializable {

    private final double latitude;
    private final double longitude;
    /**
     * 地址描述
     */
    private final String addr;

    public Location(double latitude, double longitude, String addr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddr() {
        return addr;
    }
}
