/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.BitmapDescriptor): written for this
 * project from its callers, not taken from the library.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A marker image: a ready bitmap, or an asset or resource loaded on first use with the map's
 * context (fromAsset is called before any context is at hand).
 */
public final class BitmapDescriptor {

    private final String assetName;
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.assetName = null;
        this.resourceId = 0;
    }

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
        this.resourceId = 0;
    }

    BitmapDescriptor(int resourceId) {
        this.assetName = null;
        this.resourceId = resourceId;
    }

    /**
     * The image, loaded once; null when the asset or resource cannot be read.
     */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && assetName != null) {
            try (InputStream in = context.getAssets().open(assetName)) {
                bitmap = BitmapFactory.decodeStream(in);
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
