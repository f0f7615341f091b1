/*
 * Stand-in for xUtils 3 (upload progress): written for this project from its callers, not taken
 * from the library.
 */
package org.xutils.http.body;

/**
 * Told how many bytes of a body were written; may throw to stop the upload.
 */
public interface ProgressHandler {

    void updateProgress(long total, long current);
}
