/*
 * Contract for an audio recorder: startRecord returns the MediaObject.MediaPart being recorded and
 * stopRecord ends it. The recorder receives raw audio buffers and error reports through the two
 * callbacks.
 */
package com.alrolix.supervise.gty.special201806.video;

import com.alrolix.supervise.gty.special201806.video.model.MediaObject;

/**
 * 语音录制接口
 */

public interface IMediaRecorder {
    /**
     * 开始录音
     */
    MediaObject.MediaPart startRecord();

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * 录音失败
     */
    void onAudioError(int what, String message);

    void receiveAudioData(byte[] buffer, int length);
}
