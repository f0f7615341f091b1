/*
 * A ListView whose measured height covers every row, so inside a scrolling parent it shows all
 * items at full height instead of a short scrolling window.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按全部内容高度测量的ListView, 用于嵌套在可滚动的父控件中
 */
public class FixedListView extends ListView {

    public FixedListView(Context context) {
        super(context);
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. The shift by two keeps the size inside the 30
        // bits a MeasureSpec reserves for size, away from the two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
