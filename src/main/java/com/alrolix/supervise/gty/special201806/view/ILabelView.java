/*
 * Contract for views that expose the text of their label.
 */
package com.alrolix.supervise.gty.special201806.view;

/**
 * 标签控件的接口
 */
public interface ILabelView {

	public String getLabelText();
}
