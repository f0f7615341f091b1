package com.fenrito.android.platform.view;

/**
 * 分段标题列表(PinnedHeaderListView)的列表项
 */
public interface IPinnedHeaderListItem {

	/**
	 * 是否为分组(标题)项
	 */
	boolean isGroupItem();
}
