/*
 * xUtils response parser that skips the response check and hands the unread body stream to the
 * caller, wrapped in a ResponseStream.
 */
package com.fenrito.android.platform.http.impl;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.xutils.http.app.InputStreamResponseParser;
import org.xutils.http.request.UriRequest;

public class StreamJoiner extends InputStreamResponseParser {

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
        // This empty override replaces the parser's check, so it never throws for any response.
        return;
    }

    @Override
    public ResponseStream parse(Type resultType, Class<?> resultClass, InputStream in) throws Throwable {
        return new ResponseStream(in);
    }
}
