/*
 * Mode state used when neither GPS nor network is on; its option is built once in battery-saving
 * mode and returned on every call.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import com.baidu.location.LocationClientOption;

/**
 * <p>Description: 离线模式：GPS与网络均不可用，使用离线定位</p>
 */
public class StateOffline implements IModeState {

    private final OptionHolder mOptionHolder = new OptionHolder(LocationClientOption.LocationMode.Battery_Saving);

    @Override
    public OptionHolder getOptionHolder() {
        return mOptionHolder;
    }
}
