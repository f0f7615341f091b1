/*
 * Mode state for GPS plus network; its option is built once in high-accuracy mode and returned on
 * every call.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import com.baidu.location.LocationClientOption;

/**
 * <p>Description: 高精度模式：GPS与网络均可用</p>
 */
public class StateHighAccuracy implements IModeState {

    private final OptionHolder mOptionHolder = new OptionHolder(LocationClientOption.LocationMode.Hight_Accuracy);

    @Override
    public OptionHolder getOptionHolder() {
        return mOptionHolder;
    }
}
