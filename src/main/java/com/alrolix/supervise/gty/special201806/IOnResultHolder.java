/*
 * Registry through which fragments such as ImageBrowserFragment sign up to receive the host
 * activity's results.
 */
package com.alrolix.supervise.gty.special201806;

/**
 * @描述：Fragment对Activity的onResult的响应接口
 */
public interface IOnResultHolder {
    void registerResponseor(IOnResultable responseor);

    void unregisterResponseor(IOnResultable responseor);
}
