package com.fenrito.android.platform.http;

/**
 * 网络请求异常处理器
 */
public interface IErroResolver {

    /**
     * 处理异常
     *
     * @return 异常是否已处理
     */
    boolean resolve();
}
