/*
 * Draws a vertical picker whose current item is centered between two divider lines, with
 * neighbouring items above and below, mItemHeight apart. Drags, flings and snap animations all go
 * through scrollWheel. It adds pixels to mOffset and moves mCurrentItem by one each time the
 * offset passes half an item, then notifies the listeners. On release a fast swipe starts a
 * Scroller fling whose steps computeScroll feeds into scrollWheel; when the fling ends or reaches
 * the first or last item, justify animates mOffset back to 0. setCurrentItem and invalidateWheel
 * change the item directly and notify no one.
 */
package com.fenrito.android.platform.view.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.fenrito.android.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮: 当前项居中显示在两条分隔线之间, 上下为相邻项; 上下拖动或快速滑动改变当前项,
 * 当前项每次改变都回调 {@link OnWheelChangedListener}(代码中 setCurrentItem 不回调)
 * <p>
 * 属性: itemNumber(可见项数, 高度为wrap_content时使用), unitHight(项高), normalTextSize/normalTextColor,
 * selectedTextSize/selectedTextColor(当前项), lineColor/lineHeight(分隔线)
 */
public class WheelView extends View {

	private AbstractWheelTextAdapter mAdapter;
	/**
	 * Index of the centered item; setCurrentItem, invalidateWheel and scrollWheel keep it within
	 * 0..count-1.
	 */
	private int mCurrentItem = 0;
	// 拖动偏移(px), 向下为正, 保持在半个项高以内
	private float mOffset = 0;
	/**
	 * Used only for the wrap_content height in onMeasure.
	 */
	private int mVisibleItems = 5;
	private int mItemHeight;
	private float mNormalTextSize;
	private float mSelectedTextSize;
	private int mNormalTextColor = 0xFF999999;
	private int mSelectedTextColor = 0xFF333333;
	private int mLineColor = 0xFFDDDDDD;
	private float mLineHeight;

	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLinePaint = new Paint();

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	/**
	 * Scroller y at the previous computeScroll; the difference from the current y is the step fed
	 * to scrollWheel.
	 */
	private int mLastScrollY;
	// 正在回到整项位置
	private boolean mJustifying;
	private float mLastTouchY;
	private int mMinFlingVelocity;
	private int mMaxFlingVelocity;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItemHeight = (int) dp(40);
		mNormalTextSize = sp(16);
		mSelectedTextSize = sp(18);
		mLineHeight = dp(1);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
			mVisibleItems = a.getInt(R.styleable.WheelView_itemNumber, mVisibleItems);
			mItemHeight = a.getDimensionPixelSize(R.styleable.WheelView_unitHight, mItemHeight);
			mNormalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, mNormalTextSize);
			mSelectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, mSelectedTextSize);
			mNormalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, mNormalTextColor);
			mSelectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, mSelectedTextColor);
			mLineColor = a.getColor(R.styleable.WheelView_lineColor, mLineColor);
			mLineHeight = a.getDimension(R.styleable.WheelView_lineHeight, mLineHeight);
			a.recycle();
		}
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint.setColor(mLineColor);
		mScroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		mAdapter = adapter;
		invalidateWheel(true);
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return mAdapter;
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * 设置当前项(超出范围时取最近的一项), 不回调监听
	 */
	public void setCurrentItem(int index) {
		// Stops any fling or snap so a running animation cannot move the wheel away from the new
		// item.
		mScroller.forceFinished(true);
		mJustifying = false;
		mOffset = 0;
		int count = getItemsCount();
		// With 10 items, index 15 becomes 9 and -2 becomes 0.
		mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
		invalidate();
	}

	/**
	 * 适配器数据变化后刷新; 当前项超出新的项数时取最后一项
	 *
	 * @param clearCaches 滚轮不缓存项, 无需清理
	 */
	public void invalidateWheel(boolean clearCaches) {
		// Only clamps the index down and redraws; clearCaches is not read.
		int count = getItemsCount();
		if (mCurrentItem >= count) {
			mCurrentItem = Math.max(0, count - 1);
		}
		invalidate();
	}

	/**
	 * 其它项与当前项的文字颜色
	 */
	public void setTextColor(int normalColor, int selectedColor) {
		mNormalTextColor = normalColor;
		mSelectedTextColor = selectedColor;
		invalidate();
	}

	/**
	 * 当前项上下分隔线的颜色
	 */
	public void setLineColor(int color) {
		mLineColor = color;
		mLinePaint.setColor(color);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Iterates over a copy so a listener may add or remove listeners during its callback.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemsCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Desired width is 60dp plus padding; resolveSize lets an exact or at-most parent spec
		// override it.
		int width = resolveSize((int) dp(60) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// Five items of 40px with no padding ask for 200px.
		int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		int count = getItemsCount();
		// Covers half the view height plus one extra row so rows sliding in with mOffset are
		// drawn; height 200 with 40px items gives ceil(100 / 40) + 1 = 4, rows -4..4.
		int half = (int) Math.ceil(centerY / mItemHeight) + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = mAdapter.getItemText(index);
			if (text == null) {
				continue;
			}
			// Only the current item gets the selected size and color, even while mOffset moves it
			// off center.
			boolean selected = i == 0;
			mTextPaint.setTextSize(selected ? mSelectedTextSize : mNormalTextSize);
			mTextPaint.setColor(selected ? mSelectedTextColor : mNormalTextColor);
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			float itemCenterY = centerY + i * mItemHeight + mOffset;
			// Ascent is negative, so subtracting half of ascent plus descent puts the text's
			// vertical middle on itemCenterY.
			canvas.drawText(text.toString(), centerX, itemCenterY - (fm.ascent + fm.descent) / 2, mTextPaint);
		}
		// 当前项上下的分隔线
		float top = centerY - mItemHeight / 2f;
		float bottom = centerY + mItemHeight / 2f;
		// Each line lies just outside the current item's band and is mLineHeight thick.
		canvas.drawRect(0, top - mLineHeight, getWidth(), top, mLinePaint);
		canvas.drawRect(0, bottom, getWidth(), bottom + mLineHeight, mLinePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Disabled or empty wheels refuse the gesture so it can reach other views.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mScroller.forceFinished(true);
				mJustifying = false;
				mLastTouchY = event.getY();
				if (getParent() != null) {
					// Keeps scrolling parents from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Finger travel moves the wheel 1:1; moving down is positive and leads toward
				// lower indices.
				scrollWheel(event.getY() - mLastTouchY);
				mLastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Velocity in px per second, capped at the system maximum.
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
				int velocityY = (int) mVelocityTracker.getYVelocity();
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				if (Math.abs(velocityY) > mMinFlingVelocity) {
					mLastScrollY = 0;
					mJustifying = false;
					// Starts at 0 with very wide bounds; only the differences between frames are
					// used, so the bounds need not match the item range.
					mScroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
					postInvalidateOnAnimation();
				} else {
					// A slow release just snaps to the nearest whole item.
					justify();
				}
				break;
		}
		// Once accepted, every event is consumed so the gesture stays with this view.
		return true;
	}

	// 按拖动距离移动滚轮, 越过半个项高时改变当前项
	private void scrollWheel(float dy) {
		int count = getItemsCount();
		int old = mCurrentItem;
		mOffset += dy;
		// With 40px items, offset 50 at item 3 becomes item 2 with offset 10; the loops allow one
		// step to cross several items.
		while (mOffset > mItemHeight / 2f && mCurrentItem > 0) {
			mCurrentItem--;
			mOffset -= mItemHeight;
		}
		while (mOffset < -mItemHeight / 2f && mCurrentItem < count - 1) {
			mCurrentItem++;
			mOffset += mItemHeight;
		}
		// 首项/末项不能再越过中线
		if ((mCurrentItem == 0 && mOffset > 0) || (mCurrentItem == count - 1 && mOffset < 0)) {
			// Pinning the offset at 0 here is also what lets computeScroll detect that a fling
			// reached an end.
			mOffset = 0;
		}
		if (old != mCurrentItem) {
			// Listeners get one call per step, with the indices before and after it.
			notifyChangingListeners(old, mCurrentItem);
		}
		invalidate();
	}

	// 回到整项位置
	private void justify() {
		// Offsets that round to 0 are zeroed at once, without animation.
		if (Math.round(mOffset) == 0) {
			mOffset = 0;
			invalidate();
			return;
		}
		mJustifying = true;
		mLastScrollY = 0;
		// Animates back by -mOffset over 200ms through computeScroll; an offset of 12 scrolls
		// -12px back to center.
		mScroller.startScroll(0, 0, 0, Math.round(-mOffset), 200);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		// Runs on each animation frame and returns when no Scroller animation is active.
		if (!mScroller.computeScrollOffset()) {
			return;
		}
		int y = mScroller.getCurrY();
		// Integer step since the previous frame.
		int dy = y - mLastScrollY;
		scrollWheel(dy);
		mLastScrollY = y;
		// 快速滑动到首项/末项时停止
		boolean atEnd = mOffset == 0
				&& ((mCurrentItem == 0 && dy > 0) || (mCurrentItem == getItemsCount() - 1 && dy < 0));
		// A fling is cut short once scrollWheel has pinned the wheel at the first or last item,
		// while a snap is left to finish.
		if (!mJustifying && atEnd) {
			mScroller.forceFinished(true);
		}
		// A finished snap sets the offset to exactly 0; a finished fling hands over to justify so
		// the wheel settles on a whole item.
		if (mScroller.isFinished()) {
			if (mJustifying) {
				mJustifying = false;
				mOffset = 0;
				invalidate();
			} else {
				justify();
			}
		} else {
			// Keeps frames coming while the animation runs.
			postInvalidateOnAnimation();
		}
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
	}
}
