/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptorFactory): written for this
 * project from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

/**
 * Makes marker and line images from assets and resources.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An asset image at its own pixel size. */
    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(assetName, false);
    }

    /** An asset image drawn for 160 dpi, scaled to the screen's density. */
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(assetName, true);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
