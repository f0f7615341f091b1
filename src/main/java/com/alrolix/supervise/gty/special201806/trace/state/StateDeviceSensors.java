/*
 * Mode state for GPS-only location; its option is built once in device-sensor mode and returned on
 * every call.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import com.baidu.location.LocationClientOption;

/**
 * <p>Description: 设备传感器模式：仅GPS可用</p>
 */
public class StateDeviceSensors implements IModeState {

    private final OptionHolder mOptionHolder = new OptionHolder(LocationClientOption.LocationMode.Device_Sensors);

    @Override
    public OptionHolder getOptionHolder() {
        return mOptionHolder;
    }
}
