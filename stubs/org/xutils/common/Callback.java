/*
 * Stand-in for xUtils 3 (org.xutils.common.Callback): written for this project from its callers,
 * not taken from the library.
 */
package org.xutils.common;

/**
 * Callbacks of an HTTP request. Every method runs on the main thread.
 */
public interface Callback {

    interface CommonCallback<ResultType> extends Callback {

        void onSuccess(ResultType result);

        /**
         * @param isOnCallback true when the error was thrown by onSuccess itself
         */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        /**
         * Runs last, after onSuccess, onError or onCancelled.
         */
        void onFinished();
    }

    interface ProgressCallback<ResultType> extends CommonCallback<ResultType> {

        /**
         * The request is queued.
         */
        void onWaiting();

        /**
         * The request starts on its worker thread.
         */
        void onStarted();

        /**
         * Upload (isDownloading false) or download (true) progress in bytes; total is -1 when the
         * size is unknown.
         */
        void onLoading(long total, long current, boolean isDownloading);
    }

    interface Cancelable {

        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {

        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
