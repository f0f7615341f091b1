/*
 * Loads images into ImageViews through Glide or a resource decode, and shrinks photos to a size
 * limit as upright JPEG files. scaleImage reads the EXIF rotation first, decodes with a
 * power-of-two sample size chosen from the bounds, then applies an exact scale and the rotation in
 * one matrix before writing at quality 80.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片显示与压缩
 */
public class ImageHelper {

    /**
     * 应用 assets 中文件的路径前缀，如 assets://static_bg/sign_ref_bg.png
     */
    private static final String ASSETS_PREFIX = "assets://";

    private ImageHelper() {
    }

    /**
     * 把本地文件路径或网络地址的图片异步加载到 ImageView
     */
    public static void load(ImageView imageView, String path) {
        Glide.with(imageView).load(path).into(imageView);
    }

    /**
     * 显示资源中的位图（如 mipmap 中的文件图标）
     */
    public static void loadResourceBitmap(Resources resources, int resId, ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeResource(resources, resId));
    }

    /**
     * 把图片加载到 ImageView；路径可为本地文件、网络地址或 assets:// 开头的 assets 文件
     */
    public static void syncImageView(Context context, ImageView imageView, String path) {
        Object model = path;
        if (path != null && path.startsWith(ASSETS_PREFIX)) {
            model = "file:///android_asset/" + path.substring(ASSETS_PREFIX.length());
        }
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 按原宽高比缩小图片（不放大）到 maxWidth × maxHeight 以内，按拍摄方向转正后以 JPEG 保存到 destPath。
     * 源文件不是可解码的图片时不生成文件
     *
     * @param srcPath   源图片路径
     * @param maxWidth  最大宽度（像素）
     * @param maxHeight 最大高度（像素）
     * @param destPath  保存路径，所在目录不存在时创建
     */
    public static void scaleImage(String srcPath, float maxWidth, float maxHeight, String destPath) {
        int rotation = readRotation(srcPath);
        // 转过 90° 的照片，宽高限制对调后再用于原图
        float limitWidth = rotation % 180 == 0 ? maxWidth : maxHeight;
        // Example: with maxWidth 800, maxHeight 600 and rotation 90, the stored image is limited
        // to 600 wide and 800 high, which turns into 800 by 600.
        float limitHeight = rotation % 180 == 0 ? maxHeight : maxWidth;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; they stay
        // non-positive when the file cannot be decoded, which ends the method.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        // 先按 2 的幂取样，解码出的图仍不小于限制，再精确缩放
        int sampleSize = 1;
        // Example: 4000×3000 with limits 1000×750: halves of 2000×1500 and 1000×750 still meet the
        // limits, 500×375 does not, so sampleSize ends at 4.
        while (options.outWidth / (sampleSize * 2) >= limitWidth
                && options.outHeight / (sampleSize * 2) >= limitHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }

        // Capped at 1 so small images are never enlarged; the 1000×750 bitmap from the example
        // gets scale 1.
        float scale = Math.min(1f, Math.min(limitWidth / bitmap.getWidth(), limitHeight / bitmap.getHeight()));
        if (scale < 1f || rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object for an identity transform, so the source is
            // recycled only when a new bitmap was made.
            if (transformed != bitmap) {
                bitmap.recycle();
            }
            bitmap = transformed;
        }

        File destFile = new File(destPath);
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(destFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("JPEG compress failed: " + destPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed compress or write removes the partial file at destPath.
            destFile.delete();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * @return 照片 EXIF 中记录的顺时针旋转角度，没有时为 0
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                // Only the three pure rotations are mapped; mirrored orientations fall to 0.
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as no rotation; the decode that follows then decides
            // whether anything is written.
            return 0;
        }
    }
}
