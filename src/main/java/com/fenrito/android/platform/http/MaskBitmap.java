/*
 * Class whose constructor accepts a Bitmap and keeps no state.
 */
package com.fenrito.android.platform.http;

import android.graphics.Bitmap;

public class MaskBitmap {

    public MaskBitmap(Bitmap bitmap){
    }

}
