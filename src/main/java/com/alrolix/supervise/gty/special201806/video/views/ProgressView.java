/*
 * A plain View subclass with only the three standard constructors, so it draws nothing beyond View
 * itself and can be declared in layout XML.
 */
package com.alrolix.supervise.gty.special201806.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频录制界面(activity_media_recorder)的录制进度条
 */
public class ProgressView extends View {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
