/*
 * Resolves a SocketTimeoutException by showing a request-timeout message dialog, held in
 * mTipDialog, but only in the foreground; resolve returns true on both paths.
 */
package com.fenrito.android.platform.http.impl;

import android.content.Context;

import com.fenrito.android.platform.dialog.MessageDialog;

import java.net.SocketTimeoutException;

public class TimeoutErroResolver extends AbsErroResolver<SocketTimeoutException> {

    MessageDialog mTipDialog = null;

    public TimeoutErroResolver(Context context, Throwable e) {
        super(context, e);

        if (isForeground()) {
            mTipDialog = new MessageDialog(getContext());
        }
    }

    @Override
    public boolean resolve() {
        //需要切换到前台线程解决
        if (!isForeground()) {
            return true;
        }

        // Each resolve call builds a new dialog with the timeout text and stores it in mTipDialog
        // before showing it.
        mTipDialog = new MessageDialog(getContext(), "请求超时，请稍候再试");
        mTipDialog.show();

        return true;
    }
}
