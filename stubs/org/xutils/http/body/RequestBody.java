/*
 * Stand-in for xUtils 3 (org.xutils.http.body.RequestBody): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a request.
 */
public interface RequestBody {

    /**
     * @return length in bytes, or -1 when unknown (a stream part)
     */
    long getContentLength();

    String getContentType();

    /**
     * Writes the body; the handler, when not null, is told the progress.
     */
    void writeTo(OutputStream out, ProgressHandler handler) throws IOException;
}
