/*
 * Stand-in for MuPDF (com.artifex.mupdfdemo.MuPDFReaderView): written for this project from its
 * callers, not taken from the library.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one page of its adapter at a time, fitted to the view. A horizontal fling turns the page;
 * subclasses hear of page changes (onMoveToChild), scrolling (onDocMotion) and taps
 * (onTapMainDocArea).
 */
public class MuPDFReaderView extends AdapterView<Adapter> {

    private Adapter adapter;
    private int current;
    private View pageView;
    private final GestureDetector detector;

    public MuPDFReaderView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTapMainDocArea();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDocMotion();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setDisplayedViewIndex(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    /**
     * Shows the page (0-based) and reports it to onMoveToChild; an index out of range is ignored.
     */
    public void setDisplayedViewIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        current = index;
        showPage();
        onMoveToChild(index);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    @Override
    public View getSelectedView() {
        return pageView;
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    /** The shown page changed to index i. */
    protected void onMoveToChild(int i) {
    }

    /** A tap hit a link or form field; the stand-in finds none. */
    protected void onHit(Hit item) {
    }

    /** The page was dragged. */
    protected void onDocMotion() {
    }

    /** The page was tapped. */
    protected void onTapMainDocArea() {
    }

    private void showPage() {
        removeAllViewsInLayout();
        pageView = null;
        if (adapter != null && current < adapter.getCount()) {
            pageView = adapter.getView(current, null, this);
            addViewInLayout(pageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (pageView != null) {
            pageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (pageView != null) {
            pageView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
