package com.fenrito.android.platform.view;

/**
 * 可绑定数据的控件: 由 {@link CustomViewBinder} 按字段填充与取值
 */
public interface IBindableView {

	/**
	 * 设置绑定字段(json的key)
	 */
	void setField(String field);

	/**
	 * 设置值为空时的提示信息(空串表示允许为空)
	 */
	void setEmptyMsg(String emptyMsg);

	/**
	 * 设置绑定值
	 */
	void setBindValue(String value);

	/**
	 * 获取绑定值
	 */
	String getBindValue();

	/**
	 * 获取绑定处理器
	 */
	BindableViewHandler getBindHandler();

	/**
	 * 值为空时的提示信息, 取自绑定处理器. Kotlin code writes {@code view.emptyMsg = ...}, which needs
	 * this getter beside {@link #setEmptyMsg(String)}.
	 */
	default String getEmptyMsg() {
		return getBindHandler().getEmptyMsg();
	}
}
