/*
 * Callback for an activity's back key press, answered with a boolean.
 */
package com.alrolix.supervise.gty.special201806;

/**
 * @描述：Activity物理按键响应回调
 */
public interface IBackKeyProcessor {
    boolean onBackPress();
}
