/*
 * Binds a TextView's text to a JSON field. Text is written on bind and read back as a string on
 * fetch. The field name and empty message come from XML into a per-view BindableViewHandler.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrito.android.platform.R;

/**
 * 可绑定数据的文本控件(属性: dbField 绑定字段, notEmptyMsg 为空时的提示)
 */
public class BindableTextView extends TextView implements IBindableView {
	private BindableViewHandler mBindHandler = new BindableViewHandler(this);

	public BindableTextView(Context context) {
		super(context);
	}

	public BindableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads attributes. With the one-argument constructor, field and
		// message stay null until setField and setEmptyMsg are called.
		TypedArray a = getResources().obtainAttributes(attrs, R.styleable.BindableTextView);
		mBindHandler.setField(mBindHandler.initDefaultString(a.getString(R.styleable.BindableTextView_dbField)));
		mBindHandler.setNotEmptyMsg(mBindHandler.initDefaultString(a.getString(R.styleable.BindableTextView_notEmptyMsg)));
		a.recycle();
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
		// A null value clears the text, since TextView displays null as empty.
		setText(value);
	}

	@Override
	public String getBindValue() {
		// Empty text returns "", not null.
		return getText().toString();
	}

	@Override
	public BindableViewHandler getBindHandler() {
		return mBindHandler;
	}
}
