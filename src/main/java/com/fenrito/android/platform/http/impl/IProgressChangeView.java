package com.fenrito.android.platform.http.impl;

/**
 * 上传/下载进度显示视图
 */
public interface IProgressChangeView {

    /**
     * 设置最大进度值（总字节数）
     *
     * @param max
     */
    void initProgressMax(long max);

    /**
     * 进度变化
     *
     * @param total   总字节数
     * @param current 当前字节数
     * @param percent 百分比
     */
    void onProgressChanged(long total, long current, int percent);

    /**
     * 完成
     */
    void onFinish();
}
