/*
 * Owns one Baidu location option created with a fixed location mode; the same object is returned
 * each time, so changes made by callers persist.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import com.baidu.location.LocationClientOption;

/**
 * <p>Description: 定位模式对应的百度定位参数，由LocationHelper在定位前修改</p>
 */
public class OptionHolder {

    private final LocationClientOption mOption = new LocationClientOption();

    public OptionHolder(LocationClientOption.LocationMode mode) {
        mOption.setLocationMode(mode);
    }

    public LocationClientOption getOption() {
        return mOption;
    }
}
