/*
 * Base for the text sources a WheelView reads: getItemsCount gives the range and getItemText the
 * text of each drawn row.
 */
package com.fenrito.android.platform.view.wheel;

import android.content.Context;

/**
 * 滚轮文字适配器: 每项为一段文字
 */
public abstract class AbstractWheelTextAdapter {

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第index项的文字, 越界时返回null
	 */
	public abstract CharSequence getItemText(int index);

	/**
	 * 项数
	 */
	public abstract int getItemsCount();
}
