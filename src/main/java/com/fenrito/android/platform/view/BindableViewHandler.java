/*
 * Holds one bindable view's binding settings and moves values between that view and a JSONObject.
 * bindValue copies the field's value into the view and remembers the JSON. appendValue reads the
 * view and either writes one key, splits the value across several keys, or appends to an existing
 * key. It then returns the empty message when the value is blank and the view is shown. When a key
 * convertor is set, every getField call goes through it, so binding and fetching both use the
 * converted key.
 */
package com.fenrito.android.platform.view;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.JsonUtils;

import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * 绑定处理器: 把可绑定控件(IBindableView)的值与json中的字段互相转换
 * <p>
 * 字段(dbField)为json的key; 多值分隔符(multiValueSeparator)不为空时, 字段可由多个key组成, 值按分隔符拆分;
 * 提示信息(notEmptyMsg)不为空时, 控件可见而值为空会在取值时返回该信息。
 */
public class BindableViewHandler<V extends View & IBindableView> implements CustomViewBinder.IKeyConvertable {

	protected V mHostView;
	private CustomViewBinder.IKeyConvertor mKeyConvertor;
	private String field;
	private String multiValueSeparator;
	private String notEmptyMsg;
	private JSONObject mData;

	@SuppressWarnings("unchecked")
	public BindableViewHandler(View hostView) {
		// The cast is unchecked. If the host does not also implement IBindableView, later
		// setBindValue or getBindValue calls fail with ClassCastException.
		this.mHostView = (V) hostView;
	}

	/**
	 * 从按 R.styleable.alrolix 取得的属性中读取 dbField / multiValueSeparator / notEmptyMsg
	 */
	public void initWithTypedArray(TypedArray arr) {
		field = initDefaultString(arr.getString(R.styleable.alrolix_dbField));
		// Unlike field and message, the separator is not defaulted. Null or "" means single-value
		// mode.
		multiValueSeparator = arr.getString(R.styleable.alrolix_multiValueSeparator);
		notEmptyMsg = initDefaultString(arr.getString(R.styleable.alrolix_notEmptyMsg));
	}

	/**
	 * 从xml属性中读取绑定配置
	 */
	public void initWithTypedArray(Resources r, AttributeSet attrs) {
		TypedArray a = r.obtainAttributes(attrs, R.styleable.alrolix);
		initWithTypedArray(a);
		a.recycle();
	}

	public String initDefaultString(String s) {
		return initDefaultString(s, "");
	}

	public String initDefaultString(String s, String defaultValue) {
		// Both null and "" map to the default.
		return TextUtils.isEmpty(s) ? defaultValue : s;
	}

	/**
	 * 绑定字段; 设置了key转换器时返回转换后的key
	 */
	public String getField() {
		// The convertor is given this handler and decides the key; without a convertor, the stored
		// field is returned.
		return mKeyConvertor == null ? field : acceptConvert(mKeyConvertor);
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setKeyConvert(CustomViewBinder.IKeyConvertor keyConvertor) {
		this.mKeyConvertor = keyConvertor;
	}

	public CustomViewBinder.IKeyConvertor getKeyConvertor() {
		return mKeyConvertor;
	}

	public void setNotEmptyMsg(String notEmptyMsg) {
		this.notEmptyMsg = notEmptyMsg;
	}

	public String getEmptyMsg() {
		return notEmptyMsg;
	}

	public String getMultiValueSeparator() {
		return multiValueSeparator;
	}

	public void setMultiValueSeparator(String multiValueSeparator) {
		this.multiValueSeparator = multiValueSeparator;
	}

	/**
	 * 将json中字段的值绑定到控件上(json中无该字段时保留原值), 并按editable启用/禁用控件
	 */
	public void bindValue(JSONObject data, boolean editable) {
		this.mData = data;
		// data must not be null. A key missing from data leaves the view's current value
		// untouched.
		if (data.has(getField())) {
			mHostView.setBindValue(data.optString(getField()));
		}
		// editable is applied whether or not the key was present.
		mHostView.setEnabled(editable);
	}

	/**
	 * 将控件的值写入json
	 *
	 * @return 控件(及其父控件)可见且值为空时返回提示信息, 否则返回空串
	 */
	public String appendValue(JSONObject data) {
		String text = mHostView.getBindValue();
		// Blankness is judged on the view's own value, before any merging. A blank view therefore
		// still reports its message even if data already holds text under the key.
		boolean isEmpty = text == null || text.trim().length() == 0;
		if (isMultiValue()) {
			if (isComplexField()) {
				// 多个key: 按位置取对应的值, 值不足时为空串
				String[] keys = getField().split(Pattern.quote(multiValueSeparator));
				// Pattern.quote makes the separator literal, so "|" or "." splits as plain text
				// rather than as a regex.
				String[] values = text == null ? new String[0] : text.split(Pattern.quote(multiValueSeparator));
				for (int i = 0; i < keys.length; i++) {
					// Values beyond the number of keys are dropped. For example, field "start,end"
					// with separator "," and text "9" gives start=9 and end="".
					JsonUtils.put(data, keys[i], i < values.length ? values[i] : "");
				}
			} else {
				// 单个key: 追加到已有的值后面
				text = data.optString(getField(), "") + multiValueSeparator + text;
				// When there is no earlier value, the joined text starts with the separator, which
				// is stripped: "" + "," + "b" becomes "b".
				if (text.startsWith(multiValueSeparator)) {
					text = text.substring(multiValueSeparator.length());
				}
				JsonUtils.put(data, getField(), text);
			}
		} else {
			JsonUtils.put(data, getField(), text);
		}
		// The value is written even for hidden views; only the message depends on the view and its
		// direct parent being VISIBLE.
		if (isEmpty && !TextUtils.isEmpty(notEmptyMsg) && isVisible()) {
			return notEmptyMsg;
		}
		return "";
	}

	// 控件与其直接父控件都可见
	private boolean isVisible() {
		boolean visible = mHostView.getVisibility() == View.VISIBLE;
		// Only the immediate parent is checked, and it is skipped when it is not a View, such as
		// the view root.
		if (mHostView.getParent() instanceof View) {
			visible &= ((View) mHostView.getParent()).getVisibility() == View.VISIBLE;
		}
		return visible;
	}

	/**
	 * 最近一次绑定的json中某个字段的值
	 */
	public String optFieldValue(String key) {
		// Reads from the JSON last passed to bindValue. Before any bind it returns "".
		return mData == null ? "" : mData.optString(key);
	}

	public boolean isMultiValue() {
		return !TextUtils.isEmpty(multiValueSeparator);
	}

	public boolean isComplexField() {
		// A complex field lists several keys joined by the separator, for example "start,end" with
		// ",".
		return isMultiValue() && getField().contains(multiValueSeparator);
	}

	@Override
	public String acceptConvert(CustomViewBinder.IKeyConvertor convertor) {
		return convertor.convertKey(this);
	}
}
