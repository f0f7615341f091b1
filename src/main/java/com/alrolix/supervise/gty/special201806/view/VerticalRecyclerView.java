/*
 * Extends RecyclerView with two behaviours: it leaves mostly horizontal drags to its children, and
 * it reports when a scroll settles at the end of the list. onInterceptTouchEvent compares each
 * move with the ACTION_DOWN position, and a horizontal drag of 100 px or more stops interception
 * for the rest of that gesture. onScrollStateChanged finds the last visible position for grid,
 * staggered or linear layout managers. It calls LoadMoreListener.onLoadMore only while
 * setLoadMoreEnable(true) is in effect.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 上拉加载更多control 已解决方向冲突
 */
public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private LoadMoreListener mLoadMoreListener;
    float lastx = 0;
    float lasty = 0;
    /**
     * Set once a horizontal drag reaches 100 px; cleared only on the next ACTION_DOWN, so it lasts
     * for the whole gesture.
     */
    boolean ismovepic = false;
    /**
     * Defaults to false, so no load is requested until setLoadMoreEnable(true) is called.
     */
    private boolean hasMore;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The DOWN position is the origin for every later move in the gesture, not the previous
        // move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastx = ev.getX();
            lasty = ev.getY();
            ismovepic = false;
            return super.onInterceptTouchEvent(ev);
        } else {
            MotionEventCompat.getActionMasked(ev);
            int dx = (int) Math.abs(ev.getX() - lastx);
            int dy = (int) Math.abs(ev.getY() - lasty);
            // 横向滑动不拦截，交给子控件处理
            if (dx > dy) {
                // Example: down at (0,0), move to (120,30): dx 120 > dy 30, so the flag is set; a
                // later move to (130,200) is vertical but still not intercepted.
                if (dx >= 100) {
                    ismovepic = true;
                }
                return false;
            } else {
                if (ismovepic) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Checked only when scrolling stops, so a fling reports the end once it settles, not while
        // it moves.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("LoadMoreRecyclerView", "run in onScrollStateChanged");
            LayoutManager manager = getLayoutManager();
            int lastVisiblePosition;
            if (manager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) manager)
                        .findLastVisibleItemPosition();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                int[] lastPositions = new int[((StaggeredGridLayoutManager) manager)
                        .getSpanCount()];
                ((StaggeredGridLayoutManager) manager)
                        .findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
            } else {
                // Any manager that is not grid or staggered is cast to LinearLayoutManager, so
                // this view needs one of those three kinds.
                lastVisiblePosition = ((LinearLayoutManager) manager)
                        .findLastVisibleItemPosition();
            }

            Log.d("LoadMoreRecyclerView", "ChildCount: "
                    + manager.getChildCount() + " lastvisiblePosition: "
                    + lastVisiblePosition + " ItemCount: "
                    + manager.getItemCount());

            // Example: 20 items with position 19 visible triggers a load; this repeats on every
            // idle state at the end unless hasMore is turned off.
            if (manager.getChildCount() > 0
                    && lastVisiblePosition >= manager.getItemCount() - 1
                    && hasMore) {
                Log.d("LoadMoreRecyclerView", "run onLoadMore");
                if (mLoadMoreListener != null)
                    mLoadMoreListener.onLoadMore();
            }
        }

    }

    private int findMax(int[] lastPositions) {
        // Assumes at least one span, since it starts from element 0; each span reports its own
        // last position and the largest is used.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
