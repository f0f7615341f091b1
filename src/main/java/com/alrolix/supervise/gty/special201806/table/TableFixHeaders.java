/*
 * Scrollable grid whose top header row and left header column stay pinned while the body scrolls
 * both ways. Sizes come from the adapter into mWidths and mHeights. Each layout pass in fillCells
 * recycles all children and then adds only the cells visible at mOffsetX and mOffsetY, at absolute
 * positions. Drags past the touch slop change the offsets through scrollTable, a release starts a
 * fling that computeScroll advances each frame, and drawChild clips each area so scrolled cells
 * never paint over the headers.
 */
package com.alrolix.supervise.gty.special201806.table;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 表格视图：显示 {@link TableAdapter} 的单元格，表头行（row -1）与表头列（column -1）固定，
 * 其余单元格可横向、纵向拖动与快速滑动。只创建可见的单元格，移出的视图按类型交给 {@link Recycler} 复用
 */
public class TableFixHeaders extends ViewGroup {

    /**
     * 单元格所在区域：左上角、表头行（随横向滚动）、表头列（随纵向滚动）、表体
     */
    private static final int AREA_CORNER = 0;
    private static final int AREA_HEADER_ROW = 1;
    private static final int AREA_HEADER_COLUMN = 2;
    private static final int AREA_BODY = 3;

    private TableAdapter mAdapter;
    /**
     * A new Recycler is built in resetTable from the adapter's type count, so cached views never
     * carry over to a reset table.
     */
    private Recycler mRecycler;
    /**
     * 列宽与行高，下标 0 为表头列/表头行，下标 i 为第 i - 1 列/行
     */
    private int[] mWidths = new int[0];
    private int[] mHeights = new int[0];

    /**
     * 表体的滚动距离
     */
    private int mOffsetX;
    private int mOffsetY;

    /**
     * 当前子视图的所在区域与视图类型
     */
    private final Map<View, Integer> mAreas = new IdentityHashMap<>();
    /**
     * Identity maps, so views that override equals keep separate entries; mAreas feeds drawChild,
     * and mViewTypes tells fillCells where to return each view.
     */
    private final Map<View, Integer> mViewTypes = new IdentityHashMap<>();

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private float mLastX;
    private float mLastY;
    /**
     * While this is true, onInterceptTouchEvent keeps the gesture away from the cells.
     */
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Sizes are re-read but the offsets are kept; fillCells lowers them if the table
            // shrank.
            resetTable();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            resetTable();
            requestLayout();
        }
    };

    public TableFixHeaders(Context context) {
        super(context);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(TableAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mOffsetX = 0;
        mOffsetY = 0;
        resetTable();
        requestLayout();
    }

    /**
     * 丢弃现有单元格，按适配器重新读取行列数与尺寸
     */
    private void resetTable() {
        // Old cells are removed without going to a recycler, because the Recycler is replaced just
        // below.
        removeAllViewsInLayout();
        mAreas.clear();
        mViewTypes.clear();
        if (mAdapter == null) {
            mRecycler = null;
            mWidths = new int[0];
            mHeights = new int[0];
            return;
        }
        mRecycler = new Recycler(mAdapter.getViewTypeCount());
        int columnCount = mAdapter.getColumnCount();
        mWidths = new int[columnCount + 1];
        // Column -1 is the header: with three columns the array has four slots, and getWidth(-1)
        // lands in mWidths[0].
        for (int column = -1; column < columnCount; column++) {
            mWidths[column + 1] = mAdapter.getWidth(column);
        }
        int rowCount = mAdapter.getRowCount();
        mHeights = new int[rowCount + 1];
        for (int row = -1; row < rowCount; row++) {
            mHeights[row + 1] = mAdapter.getHeight(row);
        }
    }

    private static int sum(int[] sizes) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        return total;
    }

    private int getMaxOffsetX() {
        // Example: widths summing to 380 in a view 300 wide allow offsets up to 80; content
        // narrower than the view gives 0, so it cannot scroll.
        return Math.max(0, sum(mWidths) - getWidth());
    }

    private int getMaxOffsetY() {
        return Math.max(0, sum(mHeights) - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the full table size: under an AT_MOST limit the smaller of the two, under
        // EXACTLY the given size.
        setMeasuredDimension(resolveSize(sum(mWidths), widthMeasureSpec),
                resolveSize(sum(mHeights), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fillCells();
    }

    /**
     * 按当前滚动位置重新摆放可见的单元格：先表体，再表头行、表头列，最后左上角，后加的盖在上面
     */
    private void fillCells() {
        // Every child goes back to the recycler first, except IGNORE_ITEM_VIEW_TYPE cells, which
        // are dropped; addCell can then offer them to the adapter as convertView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int viewType = mViewTypes.get(child);
            if (viewType != TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
                mRecycler.addRecycledView(child, viewType);
            }
        }
        removeAllViewsInLayout();
        mAreas.clear();
        mViewTypes.clear();
        if (mAdapter == null || mWidths.length == 0 || mHeights.length == 0) {
            return;
        }
        // Clamped again because the view may have grown, or the data shrunk, since the last
        // scroll.
        mOffsetX = Math.min(mOffsetX, getMaxOffsetX());
        mOffsetY = Math.min(mOffsetY, getMaxOffsetY());

        int headerWidth = mWidths[0];
        int headerHeight = mHeights[0];
        int width = getWidth();
        int height = getHeight();

        // Example: header 40 high, offset 100, rows 60 high: top starts at -60, so row 0 ends at
        // 0, above the header line, and is skipped; row 1 starts at 0 and is added, partly hidden
        // by clipping.
        int top = headerHeight - mOffsetY;
        for (int row = 0; row < mHeights.length - 1 && top < height; row++) {
            int rowHeight = mHeights[row + 1];
            if (top + rowHeight > headerHeight) {
                int left = headerWidth - mOffsetX;
                // left < width stops at the first column that starts past the right edge, so only
                // visible columns get views.
                for (int column = 0; column < mWidths.length - 1 && left < width; column++) {
                    int columnWidth = mWidths[column + 1];
                    if (left + columnWidth > headerWidth) {
                        addCell(row, column, left, top, columnWidth, rowHeight, AREA_BODY);
                    }
                    left += columnWidth;
                }
            }
            top += rowHeight;
        }

        // Header row cells share the body's horizontal positions but sit at top 0, ignoring the
        // vertical offset; the header column does the same at left 0.
        int left = headerWidth - mOffsetX;
        for (int column = 0; column < mWidths.length - 1 && left < width; column++) {
            int columnWidth = mWidths[column + 1];
            if (left + columnWidth > headerWidth) {
                addCell(-1, column, left, 0, columnWidth, headerHeight, AREA_HEADER_ROW);
            }
            left += columnWidth;
        }

        top = headerHeight - mOffsetY;
        for (int row = 0; row < mHeights.length - 1 && top < height; row++) {
            int rowHeight = mHeights[row + 1];
            if (top + rowHeight > headerHeight) {
                addCell(row, -1, 0, top, headerWidth, rowHeight, AREA_HEADER_COLUMN);
            }
            top += rowHeight;
        }

        // Added last, so it sits above both header strips where they meet.
        addCell(-1, -1, 0, 0, headerWidth, headerHeight, AREA_CORNER);
    }

    private void addCell(int row, int column, int left, int top, int width, int height, int area) {
        int viewType = mAdapter.getItemViewType(row, column);
        View convertView = viewType == TableAdapter.IGNORE_ITEM_VIEW_TYPE ? null : mRecycler.getRecycledView(viewType);
        View view = mAdapter.getView(row, column, convertView, this);
        mViewTypes.put(view, viewType);
        mAreas.put(view, area);
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        }
        // With preventRequestLayout true the child is added without asking for another layout,
        // since this runs inside onLayout and during scrolling.
        addViewInLayout(view, -1, params, true);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(left, top, left + width, top + height);
    }

    /**
     * 表体与表头只画在各自的区域内，滚到表头下的部分不显示
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Integer area = mAreas.get(child);
        if (area == null || area == AREA_CORNER) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Example: with a header 80 wide and 40 high, body cells clip to x of 80 or more and y of
        // 40 or more; the header row clips only x, the header column only y.
        int clipLeft = area == AREA_HEADER_COLUMN ? 0 : mWidths[0];
        int clipTop = area == AREA_HEADER_ROW ? 0 : mHeights[0];
        canvas.save();
        canvas.clipRect(clipLeft, clipTop, getWidth(), getHeight());
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    private void scrollTable(int x, int y) {
        x = Math.max(0, Math.min(x, getMaxOffsetX()));
        y = Math.max(0, Math.min(y, getMaxOffsetY()));
        if (x != mOffsetX || y != mOffsetY) {
            mOffsetX = x;
            mOffsetY = y;
            fillCells();
            invalidate();
        }
    }

    /**
     * 只在可滚动的方向上移动超过触摸阈值后才接管触摸，单元格的点击不受影响
     */
    private boolean isDragStart(float dx, float dy) {
        // Example: a table narrower than the view has a max X offset of 0, so a horizontal swipe
        // never starts a drag and stays with the cells or the parent.
        return (getMaxOffsetX() > 0 && Math.abs(dx) > mTouchSlop) || (getMaxOffsetY() > 0 && Math.abs(dy) > mTouchSlop);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                // If a fling is still running, the touch-down is intercepted at once: it stops the
                // fling instead of reaching a cell.
                mDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isDragStart(ev.getX() - mLastX, ev.getY() - mLastY)) {
                    mDragging = true;
                    // The start point moves to where the drag began, so the slop distance is not
                    // added to the first scroll step.
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // A drag can also start here, when no cell took the touch-down and later events
                // come straight to this view.
                if (!mDragging && isDragStart(x - mLastX, y - mLastY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Offsets move against the finger: dragging left by 10 pixels raises mOffsetX
                    // by 10 and shows columns further right.
                    scrollTable(mOffsetX + Math.round(mLastX - x), mOffsetY + Math.round(mLastY - y));
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityX) > mMinimumVelocity || Math.abs(velocityY) > mMinimumVelocity) {
                        // Velocities are negated for the same reason as the drag deltas, and the
                        // fling is bounded by the current max offsets.
                        mScroller.fling(mOffsetX, mOffsetY, -velocityX, -velocityY,
                                0, getMaxOffsetX(), 0, getMaxOffsetY());
                        postInvalidateOnAnimation();
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        // Always true, so this view receives the rest of the gesture once it gets the touch-down.
        return true;
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame applies its position and asks for the next frame;
        // this stops once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTable(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
