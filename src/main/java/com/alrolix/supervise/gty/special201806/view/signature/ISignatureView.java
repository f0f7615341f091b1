/*
 * Contract for a signature surface: stroke scale, paint access, clearing and exporting the drawn
 * bitmap.
 */
package com.alrolix.supervise.gty.special201806.view.signature;

import android.graphics.Bitmap;
import android.graphics.Paint;

public interface ISignatureView {
    void setScaleFactor(int value);

    Paint getPaint();

    void clear();

    Bitmap getZoomOutBitmap();
}
