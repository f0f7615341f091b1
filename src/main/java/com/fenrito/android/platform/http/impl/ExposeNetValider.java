/*
 * Treats a connection as valid whenever the device network is opened; the URL argument is ignored.
 */
package com.fenrito.android.platform.http.impl;

import android.content.Context;

import com.fenrito.android.platform.util.NetworkUtils;

public class ExposeNetValider implements INetConnectValider {

    @Override
    public boolean validNetConnect(Context mContext, String urlString) {

        return NetworkUtils.isNetworkOpened(mContext);
    }
}
