/*
 * Stand-in for MuPDF (com.artifex.mupdfdemo.MuPDFCore): written for this project from its
 * callers, not taken from the library.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * An open PDF file, read with the platform's PdfRenderer.
 */
public class MuPDFCore {

    private final ParcelFileDescriptor descriptor;
    private final PdfRenderer renderer;

    /**
     * @throws IOException when the file is missing or is no PDF
     */
    public MuPDFCore(Context context, String path) throws IOException {
        descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            descriptor.close();
            throw e;
        }
    }

    public int countPages() {
        return renderer.getPageCount();
    }

    /**
     * The page (0-based) on white, scaled to the given width in pixels.
     */
    public synchronized Bitmap drawPage(int index, int width) {
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    /**
     * Closes the file.
     */
    public synchronized void onDestroy() {
        renderer.close();
        try {
            descriptor.close();
        } catch (IOException e) {
            // already closed with the renderer
        }
    }
}
