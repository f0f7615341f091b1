/*
 * Stand-in for xUtils 3 (multipart request body): written for this project from its callers, not
 * taken from the library.
 */
package org.xutils.http.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * multipart/form-data body: one part per parameter, files streamed from disk with their file
 * name and content type.
 */
public class MultipartBody implements RequestBody {

    private static final byte[] CRLF = {'\r', '\n'};

    private final String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
    private final List<BodyItem> items;
    private final String charset;
    private final List<byte[]> partHeaders = new ArrayList<>();
    private final byte[] closing;
    private final long contentLength;

    public MultipartBody(List<BodyItem> items, String charset) throws UnsupportedEncodingException {
        this.items = items;
        this.charset = charset;
        long length = 0;
        for (BodyItem item : items) {
            byte[] header = buildPartHeader(item, charset);
            partHeaders.add(header);
            long valueLength = valueLength(item, charset);
            if (length >= 0) {
                length = valueLength < 0 ? -1 : length + header.length + valueLength + CRLF.length;
            }
        }
        closing = ("--" + boundary + "--\r\n").getBytes(charset);
        contentLength = length < 0 ? -1 : length + closing.length;
    }

    private byte[] buildPartHeader(BodyItem item, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(quote(item.name)).append('"');
        String contentType = item.contentType;
        if (item.isFile()) {
            String fileName = item.fileName;
            if (fileName == null) {
                fileName = item.value instanceof File ? ((File) item.value).getName() : item.name;
            }
            sb.append("; filename=\"").append(quote(fileName)).append('"');
            if (contentType == null) {
                contentType = URLConnection.guessContentTypeFromName(fileName);
            }
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
        } else if (contentType == null) {
            contentType = "text/plain; charset=" + charset;
        }
        sb.append("\r\nContent-Type: ").append(contentType).append("\r\n\r\n");
        return sb.toString().getBytes(charset);
    }

    private static String quote(String s) {
        return s == null ? "" : s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }

    private static long valueLength(BodyItem item, String charset) throws UnsupportedEncodingException {
        if (item.value instanceof File) {
            return ((File) item.value).length();
        } else if (item.value instanceof byte[]) {
            return ((byte[]) item.value).length;
        } else if (item.value instanceof InputStream) {
            return -1;
        }
        return item.getValueStr().getBytes(charset).length;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out, ProgressHandler handler) throws IOException {
        long current = 0;
        for (int i = 0; i < items.size(); i++) {
            BodyItem item = items.get(i);
            byte[] header = partHeaders.get(i);
            out.write(header);
            current += header.length;
            if (item.value instanceof File || item.value instanceof InputStream) {
                InputStream in = item.value instanceof File
                        ? new FileInputStream((File) item.value) : (InputStream) item.value;
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        if (handler != null) {
                            handler.updateProgress(contentLength, current);
                        }
                    }
                } finally {
                    in.close();
                }
            } else {
                byte[] data = item.value instanceof byte[]
                        ? (byte[]) item.value : item.getValueStr().getBytes(charset);
                out.write(data);
                current += data.length;
            }
            out.write(CRLF);
            current += CRLF.length;
            if (handler != null) {
                handler.updateProgress(contentLength, current);
            }
        }
        out.write(closing);
        out.flush();
        current += closing.length;
        if (handler != null) {
            handler.updateProgress(contentLength, current);
        }
    }
}
