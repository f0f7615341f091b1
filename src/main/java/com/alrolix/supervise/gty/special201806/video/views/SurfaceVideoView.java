/*
 * A VideoView subclass that adds no behavior: its three constructors pass straight to VideoView,
 * so playback works exactly as with VideoView and the view can be declared in layout XML.
 */
package com.alrolix.supervise.gty.special201806.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放界面(activity_video_player)的播放控件
 */
public class SurfaceVideoView extends VideoView {

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
