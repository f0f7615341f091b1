/*
 * Wraps a string into lines no wider than a given pixel width and renders them into a bitmap.
 * Callers set text, size, colour, width and alignment through chaining setters, then call measure.
 * measure splits the text recursively with Paint.breakText, sums the line heights and allocates
 * the bitmap and its canvas. draw then writes each line onto that canvas and returns the bitmap.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按可用宽度自动断行的文本绘制
 */
public class TextDrawer {

    private List<String> mBreakLabels = new ArrayList<String>();
    private String mText;
    private Paint mPaint;
    private int mAvailableWidth;
    /**
     * Sum of line heights plus mLineSpace between lines; it becomes the bitmap height.
     */
    private int mMeasureHeight = 0;
    private float mLineSpace = 0F;
    private Canvas mTextCanvas;
    private Bitmap mTextBitmap;
    /**
     * Any value other than Gravity.LEFT right-aligns each line.
     */
    private int mHorizontalAlign = Gravity.LEFT;

    public TextDrawer(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, context.getResources()
                        .getDisplayMetrics()));
    }

    /**
     * 需要绘制的文字
     */
    public TextDrawer text(String text) {
        mText = text;
        return TextDrawer.this;
    }

    /**
     * 文字的大小，单位：px
     */
    public TextDrawer textSize(float textSize) {
        // Non-positive sizes are ignored and the previous size is kept.
        if (textSize > 0) {
            mPaint.setTextSize(textSize);
        }
        return TextDrawer.this;
    }

    /**
     * 文字的颜色
     */
    public TextDrawer textColor(int color) {
        mPaint.setColor(color);
        return TextDrawer.this;
    }

    /**
     * 指定绘制内容的最大宽度，单位：px
     */
    public TextDrawer availableWidth(int width) {
        mAvailableWidth = width;
        return TextDrawer.this;
    }

    /**
     * 设置文字的水平对齐方式，目前只支持{@link Gravity#LEFT} 和 {@link Gravity#RIGHT}
     */
    public TextDrawer align(int align) {
        mHorizontalAlign = align;
        return TextDrawer.this;
    }

    /**
     * 进行过断行后，文字的宽度，单位px
     */
    public int getTextWidth() {
        // Measures only the first line; returns 0 before measure or when no line fits.
        if (mBreakLabels.size() > 0) {
            return (int) (mPaint.measureText(mBreakLabels.get(0)));
        }
        return 0;
    }

    /**
     * 测量断行后文字的高度
     */
    public int getMeasureHeight() {
        return mMeasureHeight;
    }

    /**
     * 执行测量
     */
    public void measure() {
        if (!TextUtils.isEmpty(mText)) {
            // Lines and height are added to whatever earlier calls left, since nothing here resets
            // them.
            breakLabel(mText);
            // If no character fits mAvailableWidth, no line is added and the height stays 0, which
            // Bitmap.createBitmap rejects, so no bitmap is created then.
            if (mBreakLabels.size() > 0) {
                // ARGB_4444 bitmap at least mAvailableWidth wide.
                mTextBitmap = Bitmap.createBitmap(Math.max(mAvailableWidth, getTextWidth()),
                        mMeasureHeight,
                        Config.ARGB_4444);
                mTextCanvas = new Canvas(mTextBitmap);
            }
        }
    }

    /**
     * 文字是否需要断行
     */
    public boolean isBreaked() {
        float textWidth = mPaint.measureText(mText);
        return textWidth > mAvailableWidth;
    }

    // 递归处理断行
    private void breakLabel(String label) {
        // breakText returns how many leading characters fit in mAvailableWidth. Example: with
        // "abcdef" and room for 4, "abcd" becomes a line and the recursion continues on "ef"; a
        // result of 0 ends the recursion and drops the rest.
        int index = mPaint.breakText(label, true, mAvailableWidth, null);
        if (index <= label.length() && index > 0) {
            String newLabel = label.substring(0, index);
            mBreakLabels.add(newLabel);
            mMeasureHeight += getTextHeight() + mLineSpace;

            String breakLabel = label.substring(index, label.length());
            if (!TextUtils.isEmpty(breakLabel)) {
                breakLabel(breakLabel);
            } else {
                // The last line adds no trailing line space.
                mMeasureHeight -= mLineSpace;
            }
        }
    }

    private int getTextHeight() {
        FontMetrics fm = mPaint.getFontMetrics();
        // Full line height from top to bottom, truncated, e.g. top -19.0 and bottom 5.1 give 24.
        return (int) (fm.bottom + Math.abs(fm.top));
    }

    /**
     * 绘制符合要求的文字的图片
     */
    public Bitmap draw() {
        // Returns null when measure was not called or produced no lines. The first baseline sits
        // one line height minus the bottom metric down, so the first line's top meets the bitmap's
        // top edge.
        if (mBreakLabels.size() > 0) {
            // 垂直位置
            float top = getTextHeight() - mPaint.getFontMetrics().bottom;
            for (String text : mBreakLabels) {
                // 水平位置
                float left = 0;
                if (mHorizontalAlign != Gravity.LEFT) {
                    // Right alignment, e.g. bitmap width 300 and a 120px line give left 180.
                    left = Math.max(mAvailableWidth, getTextWidth())
                            - (int) (mPaint.measureText(text));
                }
                mTextCanvas.drawText(text, left, top, mPaint);
                // Each baseline moves down one line height plus line space, matching the height
                // summed in breakLabel.
                top += getTextHeight() + mLineSpace;
            }
        }
        return mTextBitmap;
    }
}
