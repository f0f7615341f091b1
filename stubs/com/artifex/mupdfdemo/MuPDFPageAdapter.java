/*
 * Stand-in for MuPDF (com.artifex.mupdfdemo.MuPDFPageAdapter): written for this project from its
 * callers, not taken from the library.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One view per page of a MuPDFCore: the page drawn to the width of the reader.
 */
public class MuPDFPageAdapter extends BaseAdapter {

    private final Context context;
    private final MuPDFCore core;

    /**
     * @param filePickerSupport not used by the stand-in (the callers pass null)
     */
    public MuPDFPageAdapter(Context context, Object filePickerSupport, MuPDFCore core) {
        this.context = context;
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView page = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        page.setBackgroundColor(Color.WHITE);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width = parent != null && parent.getWidth() > 0
                ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        page.setImageBitmap(core.drawPage(position, width));
        return page;
    }
}
