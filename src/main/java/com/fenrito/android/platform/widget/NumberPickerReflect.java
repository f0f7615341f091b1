/*
 * Extends NumberPicker with setters for the divider, height, text and fling speed, mostly by
 * writing the parent's private fields through setPickerField. That method swallows every
 * exception, so a missing field simply has no effect. The text setters update both the wheel
 * Paint, read via getPickerField, and the EditText child found by getInputText. On API 29 (Q) and
 * above, setTextColor and setTextSize use the public NumberPicker methods instead, while
 * setTypeface always uses the Paint and the EditText.
 */
package com.fenrito.android.platform.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 可定制外观的 NumberPicker：分割线颜色与间距、最大高度、文字颜色/大小/字体、最大滑动速度。
 * 系统没有公开的设置项通过反射 NumberPicker 的私有字段完成，字段不存在或不可访问时静默忽略。
 */
public class NumberPickerReflect extends NumberPicker {

    public NumberPickerReflect(Context context) {
        super(context);
    }

    /**
     * 分割线颜色
     */
    public void setDividerColor(int color) {
        // Replaces the divider drawable with a solid color, and invalidate redraws it.
        setPickerField("mSelectionDivider", new ColorDrawable(color));
        invalidate();
    }

    /**
     * 两条分割线之间的距离（像素）
     */
    public void setDividerDistance(int distance) {
        setPickerField("mSelectionDividersDistance", distance);
        // Fields that change geometry are followed by requestLayout rather than just a redraw.
        requestLayout();
    }

    /**
     * 控件的最大高度（像素）
     */
    public void setMaxHeight(int maxHeight) {
        setPickerField("mMaxHeight", maxHeight);
        requestLayout();
    }

    /**
     * 滚轮和输入框的文字颜色
     */
    @Override
    public void setTextColor(int color) {
        // From Q on the public setter covers both the wheel and the input box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextColor(color);
            return;
        }
        Paint paint = getWheelPaint();
        if (paint != null) {
            paint.setColor(color);
        }
        EditText input = getInputText();
        if (input != null) {
            input.setTextColor(color);
        }
        invalidate();
    }

    /**
     * 滚轮和输入框的文字大小（像素）
     */
    public void setTextSize(int size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize((float) size);
            return;
        }
        // Writes the field, the wheel paint and the input box so all three agree on the same px
        // size.
        setPickerField("mTextSize", size);
        Paint paint = getWheelPaint();
        if (paint != null) {
            paint.setTextSize(size);
        }
        EditText input = getInputText();
        if (input != null) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        invalidate();
    }

    /**
     * 滚轮和输入框的字体
     */
    public void setTypeface(Typeface typeface) {
        Paint paint = getWheelPaint();
        if (paint != null) {
            paint.setTypeface(typeface);
        }
        EditText input = getInputText();
        if (input != null) {
            input.setTypeface(typeface);
        }
        invalidate();
    }

    /**
     * 最大滑动速度（像素/秒），越小滚动越慢
     */
    public void setMaximumFlingVelocity(int velocity) {
        // Only the field is written, with no redraw or relayout.
        setPickerField("mMaximumFlingVelocity", velocity);
    }

    private Paint getWheelPaint() {
        Object paint = getPickerField("mSelectorWheelPaint");
        // Null when the field is missing, unreadable or holds another type.
        return paint instanceof Paint ? (Paint) paint : null;
    }

    private EditText getInputText() {
        // Returns the first EditText child, or null when there is none.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    private void setPickerField(String name, Object value) {
        try {
            // Looked up on NumberPicker rather than this subclass because getDeclaredField does
            // not search superclasses; a value of the wrong type also ends in the catch.
            Field field = NumberPicker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (Exception e) {
            // 该系统版本没有此字段或不允许访问
        }
    }

    private Object getPickerField(String name) {
        try {
            // Same lookup as setPickerField, returning null on any failure.
            Field field = NumberPicker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (Exception e) {
            return null;
        }
    }
}
