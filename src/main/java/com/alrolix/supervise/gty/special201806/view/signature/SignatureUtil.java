/*
 * Crops a bitmap to the box around its non-transparent pixels, plus a few pixels of padding, by
 * scanning inward from each edge.
 */
package com.alrolix.supervise.gty.special201806.view.signature;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SignatureUtil {
    /**
     * 按照实际绘制工具裁剪图片
     */
    public static Bitmap clipBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        int top = -1, left = -1, right = -1, bottom = -1;

        // A pixel counts as ink when any channel, alpha included, is non-zero.
        int background = Color.argb(0, 0, 0, 0);

        //逐列扫描 左边界
        exit:
        for (int col = 0; col < width; col++) {
            for (int row = 0; row < height; row++) {
                if (source.getPixel(col, row) != background) {
                    left = col;
                    break exit;
                }
            }
        }

        //逐列扫描 右边界
        exit:
        for (int col = width - 1; col >= 0; col--) {
            for (int row = 0; row < height; row++) {
                if (source.getPixel(col, row) != background) {
                    right = col;
                    break exit;
                }
            }
        }

        //逐行扫描 上边界
        exit:
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (source.getPixel(col, row) != background) {
                    top = row;
                    break exit;
                }
            }
        }

        //逐行扫描 下边界
        exit:
        for (int row = height - 1; row >= 0; row--) {
            for (int col = 0; col < width; col++) {
                if (source.getPixel(col, row) != background) {
                    bottom = row;
                    break exit;
                }
            }
        }
        // Bounds within 10 px of an edge snap to that edge, and the others get 4 px of padding.
        // With width 300 and ink from column 50 to 200, x = 46 and cw = 200 − 46 + 4 = 158; with
        // ink reaching column 295, the crop runs to the edge and cw = 254.
        int x = left < 10 ? 0 : left - 4;
        int y = top < 10 ? 0 : top - 4;
        int cw = (width - right) < 10 ? (width - x) : (right - x + 4);
        int ch = (height - bottom) < 10 ? (height - y) : (bottom - y + 4);
        return Bitmap.createBitmap(source, x, y, cw, ch);
    }
}
