/*
 * Stand-in for MuPDF (com.artifex.mupdfdemo.OutlineActivityData): written for this project from
 * its callers, not taken from the library.
 */
package com.artifex.mupdfdemo;

/**
 * The outline of the open document, shared with an outline screen. This project only clears it
 * when it opens a file.
 */
public class OutlineActivityData {

    private static OutlineActivityData current;

    public static void set(OutlineActivityData data) {
        current = data;
    }
}
