/*
 * Stand-in for xUtils 3 (request body part): written for this project from its callers, not taken
 * from the library.
 */
package org.xutils.http.body;

import java.io.File;
import java.io.InputStream;

/**
 * One body parameter: a value (text, or a File, InputStream or byte[] for a file part) with an
 * optional content type and file name.
 */
public class BodyItem {

    public final String name;
    public final Object value;
    public final String contentType;
    public final String fileName;

    public BodyItem(String name, Object value, String contentType, String fileName) {
        this.name = name;
        this.value = value;
        this.contentType = contentType;
        this.fileName = fileName;
    }

    public boolean isFile() {
        return value instanceof File || value instanceof InputStream || value instanceof byte[];
    }

    /**
     * Text of a non-file value; "" for null.
     */
    public String getValueStr() {
        return value == null ? "" : value.toString();
    }
}
