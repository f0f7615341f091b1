/*
 * Handles a ConnectException by showing a message dialog, but only in the foreground. The text
 * depends on whether the device network is opened. When the network is off, the dialog offers a
 * button that opens system settings. resolve returns true on every path, including when nothing is
 * shown.
 */
package com.fenrito.android.platform.http.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.NetworkUtils;

import java.net.ConnectException;

public class ConnectErroResolver extends AbsErroResolver<ConnectException> {

    private final String MSG_DISCONNECT = "检测到您的网络未打开";
    private final String MSG_UNAVAILABLE = "服务不可用，请稍后再试";

    public ConnectErroResolver(Context context, Throwable e) {
        super(context, e);
    }

    @Override
    public boolean resolve() {
        //需要切换到前台线程解决
        if (!isForeground()) {
            // True is returned even though nothing was shown, so the return value does not tell a
            // caller whether a dialog appeared.
            return true;
        }

        //检测当前网络连接
        if (NetworkUtils.isNetworkOpened(getContext())) {
            // The network is open yet the connection failed, so the service is reported as
            // unavailable.
            new MessageDialog(getContext(), MSG_UNAVAILABLE)
                    .show();
        } else {
            new MessageDialog(getContext(), MSG_DISCONNECT)
                    .setPositiveButton("打开网络", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            // Opens the system data roaming settings screen, using the resolver's
                            // context to start it.
                            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                            getContext().startActivity(intent);
                        }
                    }).setNegativeButton("取消", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    // Cancel dismisses the dialog and takes no other action.
                    dialog.dismiss();
                }
            })
                    .show();

        }

        return true;
    }
}
