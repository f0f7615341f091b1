/*
 * Resolves an HttpException by showing a network-error, reconnect-and-retry message dialog, but
 * only in the foreground. resolve returns true whether or not it showed anything.
 */
package com.fenrito.android.platform.http.impl;

import android.content.Context;

import com.fenrito.android.platform.dialog.MessageDialog;

import org.xutils.ex.HttpException;

public class PipeBreakResolver extends AbsErroResolver<HttpException> {

    public PipeBreakResolver(Context context, Throwable e) {
        super(context, e);
    }

    @Override
    public boolean resolve() {
        //需要切换到前台线程解决
        if (!isForeground()) {
            return true;
        }

        MessageDialog tipDialog = new MessageDialog(getContext(), "网络异常，请重连后再试");
        tipDialog.show();

        return true;
    }
}
