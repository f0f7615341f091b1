/*
 * An AppCompatTextView subclass with no added behavior. Its three constructors forward unchanged,
 * so it renders exactly like AppCompatTextView and can be declared in layout XML.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 对话框(dialog_picker)标题栏使用的文本控件
 */
public class NotoTextView extends AppCompatTextView {

    public NotoTextView(Context context) {
        super(context);
    }

    public NotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
