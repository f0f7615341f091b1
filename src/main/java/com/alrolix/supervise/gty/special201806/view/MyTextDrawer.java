/*
 * Renders a string into a bitmap, wrapped to a given width. Chained setters set the text, size,
 * colour, width and alignment. measure() breaks the text into lines with Paint.breakText and
 * allocates a bitmap sized to them. draw() then spreads the characters evenly over the same number
 * of lines and paints each one. draw relies on an earlier measure() with non-empty text, because
 * it paints on the canvas that measure() creates.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本绘制器
 */
public class MyTextDrawer {
    /**
     * 标签打断后的String列表
     */
    private List<String> mBreakLabels = new ArrayList<>();
    private Bitmap mTextBitmap;
    private Canvas mTextCanvas;
    private Paint mPaint;
    /**
     * 测量高度
     */
    private int mMeasureHeight = 0;
    /**
     * 可用宽度
     */
    private int mAvailableWidth;
    private float mLineSpace = 0;
    private String mText;
    /**
     * 文本的对齐方式,默认左对齐
     */
    private int mHorizontalAlign = Gravity.LEFT;


    public MyTextDrawer(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The default size is 16sp, converted to pixels with the device's display metrics.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public MyTextDrawer text(String text) {
        mText = text;
        return this;
    }

    public MyTextDrawer textSize(float textSize) {
        // Sizes of zero or less are ignored and the previous size is kept.
        if (textSize > 0) {
            mPaint.setTextSize(textSize);
        }
        return this;
    }

    public MyTextDrawer textColor(int textColor) {
        mPaint.setColor(textColor);
        return this;
    }

    public MyTextDrawer availableWidth(int availableWidth) {
        mAvailableWidth = availableWidth;
        return this;
    }

    public MyTextDrawer align(int horizontalAlign) {
        mHorizontalAlign = horizontalAlign;
        return this;
    }

    public int getTextWidth() {
        if (mBreakLabels.size() > 0) {
            // Reports the width of the first broken line only.
            return (int) mPaint.measureText(mBreakLabels.get(0));
        }
        return 0;
    }


    public int getMeasureHeight() {
        return mMeasureHeight;
    }

    public void measure() {
        if (!TextUtils.isEmpty(mText)) {
            // Clearing here stops repeated measures from piling up lines and height; null or empty
            // text leaves the earlier lines and bitmap in place.
            mBreakLabels.clear();
            mMeasureHeight = 0;
            breakLabel(mText);
            // The bitmap is at least as wide as the available width.
            int w = Math.max(mAvailableWidth, getTextWidth());
            int h = mMeasureHeight;
            // Needs at least one line, since a zero height makes createBitmap throw.
            mTextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            mTextCanvas = new Canvas(mTextBitmap);
        }
    }

    public boolean isBreaked() {
        return mPaint.measureText(mText) > mAvailableWidth;
    }

    private void breakLabel(String label) {
        mPaint.getFontMetrics();
        //本行可以显示的文字数
        int count = mPaint.breakText(label, true, mAvailableWidth, null);
        // A count of 0, when not even one character fits the width, ends the recursion and leaves
        // the rest of the text unmeasured.
        if (count <= label.length() && count > 0) {
            String newLabel = label.substring(0, count);
            mBreakLabels.add(newLabel);
            // Each line adds one text height plus the line spacing, and the last spacing is taken
            // back off: three lines of 20 with spacing 4 give 20+4+20+4+20 = 68.
            mMeasureHeight += getTextHeight() + mLineSpace;
            //剩余文字
            String surplus = label.substring(count, label.length());
            if (!TextUtils.isEmpty(surplus)) {
                breakLabel(surplus);
            } else {
                //最后一行下面不应该有间隙
                mMeasureHeight -= mLineSpace;
            }
        }
    }

    private int getTextHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // top is negative (above the baseline), so its absolute value plus bottom gives the full
        // line height.
        return (int) (fm.bottom+Math.abs(fm.top));
    }


    public Bitmap draw() {
        if (mBreakLabels.size() > 0) {
            int rows = mBreakLabels.size();
            if (rows > 1) {
                // Lines are made equal in length: 11 characters on 2 rows gives a length of 6, so
                // "0..6" and "6..11"; the last row always runs to the end of the text.
                int substringLength = (mText.length() + 1) / rows;
                mBreakLabels.clear();
                for (int i = 0; i < rows; i++) {
                    int startIndex = i * substringLength;
                    int endIndex = (i + 1) * substringLength;
                    if (endIndex > mText.length() || i == rows - 1) {
                        endIndex = mText.length();
                    }
                    String substring = mText.substring(startIndex, endIndex);
                    mBreakLabels.add(substring);
                }
            }
            // The first baseline sits one line height down, less the descent, so descenders fit
            // inside the first line.
            float baseLine = getTextHeight() - mPaint.getFontMetrics().bottom;
            for (String label : mBreakLabels) {
                //默认的左对齐不做处理
                int left = 0;
                if (mHorizontalAlign == Gravity.LEFT) {
                    //不处理
                } else {
                    // Any alignment other than Gravity.LEFT is drawn right-aligned within the
                    // bitmap width.
                    left = Math.max(mAvailableWidth, getTextWidth()) - (int) mPaint.measureText(label);
                    //右对齐处理
                }
                mTextCanvas.drawText(label, left, baseLine, mPaint);
                baseLine += getTextHeight() + mLineSpace;
            }
        }

        return mTextBitmap;
    }
}
