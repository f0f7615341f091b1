/*
 * Mode state for network-only location; its option is built once in battery-saving mode and
 * returned on every call.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import com.baidu.location.LocationClientOption;

/**
 * <p>Description: 低功耗模式：仅网络可用</p>
 */
public class StateBatterySaving implements IModeState {

    private final OptionHolder mOptionHolder = new OptionHolder(LocationClientOption.LocationMode.Battery_Saving);

    @Override
    public OptionHolder getOptionHolder() {
        return mOptionHolder;
    }
}
