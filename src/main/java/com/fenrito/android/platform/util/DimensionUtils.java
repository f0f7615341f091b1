/*
 * Static helpers that read the context's display metrics and configuration. They convert units,
 * measure the screen and classify its size and orientation.
 */
package com.fenrito.android.platform.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸与屏幕工具：dp/sp 转像素，屏幕宽高（可按百分比），平板与横竖屏判断
 */
public class DimensionUtils {

    /**
     * dp 转像素，四舍五入，例如密度 3.0 时 16dp 为 48px
     */
    public static int dip2Px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest; e.g. 11dp at density
        // 1.5 is 16.5 + 0.5 = 17px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * sp 转像素（随系统字体缩放），四舍五入
     */
    public static int sp2px(Context context, int sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    /**
     * 当前方向下的屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕宽度的百分比，例如 percent=50 时取一半宽度
     */
    public static int getScreenWidth(Context context, int percent) {
        // Multiplying before dividing keeps precision: a 1080px width at 33 percent gives 35640 /
        // 100 = 356.
        return getScreenWidth(context) * percent / 100;
    }

    /**
     * 当前方向下的屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕高度的百分比
     */
    public static int getScreenHeight(Context context, int percent) {
        return getScreenHeight(context) * percent / 100;
    }

    /**
     * 屏幕尺寸为 large 及以上时视为平板
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits. The size constants rise from small to xlarge, so >=
        // LARGE also covers xlarge, while undefined falls below.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 屏幕尺寸为 xlarge 时视为大平板
     */
    public static boolean isLargeTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * This check and the landscape check can both be false when the orientation is undefined.
     */
    public static boolean isScreenPortait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 屏幕对角线的物理尺寸（英寸），由像素与每英寸像素数算出
     */
    public static double getScreenPhysicalInch(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        // Pixels divided by dpi on each axis give inches; e.g. 1080 by 1920 at 480 dpi is 2.25 by
        // 4 inches, a diagonal of about 4.59.
        return Math.sqrt(w * w + h * h);
    }
}
