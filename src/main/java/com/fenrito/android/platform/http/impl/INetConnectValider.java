package com.fenrito.android.platform.http.impl;

import android.content.Context;

/**
 * 网络连接校验
 */
public interface INetConnectValider {

    /**
     * @param mContext  上下文
     * @param urlString 待访问的地址
     * @return 网络是否可用
     */
    boolean validNetConnect(Context mContext, String urlString);
}
