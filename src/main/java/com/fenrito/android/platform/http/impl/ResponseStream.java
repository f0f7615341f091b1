/*
 * Holds the raw InputStream of an xUtils HTTP response; the annotation names StreamJoiner as the
 * parser that builds it.
 */
package com.fenrito.android.platform.http.impl;

import java.io.InputStream;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = StreamJoiner.class)
public class ResponseStream {

    /**
     * This class never reads or closes the stream.
     */
    private InputStream mResponseStream;

    public ResponseStream(InputStream stream) {
        this.mResponseStream = stream;
    }

    public InputStream getStream() {
        return mResponseStream;
    }
}
