/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.BitmapDescriptor): written for this
 * project from its callers, not taken from the library.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A marker image: a ready bitmap, or an asset loaded on first use with the map's
 * context (fromAsset is called before any context is at hand).
 */
public final class BitmapDescriptor {

    private final String assetName;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.assetName = null;
    }

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }

    /**
     * The image, loaded once; null when the asset cannot be read.
     */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && assetName != null) {
            try (InputStream in = context.getAssets().open(assetName)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return bitmap;
    }
}
