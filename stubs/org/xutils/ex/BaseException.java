// Stand-in for xUtils 3 (org.xutils.ex.BaseException): written for this project from its callers.
package org.xutils.ex;

import java.io.IOException;

/**
 * Common base of the xUtils exceptions (database and HTTP).
 */
public class BaseException extends IOException {

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }
}
