/*
 * Stand-in for MuPDF (com.artifex.mupdfdemo.Hit): written for this project from its callers, not
 * taken from the library.
 */
package com.artifex.mupdfdemo;

/**
 * What a tap hit on a page (a link or a form field). The stand-in finds none on its pages, so
 * MuPDFReaderView reports taps through onTapMainDocArea only.
 */
public final class Hit {

    private Hit() {
    }
}
