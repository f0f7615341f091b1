/*
 * One location mode, exposing the Baidu option used in that mode.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

/**
 * <p>Description: 定位模式（由GPS与网络状态决定）</p>
 */
public interface IModeState {

    OptionHolder getOptionHolder();
}
