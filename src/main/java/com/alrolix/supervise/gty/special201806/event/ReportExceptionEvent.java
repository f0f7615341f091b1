/*
 * Carries a Throwable and a result string, both set by the single constructor; only result is
 * final.
 */
package com.alrolix.supervise.gty.special201806.event;

/**
 * 携带异常及其处理结果的事件
 */

public class ReportExceptionEvent {
    public Throwable exception;
    public final String result;

    public ReportExceptionEvent(Throwable exception, String result) {
        this.exception = exception;
        this.result = result;
    }
}
