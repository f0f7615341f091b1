/*
 * Stand-in for xUtils 3 (org.xutils.http.app.InputStreamResponseParser): written for this project
 * from its callers, not taken from the library.
 */
package org.xutils.http.app;

import org.xutils.http.request.UriRequest;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Builds a result type marked with {@link org.xutils.http.annotation.HttpResponse} from the
 * response body. Needs a public no-argument constructor.
 */
public abstract class InputStreamResponseParser {

    /**
     * Called with the answered request before parse; throw to fail the request.
     */
    public abstract void checkResponse(UriRequest request) throws Throwable;

    public abstract Object parse(Type resultType, Class<?> resultClass, InputStream in) throws Throwable;
}
