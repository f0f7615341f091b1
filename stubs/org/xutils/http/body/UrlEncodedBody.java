/*
 * Stand-in for xUtils 3 (form request body): written for this project from its callers, not taken
 * from the library.
 */
package org.xutils.http.body;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * application/x-www-form-urlencoded body: name=value pairs joined by '&'.
 */
public class UrlEncodedBody extends StringBody {

    public UrlEncodedBody(List<BodyItem> items, String charset) throws UnsupportedEncodingException {
        super(encode(items, charset), "application/x-www-form-urlencoded", charset);
    }

    private static String encode(List<BodyItem> items, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (BodyItem item : items) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(item.name, charset)).append('=')
                    .append(URLEncoder.encode(item.getValueStr(), charset));
        }
        return sb.toString();
    }
}
