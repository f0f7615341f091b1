/*
 * Renders a string as a stamp bitmap: centred text in the stamp colour inside a circle outline, or
 * white text on a filled disc. The setters return this for chaining and only store values.
 * drawStamp reads them, calls measureDimesion to size a square bitmap from the text width and
 * padding, then draws the circle and the text.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 椭圆形章，英文长度为1的字符串转换成图章
 */
public class SingleCharStampDrawer {

    private Context mContext;
    private Paint mPaint;
    private float circleStrokeWidth = 2;// 圆框宽度
    private String mText;
    private float textStrokeWidth = 1;// 文字宽度
    private boolean isBgFill = false; // 背景是否填充
    /**
     * -1 means not set; measureDimesion then replaces it with two thirds of the text width and
     * keeps that value for later calls.
     */
    private float padding = -1;
    private boolean drawCircle = true;
    private int mStampColor = Color.RED;

    public SingleCharStampDrawer(Context context) {
        this.mContext = context;
        initDrawPaint();
    }

    private void initDrawPaint() {
        mPaint = new Paint();
        // 18sp default text size.
        float singleTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources()
                        .getDisplayMetrics());
        mPaint.setTextSize(singleTextSize);
        mPaint.setColor(mStampColor);
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置字符串
     *
     * @param text
     */
    public SingleCharStampDrawer setText(String text) {
        this.mText = text;
        return this;
    }

    /**
     * 设置字符大小
     *
     * @param textSize
     */
    public SingleCharStampDrawer setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        return this;
    }

    /**
     * 设置图章的颜色
     *
     * @param color
     */
    public SingleCharStampDrawer setStampColor(int color) {
        this.mStampColor = color;
        return this;
    }

    /**
     * 设置图章的内边距，单位px
     *
     * @param padding
     */
    public SingleCharStampDrawer setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * 设置背景是否填充
     *
     * @param bgFill
     */
    public SingleCharStampDrawer setBackgroudFill(boolean bgFill) {
        this.isBgFill = bgFill;
        return this;
    }

    float mTextWidth = -1;
    float mWidth = -1;
    float mHeight = -1;

    private void measureDimesion() {
        // mText must be set before drawStamp.
        mTextWidth = mPaint.measureText(mText);
        if (padding == -1) {
            padding = mTextWidth * 2.0f / 3;
        }
        // Example: text width 30 with no padding set gives padding 20, so the bitmap is 70 by 70.
        mWidth = mTextWidth + padding * 2;
        mHeight = mWidth;
        if (!drawCircle) {
            mHeight += DimensionUtils.dip2Px(mContext, 5);
        }
    }

    public Bitmap drawStamp() {
        measureDimesion();
        float rectHei12 = mHeight / 2;
        float rectWid12 = mWidth / 2;
        // The stamp colour is applied here at draw time, so setStampColor needs no paint update.
        mPaint.setColor(mStampColor);
        mPaint.setStyle(this.isBgFill ? Paint.Style.FILL : Paint.Style.STROKE);// 空心或者实心
        mPaint.setStrokeWidth(circleStrokeWidth);
        // Size is truncated to whole pixels.
        Bitmap bit = Bitmap.createBitmap((int) mWidth, (int) mHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        // Radius is a third of the width, e.g. about 23.3 for width 70, centred in the bitmap and
        // outlined with a 2px stroke when not filled.
        canvas.drawCircle(rectWid12, rectHei12, mWidth / 3, mPaint);
        canvas.save();
        canvas.restore();
        // 画文字
        mPaint.setStrokeWidth(textStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(Typeface.DEFAULT);
        if (isBgFill) {
            // White text shows on the filled disc.
            mPaint.setColor(Color.WHITE);
        }

        FontMetrics metrics = mPaint.getFontMetrics();
        float fontHeight = Math.abs(metrics.ascent) + metrics.descent;
        float x = rectWid12 - mTextWidth / 2;
        // Baseline that centres the ascent-to-descent box in the square, e.g. ascent -20 and
        // descent 5 in width 70 give y 42.5.
        float y = (mWidth - fontHeight) / 2 + Math.abs(metrics.ascent);
        canvas.drawText(mText, x, y, mPaint);
        canvas.save();

        return bit;
    }

}
