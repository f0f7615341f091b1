/*
 * Stand-in for OkGo (com.lzy.okgo.model.Response): written for this project from its callers, not
 * taken from the library.
 */
package com.lzy.okgo.model;

/**
 * The outcome of a request: the converted body, or the exception that stopped it.
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
