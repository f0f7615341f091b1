/*
 * Stand-in for xUtils 3 (org.xutils.ex.HttpException): written for this project from its callers,
 * not taken from the library.
 */
package org.xutils.ex;

/**
 * The server answered with a status outside 2xx.
 */
public class HttpException extends BaseException {

    private final int code;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    /**
     * HTTP status code of the reply.
     */
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "HttpException: " + code + " " + getMessage();
    }
}
