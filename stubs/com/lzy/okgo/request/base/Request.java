/*
 * Stand-in for OkGo (com.lzy.okgo.request.base.Request): written for this project from its
 * callers, not taken from the library.
 */
package com.lzy.okgo.request.base;

/**
 * A request whose answer is converted to T; R is the concrete request type. The project only
 * names it in callbacks (Callback.onStart) and sends no OkGo request, so the stand-in holds just
 * the address.
 */
public abstract class Request<T, R extends Request> {

    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
