/*
 * Supplies wheel rows from a list of strings, where row i shows element i of the list.
 */
package com.fenrito.android.platform.view.wheel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表滚轮适配器
 */
public class StringWheelAdapter extends AbstractWheelTextAdapter {

	private List<String> items = new ArrayList<String>();

	public StringWheelAdapter(Context context, List<String> items) {
		super(context);
		setItemsData(items);
	}

	/**
	 * 替换全部项(之后调用 WheelView.invalidateWheel 刷新)
	 */
	public void setItemsData(List<String> items) {
		// A null list is replaced by an empty one, so neither getter meets null; a given list is
		// used directly rather than copied.
		this.items = items == null ? new ArrayList<String>() : items;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
