/*
 * Immutable carrier of one message text, fixed at construction and read back through getMsg.
 */
package com.alrolix.supervise.gty.special201806.event;

/**
 * 收到推送消息时发出，主界面以浮动提示显示消息内容
 */
public class MessageEvent {
    private final String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
