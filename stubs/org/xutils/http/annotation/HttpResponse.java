/*
 * Stand-in for xUtils 3 (org.xutils.http.annotation.HttpResponse): written for this project from
 * its callers, not taken from the library.
 */
package org.xutils.http.annotation;

import org.xutils.http.app.InputStreamResponseParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a result type that is built from the response body by the given parser.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpResponse {

    Class<? extends InputStreamResponseParser> parser();
}
