/*
 * Callback the drawing pad fires each time a finger lifts after writing.
 */
package com.alrolix.supervise.gty.special201806.view.signature;

public interface OnFingerUpListener {//手指在签字区域滑动完成监听器
    void onFingerUp();
}
