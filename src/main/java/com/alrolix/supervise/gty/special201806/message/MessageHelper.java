/*
 * Holds the broadcast action name and the "PushMessage" key string used with push messages, next
 * to two static entry points that take a PushMessage.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Activity;

/**
 * @description：消息开放相关
 */
public class MessageHelper {

    public static final String ACTION_PUSH_MESSAGE = "com.alrolix.supervise.gty.special201806.action.PUSH_MESSAGE";
    public static final String PUSHMESSAGE = "PushMessage";

    public static boolean startActivity(Activity activity, PushMessage msg) {
        return false;
    }

    public static void updateStatus(PushMessage msg) {

    }
}
