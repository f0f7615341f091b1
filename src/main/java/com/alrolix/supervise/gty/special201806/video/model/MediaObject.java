package com.alrolix.supervise.gty.special201806.video.model;

/**
 * 一次录制的媒体，由若干段组成
 */
public class MediaObject {

    /**
     * 录制的一段，{@link com.alrolix.supervise.gty.special201806.video.IMediaRecorder#startRecord()} 开始录制时返回
     */
    public static class MediaPart {
    }
}
