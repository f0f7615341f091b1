/*
 * Passes touch handling and interception to ViewPager, but catches an IllegalArgumentException
 * from either call and reports the event as not handled instead of letting it propagate.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的ViewPager: 子控件缩放时多指事件可能让ViewPager抛出 IllegalArgumentException
 * (pointerIndex out of range), 这里吞掉该异常
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Only this exception type is caught; returning false means the event counts as not
            // consumed.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
