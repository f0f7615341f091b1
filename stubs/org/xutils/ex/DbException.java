// Stand-in for xUtils 3 (org.xutils.ex.DbException): written for this project from its callers.
package org.xutils.ex;

/**
 * Thrown by the local database (org.xutils.DbManager) when a statement fails.
 */
public class DbException extends BaseException {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
