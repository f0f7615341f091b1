/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): written for this project
 * from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * A marker or line image: an asset or a resource, loaded on first use with the map's context
 * (descriptors are made in field initialisers, before any context is at hand).
 */
public final class BitmapDescriptor {

    private final String assetName;
    private final boolean scaleToDensity;
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(String assetName, boolean scaleToDensity) {
        this.assetName = assetName;
        this.scaleToDensity = scaleToDensity;
        this.resourceId = 0;
    }

    BitmapDescriptor(int resourceId) {
        this.assetName = null;
        this.scaleToDensity = false;
        this.resourceId = resourceId;
    }

    /**
     * The image, loaded once; null when the asset or resource cannot be read.
     */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && assetName != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (scaleToDensity) {
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                options.inScaled = true;
            }
            try (InputStream in = context.getAssets().open(assetName)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        } else if (bitmap == null && resourceId != 0) {
            Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
