package com.fenrito.android.platform.view.wheel;

/**
 * 滚轮当前项变化的监听
 */
public interface OnWheelChangedListener {

	/**
	 * 当前项变化(滑动中每经过一项回调一次)
	 *
	 * @param wheel    滚轮
	 * @param oldValue 原当前项
	 * @param newValue 新当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
