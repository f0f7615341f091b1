package com.fenrito.android.platform.view;

import java.util.List;

/**
 * 可更换/追加数据的数据集(适配器)
 */
public interface IChangeDataSet<T> {

	/**
	 * 替换全部数据
	 */
	void setData(List<T> data);

	/**
	 * 追加数据
	 */
	void addData(List<T> data);
}
