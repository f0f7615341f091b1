/*
 * An AppCompat edit text that also acts as a bindable field: its value is its text, and the field
 * name and empty message go to a BindableViewHandler. It also keeps a text-selectable view enabled
 * when other code tries to disable it.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;


public class BindableEditText extends AppCompatEditText implements IBindableView {
    private BindableViewHandler mBindHandler = new BindableViewHandler(this);
    //是否可选择文字
    private boolean textIsSelectable;

    public BindableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBindHandler.initWithTypedArray(getResources(), attrs);

        // Only this XML constructor reads textIsSelectable and the handler's attributes; the
        // code-only constructor leaves textIsSelectable false.
        textIsSelectable = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                "textIsSelectable", false);


    }

    public BindableEditText(Context context) {
        super(context);
    }

    @Override
    public void setTextIsSelectable(boolean textIsSelectable) {
        this.textIsSelectable = textIsSelectable;
        super.setTextIsSelectable(textIsSelectable);
        // Enabling goes through super so the disable guard in setEnabled below is skipped.
        if (textIsSelectable) {
            super.setEnabled(true);
        }
    }

    @Override
    public void setField(String dbField) {
        mBindHandler.setField(dbField);
    }

    @Override
    public void setEmptyMsg(String empty) {
        mBindHandler.setNotEmptyMsg(empty);
    }

    @Override
    public void setBindValue(String value) {
        setText(value);
    }

    @Override
    public String getBindValue() {
        return getText().toString();
    }

    @Override
    public BindableViewHandler getBindHandler() {
        return mBindHandler;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // An enabled, selectable view ignores requests to disable it; if it is already disabled,
        // the call goes through.
        if (textIsSelectable && !enabled) {
            //当前是文本可以选中，但不可编辑状态。被其它代码调用disable方法，取消操作
            if (isEnabled()) {
                return;
            }
        }

        super.setEnabled(enabled);
    }
}
