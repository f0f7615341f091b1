/*
 * Stand-in for xUtils 3 (text request body): written for this project from its callers, not taken
 * from the library.
 */
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A body of fixed text: the body content, a JSON body or url-encoded form parameters.
 */
public class StringBody implements RequestBody {

    private final byte[] content;
    private final String contentType;

    public StringBody(String content, String contentType, String charset) throws UnsupportedEncodingException {
        this.content = content.getBytes(charset);
        this.contentType = contentType + ";charset=" + charset;
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out, ProgressHandler handler) throws IOException {
        out.write(content);
        out.flush();
        if (handler != null && content.length > 0) {
            handler.updateProgress(content.length, content.length);
        }
    }
}
