/*
 * Binds one host view to one key of a JSONObject record and reads its settings (field key,
 * empty-value message, multi-value separator) from styled attributes. bindValue copies the
 * record's value into the host and sets whether it is enabled; appendValue writes the host's
 * current value back into a record and returns a validation message. getField runs through the key
 * convertor when one is set, so reads, writes and the complex-field test all use the converted
 * key. With a separator set, a key that contains it is split into several keys that take the
 * matching pieces of the value; otherwise the value is appended to what the record already holds.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.ResourceUtils;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.IBindableView;

import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * 该类用于将View绑定到某一个Bindable类型的根控件上
 */
public class MyBindableViewHandler<V extends View & IBindableView> extends BindableViewHandler implements CustomViewBinder.IKeyConvertable {
    /**
     * The constructor's cast to V is unchecked and erases to View, so a host that does not
     * implement IBindableView fails only when one of that interface's methods is called on it.
     */
    protected V mHostView;
    private CustomViewBinder.IKeyConvertor mKeyConvertor;
    /**
     * Holds the raw key; getField may return a converted key instead.
     */
    private String field;
    private String multiValueSeparator;
    private String notEmptyMsg;
    /**
     * The last record given to bindValue; optFieldValue returns "" until one has been bound.
     */
    private JSONObject mData;

    public MyBindableViewHandler(View hostView) {
        super(hostView);
        this.mHostView = (V) hostView;
    }

    @Override
    public void initWithTypedArray(TypedArray arr) {
        // Attribute names come from the host's simple class name. For example, a host of class
        // PropertyView looks up PropertyView_dbField, PropertyView_notEmptyMsg and
        // PropertyView_multiValueSeparator.
        String className = mHostView.getClass().getName();
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        String dbField_name = simpleName + "_dbField";
        String notEmptyMsg_name = simpleName + "_notEmptyMsg";
        String multiValueSeparator_name = simpleName + "_multiValueSeparator";
        Context context = mHostView.getContext();
        // The field key is read without checking for a -1 index, whereas the two settings below
        // are skipped when the styleable lookup returns -1.
        field = arr.getString(ResourceUtils.getStyleableInt(context, dbField_name));
        int i_notEmptyMsg = ResourceUtils.getStyleableInt(context, notEmptyMsg_name);
        if (i_notEmptyMsg != -1) {
            this.notEmptyMsg = arr.getString(i_notEmptyMsg);
        }
        int i_multiValueSeparator = ResourceUtils.getStyleableInt(context, multiValueSeparator_name);
        if (i_multiValueSeparator != -1) {
            this.multiValueSeparator = arr.getString(i_multiValueSeparator);
        }
        // A null or empty key or message becomes "", but the separator stays null when absent,
        // which isMultiValue treats as single-valued.
        field = initDefaultString(field);
        notEmptyMsg = initDefaultString(notEmptyMsg);
    }

    @Override
    public void initWithTypedArray(Resources r, AttributeSet attrs) {
        // Unlike the other overload, this one reads a fixed styleable set rather than names
        // derived from the host class.
        TypedArray a = r.obtainAttributes(attrs, R.styleable.alrolix);
        //解析配置参数
        field = a.getString(R.styleable.alrolix_dbField);
        notEmptyMsg = a.getString(R.styleable.alrolix_notEmptyMsg);
        multiValueSeparator = a.getString(R.styleable.alrolix_multiValueSeparator);
        a.recycle();
        field = initDefaultString(field);
        notEmptyMsg = initDefaultString(notEmptyMsg);
    }

    @Override
    public String initDefaultString(String s) {
        return initDefaultString(s, "");
    }

    @Override
    public String initDefaultString(String s, String defaultValue) {
        if (TextUtils.isEmpty(s)) {
            s = defaultValue;
        }
        return s;
    }

    @Override
    public String getField() {
        // The convertor is handed this handler and chooses the key; setField still stores only the
        // raw key.
        return mKeyConvertor == null ? field : acceptConvert(mKeyConvertor);
    }

    @Override
    public void setField(String field) {
        this.field = field;
    }

    @Override
    public void setKeyConvert(CustomViewBinder.IKeyConvertor keyConvertor) {
        this.mKeyConvertor = keyConvertor;
    }

    @Override
    public void setNotEmptyMsg(String notEmptyMsg) {
        this.notEmptyMsg = notEmptyMsg;
    }

    @Override
    public String getEmptyMsg() {
        return notEmptyMsg;
    }

    @Override
    public String getMultiValueSeparator() {
        return multiValueSeparator;
    }

    @Override
    public void setMultiValueSeparator(String multiValueSeparator) {
        this.multiValueSeparator = multiValueSeparator;
    }

    @Override
    public CustomViewBinder.IKeyConvertor getKeyConvertor() {
        return mKeyConvertor;
    }

    @Override
    public void bindValue(JSONObject data, boolean enableChange) {
        this.mData = data;
        // When the key is absent, the host keeps its current value, but the enabled state is still
        // applied.
        if (data.has(getField())) {
            String s = data.optString(getField());
            mHostView.setBindValue(s);
        }
        mHostView.setEnabled(enableChange);
    }


    @Override
    public String appendValue(JSONObject data) {
        String text = mHostView.getBindValue();
        // Emptiness is judged on this view's own value before anything is joined to it.
        boolean isEmpty = text == null || text.trim().length() == 0;
        if (isMultiValue()) {
            if (isComplexField()) {
                // Pattern.quote makes separators such as "|" or "." match literally. For example,
                // key "start|end" with text "1|2" writes start=1 and end=2, and text "1" writes
                // start=1 and end="".
                String[] keys = getField().split(Pattern.quote(multiValueSeparator));
                String[] values = text == null ? new String[0] : text.split(Pattern.quote(multiValueSeparator));
                int i = 0;
                for (String key : keys) {
                    String value = i < values.length ? values[i] : "";
                    JsonUtils.put(data, key, value);
                    i++;
                }
            } else {
                // With separator "," and text "b": if the record holds "a", the result is "a,b";
                // if the key is missing, the result is ",b" and the leading separator is stripped
                // to leave "b".
                text = data.optString(getField(), "") + multiValueSeparator + text;
                if (text.startsWith(multiValueSeparator)) {
                    text = text.substring(multiValueSeparator.length());
                }
                JsonUtils.put(data, getField(), text);
            }
        } else {
            JsonUtils.put(data, getField(), text);
        }
        String validMsg = "";
        // A message is returned only when the value is blank, a message is configured and the view
        // is visible; otherwise the result is "".
        if (isEmpty && !TextUtils.isEmpty(notEmptyMsg) && isVisible()) {
            validMsg = notEmptyMsg;
        }
        return validMsg;
    }

    /**
     * 判断该控件是否可见
     *
     * @return
     */
    private boolean isVisible() {
        // Only the host and its direct parent are checked; higher ancestors are ignored.
        boolean isVisible = true;
        isVisible &= mHostView.getVisibility() == View.VISIBLE;
        View parent = null;
        if (mHostView.getParent() instanceof View) {
            parent = (View) mHostView.getParent();
            isVisible &= parent.getVisibility() == View.VISIBLE;
        }
        return isVisible;
    }

    @Override
    public String optFieldValue(String key) {
        return mData == null ? "" : mData.optString(key);
    }


    @Override
    public boolean isMultiValue() {
        return !TextUtils.isEmpty(multiValueSeparator);
    }

    @Override
    public boolean isComplexField() {
        // Complex means the key, possibly converted, contains the separator, so one view fills
        // several record keys.
        return !TextUtils.isEmpty(multiValueSeparator) && getField().contains(multiValueSeparator);
    }

    @Override
    public String acceptConvert(CustomViewBinder.IKeyConvertor convertor) {
        return convertor.convertKey(this);
    }
}
