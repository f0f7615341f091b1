/*
 * Binds a radio button to one field value. setBindValue checks the button only when the value
 * equals its configured checked value, and getBindValue returns that value when checked or ""
 * otherwise. The field name and empty message are read from XML in the two-argument constructor
 * and kept in a per-view BindableViewHandler.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.fenrito.android.platform.R;

/**
 * 可绑定数据的单选按钮: 选中时绑定值为 checkedValue(fieldValue), 未选中时为空串;
 * 绑定值等于 checkedValue 时选中
 */
public class BindableRadioButton extends RadioButton implements IBindableView {
	/**
	 * Created per instance with this view as its host. The handler holds the field-level logic,
	 * such as JSON conversion and empty checks.
	 */
	private BindableViewHandler mBindHandler = new BindableViewHandler(this);
	// 选中时的值
	private String mFieldValue;

	public BindableRadioButton(Context context) {
		super(context);
	}

	public BindableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getResources().obtainAttributes(attrs, R.styleable.BindableRadioButton);
		// Without a checkedValue attribute, mFieldValue stays null, so setBindValue always
		// unchecks and getBindValue returns "".
		mFieldValue = a.getString(R.styleable.BindableRadioButton_checkedValue);
		// Missing attributes become "" rather than null through initDefaultString.
		mBindHandler.setField(mBindHandler.initDefaultString(a.getString(R.styleable.BindableRadioButton_dbField)));
		mBindHandler.setNotEmptyMsg(mBindHandler.initDefaultString(a.getString(R.styleable.BindableRadioButton_notEmptyMsg)));
		a.recycle();
	}

	/**
	 * 设置选中时的值
	 */
	public void setFieldValue(String value) {
		mFieldValue = value;
	}

	@Override
	public void setField(String field) {
		mBindHandler.setField(field);
	}

	@Override
	public void setEmptyMsg(String emptyMsg) {
		mBindHandler.setNotEmptyMsg(emptyMsg);
	}

	@Override
	public void setBindValue(String value) {
		// A null value, or a null mFieldValue, unchecks the button.
		setChecked(mFieldValue != null && mFieldValue.equals(value));
	}

	@Override
	public String getBindValue() {
		return isChecked() && mFieldValue != null ? mFieldValue : "";
	}

	@Override
	public BindableViewHandler getBindHandler() {
		return mBindHandler;
	}
}
