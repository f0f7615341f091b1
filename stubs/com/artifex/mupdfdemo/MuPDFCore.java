/*
 * Stand-in for MuPDF (com.artifex.mupdfdemo.MuPDFCore): written for this project from its
 * callers, not taken from the library.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * An open PDF file. The stand-in reads the file itself: its page objects (also those packed in
 * compressed object streams) and the first page size; it draws each page as a blank sheet of that
 * size bearing its number, and renders no page content.
 */
public class MuPDFCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n");

    private final int pageCount;
    /** Page width and height in points (US Letter when the file gives none). */
    private float pageWidth = 612, pageHeight = 792;

    /**
     * @throws IOException when the file is missing, is no PDF or holds no page
     */
    public MuPDFCore(Context context, String path) throws IOException {
        byte[] bytes = read(new File(path));
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file: " + path);
        }
        StringBuilder objects = new StringBuilder(text);
        Matcher stream = STREAM.matcher(text);
        while (stream.find()) {
            if (text.startsWith("end", stream.start() - 3)) {
                continue;
            }
            int end = text.indexOf("endstream", stream.end());
            int dictionary = text.lastIndexOf(" obj", stream.start());
            if (end > 0 && dictionary >= 0 && text.substring(dictionary, stream.start()).contains("/ObjStm")) {
                objects.append('\n').append(inflate(bytes, stream.end(), end));
            }
        }
        int pages = 0;
        for (Matcher page = PAGE.matcher(objects); page.find(); ) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("no page in " + path);
        }
        pageCount = pages;
        Matcher box = MEDIA_BOX.matcher(objects);
        if (box.find()) {
            float width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
            float height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            if (width > 0 && height > 0) {
                pageWidth = width;
                pageHeight = height;
            }
        }
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The Flate-compressed stream data between the offsets, or "" when it is not such. */
    private static String inflate(byte[] bytes, int from, int to) {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, from, to - from);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    public int countPages() {
        return pageCount;
    }

    /**
     * The page (0-based): a white sheet of the page's proportions, the given width in pixels,
     * bearing the page number.
     */
    public Bitmap drawPage(int index, int width) {
        int height = Math.max(1, Math.round(width * pageHeight / pageWidth));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 12f);
        new Canvas(bitmap).drawText((index + 1) + " / " + pageCount, width / 2f, height / 2f, paint);
        return bitmap;
    }

    /**
     * Closes the file (the stand-in keeps nothing open).
     */
    public void onDestroy() {
    }
}
