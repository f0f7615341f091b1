/*
 * Draws chevron arrow icons into new transparent bitmaps and encodes bitmaps as Base64 PNG text.
 * drawArrow always builds a right-pointing path, then rotates the canvas to get the other
 * directions.
 */
package com.fenrito.android.platform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 位图工具：绘制箭头指示图标，位图转 Base64
 */
public class BitmapUtils {

    /**
     * 箭头的指向
     */
    public enum ArrowDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * 列表项右侧的"下一步"指示箭头：16dp、#CCCCCC、向右
     */
    public static Bitmap drawItemNextIndicator(Context context) {
        return drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                ArrowDirection.RIGHT);
    }

    /**
     * 在 size x size 的透明位图中画一个折线箭头（形如 "&gt;"），尖端指向 direction
     *
     * @param size  位图边长（像素）
     * @param color 线条颜色
     */
    public static Bitmap drawArrow(Context context, int size, int color, ArrowDirection direction) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Line width is one eighth of the size but never below one pixel; e.g. 48px gives 6px and
        // 4px gives 1px.
        float stroke = Math.max(1f, size / 8f);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // 先按向右画：两臂从 (near, low)/(near, high) 汇于尖端 (far, mid)
        float mid = size / 2f;
        // For size 48: mid 24, half 12, near 18 and far 30, so the arms run from (18,12) and
        // (18,36) to the tip at (30,24).
        float half = size / 4f;
        float near = mid - half / 2f;
        float far = mid + half / 2f;
        Path path = new Path();
        path.moveTo(near, mid - half);
        path.lineTo(far, mid);
        path.lineTo(near, mid + half);

        // 其他方向由向右的箭头绕中心旋转得到
        float degrees;
        switch (direction) {
            case BOTTOM:
                degrees = 90;
                break;
            case LEFT:
                degrees = 180;
                break;
            case TOP:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // The rotation is about the centre and is applied before drawing, so the path itself is
        // turned. 90 degrees clockwise makes the right arrow point down.
        canvas.rotate(degrees, mid, mid);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * 位图按 PNG 压缩后转 Base64 文本（Base64.DEFAULT，每 76 个字符换行）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // DEFAULT inserts line breaks, unlike security.Base64.encode.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
