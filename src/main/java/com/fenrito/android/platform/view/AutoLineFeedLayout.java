/*
 * Flow layout that places visible children left to right and wraps to a new row when the next
 * child would pass the right padding. One routine, layoutChildren, runs in both passes: during
 * onMeasure it measures children and records each row's tallest child in lineHeightCache, and
 * during onLayout it reuses those heights to place each child vertically centered in its row.
 * onLayout therefore depends on the cache filled by the preceding onMeasure. Rows are separated by
 * verticalMargin and neighbours in a row by horizontalMargin.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的layout
 *
 */
public class AutoLineFeedLayout extends ViewGroup {
    /**
     * parent layout的宽度限制设置，在onMeasure的时候设置过来
     */
    int mWidthMeasureSpec;
    /**
     * parent layout的高度限制设置，在onMeasure的时候设置过来
     */
    int mHeightMeasureSpec;

    /**
     * 记录每层的高度，避免列表中的控件对不齐
     */
    private SparseIntArray lineHeightCache = null;

    /**
     * 设置相邻标签之间的横向间距
     */
    private int horizontalMargin = 10;

    /**
     * 设置的相邻标签之间的纵向间距
     */
    private int verticalMargin = 10;

    /**
     * 记录最后一行遗留的宽度
     */
    private int lastLineResidualWidth = 0;

    /**
     * -1 means unset; any other value is added to the top offset only in the layout pass, so the
     * measured height never includes it.
     */
    private int mLayoutStartY = -1;

    /**
     * @param context
     */
    public AutoLineFeedLayout(Context context) {
        super(context);
        init();
    }

    /**
     * @param context
     * @param attrs
     */
    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        if (this.getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        lineHeightCache = new SparseIntArray();
    }

    public void setLayoutStartY(int layoutStartY) {
        this.mLayoutStartY = layoutStartY;
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes the measured width that isEnoughWidth reads, so it must run before
        // layoutChildren.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;

        int parentHeight = layoutChildren(true);
        // The height is replaced by the summed row heights regardless of the height spec's mode.
        setMeasuredDimension(getMeasuredWidth(), parentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(false);
    }

    private int layoutChildren(boolean measure) {
        if (measure) {
            // Cleared only when measuring; the layout pass reads the heights left by the last
            // measure.
            lineHeightCache.clear();
        }
        int lineNum = 0;
        int vMargin = 0;
        if (!measure && mLayoutStartY != -1) {
            vMargin = mLayoutStartY;
        }
        int currentTop = vMargin + getPaddingTop(); // 当前控件的上边线
        int currentLeft = 0 + getPaddingLeft(); // 当前控件的左边线
        int lineMaxHeight; // 记录每层的控件的最大高度
        int controlWidth; // 控件宽度
        int controlHeight;
        // Maps each child index to the row it lands in.
        SparseIntArray controlPosition = new SparseIntArray(getChildCount());

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // GONE children take no space and do not advance currentLeft.
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            if (measure) {
                // 计算该控件的宽度和高度
                measureChild(childView, mWidthMeasureSpec, mHeightMeasureSpec);
            }

            controlWidth = childView.getMeasuredWidth();
            // Example: measured width 300, no padding, currentLeft 210, child width 100: 300 - 0 -
            // 210 = 90 is less than 100, so the child wraps.
            if (isEnoughWidth(currentLeft, controlWidth)) {
                // 空间足够，直接放
                controlPosition.put(i, lineNum);
            } else {
                // 空间不足，要换行
                currentLeft = 0 + getPaddingLeft();
                // The finished row's cached height plus verticalMargin moves the top down to the
                // next row.
                currentTop += verticalMargin + lineHeightCache.get(lineNum);
                lineNum++;
                controlPosition.put(i, lineNum);
            }
            if (measure) {
                // 测量的阶段，记录当前放置的位置，计算每个高度的高度
                changeLineHeightCache(controlPosition.get(i),
                        childView.getMeasuredHeight());
            } else {
                // 布局空间时，找到对应空间放置控件
                lineMaxHeight = lineHeightCache.get(lineNum);
                // Centering example: row height 40, child 20 gives top offset 20 - 10 = 10 and
                // bottom 20 + 10 = 30; with odd heights, integer halves can make the child's
                // bounds one pixel shorter than it measured.
                controlHeight = childView.getMeasuredHeight();
                // 将控件安排到居中线的位置
                childView.layout(currentLeft, currentTop
                        + (lineMaxHeight / 2 - controlHeight / 2), currentLeft
                        + controlWidth, currentTop + (lineMaxHeight / 2
                        + controlHeight / 2));
            }
            // The margin is added after every child, including a row's last one, so
            // lastLineResidualWidth already excludes one trailing horizontalMargin: width 300 and
            // a last row of one 100-wide child with margin 10 leaves 300 - 110 = 190.
            currentLeft += horizontalMargin + controlWidth;
        }
        lastLineResidualWidth = getMeasuredWidth() - currentLeft;
        // Total height is the last row's top plus its height plus bottom padding; with no visible
        // children it is just the top and bottom padding.
        return currentTop
                + (lineHeightCache.get(lineNum) + getPaddingBottom());
    }

    private boolean isEnoughWidth(int currentLeft, int controlWidth) {
        // A child fits when the width left before the right padding is at least its own width.
        return getMeasuredWidth() - getPaddingRight() - currentLeft >= controlWidth;
    }

    private void changeLineHeightCache(int line, int controlHeight) {
        // SparseIntArray.get returns 0 for a missing row, so the first child of a row sets its
        // height and later ones keep the maximum.
        if (lineHeightCache.get(line) == 0) {
            lineHeightCache.put(line, controlHeight);
        } else {
            int temp = lineHeightCache.get(line);
            lineHeightCache.put(line, Math.max(temp, controlHeight));
        }
    }

    /**
     * 获取排列向量最终的行数
     *
     * @return
     */
    public int getLineNum() {
        // Counts the rows that received a child during the last measure; 0 when nothing was
        // measured.
        return lineHeightCache.size();
    }

    /**
     * 获取最后一行的剩余宽度，需要在onMeasure函数后调用
     *
     * @return
     */
    public int getLastLineResidualWidth() {
        return lastLineResidualWidth;
    }

    /**
     * 获取所有行中的最大行高，需要在onMeasure函数后调用
     *
     * @return
     */
    public int getLineHeight() {
        // Returns 0 when no rows were measured.
        int lineHeight = 0;
        for (int i = 0; i < lineHeightCache.size(); i++) {
            lineHeight = Math.max(lineHeight, lineHeightCache.get(i));
        }
        return lineHeight;
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }
}
