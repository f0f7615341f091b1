/*
 * Shows a horizontally scrolling row of text tabs, one per page of an attached ViewPager, with a
 * full-width underline, an indicator bar under the current tab and vertical dividers between tabs.
 * setViewPager registers the inner PageListener and calls notifyDataSetChanged, which rebuilds the
 * tabs from the adapter's page titles. From then on, pager callbacks write mCurrentPosition and
 * mCurrentPositionOffset. onDraw uses them to slide the indicator, and scrollToChild uses them to
 * keep the current tab in view. Tab clicks go the other way, through setCurrentItem on the pager.
 * addTab copies text size, padding, background and expand mode into each TextView, so changing
 * those fields later only reaches tabs built afterwards, except that setTabTextSize also updates
 * existing tabs.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrito.android.platform.R;

/**
 * ViewPager的标签栏: 每页一个标签(页标题), 当前页标签下方绘制指示条, 点击标签切换页面
 * <p>
 * 属性(psts*): pstsIndicatorColor, pstsIndicatorHeight, pstsUnderlineColor, pstsUnderlineHeight, pstsDividerColor,
 * pstsDividerPadding, pstsTabPaddingLeftRight, pstsScrollOffset, pstsShouldExpand(默认true: 标签平分宽度),
 * pstsTextAllCaps, pstsTabBackground
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Sole child of this scroll view; child i is the tab for page i, because addTab inserts each
	 * tab at its page index.
	 */
	private LinearLayout mTabsContainer;
	private ViewPager mPager;
	/**
	 * A single instance, so setViewPager can remove it before adding it and a pager never holds it
	 * twice.
	 */
	private final PageListener mPageListener = new PageListener();

	/**
	 * Page count at the last rebuild; onDraw and scrollToChild draw or scroll nothing while it is
	 * 0.
	 */
	private int mTabCount;
	private int mCurrentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way from mCurrentPosition to the next page, as reported by
	 * onPageScrolled.
	 */
	private float mCurrentPositionOffset = 0f;
	/**
	 * Last x passed to scrollTo, so repeated targets skip the call.
	 */
	private int mLastScrollX = 0;

	private Paint mRectPaint;
	private Paint mDividerPaint;

	private int mIndicatorColor = 0xFF666666;
	private int mUnderlineColor = 0x1A000000;
	private int mDividerColor = 0x1A000000;
	private boolean mShouldExpand = true;
	private boolean mTextAllCaps = false;
	/**
	 * Gap in px kept between the left edge and the current tab when scrolling, except at the very
	 * start of the strip.
	 */
	private int mScrollOffset;
	private int mIndicatorHeight;
	private int mUnderlineHeight;
	private int mDividerPadding;
	private int mTabPadding;
	private int mDividerWidth;
	private int mTabTextSize;
	private int mTabTextColor = 0xFF666666;
	private int mTabBackgroundResId = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the container to the strip's width when the tabs are narrower; expand mode
		// needs this so the weighted tabs share the whole width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the underline, indicator and dividers are all
		// drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mTabsContainer);

		// Defaults converted to px; each is replaced by its attribute when the layout sets one.
		mScrollOffset = dp(52);
		mIndicatorHeight = dp(3);
		mUnderlineHeight = dp(1);
		mDividerPadding = dp(12);
		mTabPadding = dp(16);
		mDividerWidth = dp(1);
		mTabTextSize = sp(14);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
			mIndicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, mIndicatorColor);
			mUnderlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, mUnderlineColor);
			mDividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, mDividerColor);
			mIndicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, mIndicatorHeight);
			mUnderlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, mUnderlineHeight);
			mDividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, mDividerPadding);
			mTabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, mTabPadding);
			mTabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, mTabBackgroundResId);
			mShouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, mShouldExpand);
			mScrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, mScrollOffset);
			mTextAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, mTextAllCaps);
			a.recycle();
		}

		mRectPaint = new Paint();
		mRectPaint.setAntiAlias(true);
		mRectPaint.setStyle(Paint.Style.FILL);
		mDividerPaint = new Paint();
		mDividerPaint.setAntiAlias(true);
		mDividerPaint.setStrokeWidth(mDividerWidth);
	}

	/**
	 * 关联ViewPager(其适配器须已设置), 按页标题生成标签
	 */
	public void setViewPager(ViewPager pager) {
		// Must run before notifyDataSetChanged, which reads the adapter and current item from
		// mPager.
		this.mPager = pager;
		pager.removeOnPageChangeListener(mPageListener);
		pager.addOnPageChangeListener(mPageListener);
		notifyDataSetChanged();
	}

	/**
	 * 页数或页标题变化后重新生成标签
	 */
	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch, so titles and count always follow the adapter at the
		// time of the call.
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mPager.getAdapter();
		// A pager without an adapter gives zero tabs, and onDraw then draws nothing.
		mTabCount = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < mTabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// Null titles become empty tabs, so the tab index still matches the page index.
			addTab(i, title == null ? "" : title.toString());
		}
		mCurrentPosition = mPager.getCurrentItem();
		mCurrentPositionOffset = 0f;
		// Deferred with post instead of run now, while the new tabs have not been laid out and
		// their left edges are not yet meaningful.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToChild(mCurrentPosition, 0);
			}
		});
		invalidate();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		// mTabTextSize is already in px, so COMPLEX_UNIT_PX keeps it from being scaled a second
		// time.
		tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
		tab.setTextColor(mTabTextColor);
		tab.setAllCaps(mTextAllCaps);
		tab.setPadding(mTabPadding, 0, mTabPadding, 0);
		// 0 means no background resource was given, and the TextView keeps its default.
		if (mTabBackgroundResId != 0) {
			tab.setBackgroundResource(mTabBackgroundResId);
		}
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting through the pager fires PageListener, which moves the indicator; tabs
				// keep no selected state of their own.
				mPager.setCurrentItem(position);
			}
		});
		// Expand mode gives every tab width 0 and weight 1, so they split the container equally;
		// otherwise each tab is as wide as its text plus padding.
		LinearLayout.LayoutParams lp = mShouldExpand
				? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
				: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mTabsContainer.addView(tab, position, lp);
	}

	// 让当前标签保持在可见区域
	private void scrollToChild(int position, int offset) {
		// Also covers a scroll callback that names a page beyond the tabs built so far.
		if (mTabCount == 0 || position >= mTabsContainer.getChildCount()) {
			return;
		}
		// Target is the tab's left edge plus the pixels already scrolled toward the next tab.
		int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
		// Outside the very start (first tab, no offset) mScrollOffset is subtracted; with 52dp at
		// density 3 (156px) and a tab whose left is 400px, the scroll x becomes 244.
		if (position > 0 || offset > 0) {
			newScrollX -= mScrollOffset;
		}
		// HorizontalScrollView clamps out-of-range targets such as negatives, so the first tabs
		// scroll to 0.
		if (newScrollX != mLastScrollX) {
			mLastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Also skips drawing while mCurrentPosition points past the tabs built so far.
		if (isInEditMode() || mTabCount == 0 || mCurrentPosition >= mTabsContainer.getChildCount()) {
			return;
		}
		final int height = getHeight();

		// 底线
		mRectPaint.setColor(mUnderlineColor);
		// Spans the container's full width, which can exceed the visible width when the tabs
		// overflow.
		canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

		// 指示条: 滑动时在当前标签与下一个标签之间插值
		View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// The last tab has no next tab to blend toward; with offset 0.25, current tab 0..200 and
		// next tab 200..360, the bar runs from 50 to 240.
		if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabCount - 1) {
			View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
			lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
			lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
		}
		mRectPaint.setColor(mIndicatorColor);
		canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);

		// 分隔线
		mDividerPaint.setColor(mDividerColor);
		// One divider at the right edge of each tab but the last, inset by mDividerPadding at top
		// and bottom.
		for (int i = 0; i < mTabCount - 1; i++) {
			View tab = mTabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
		}
	}

	/**
	 * 指示条颜色
	 */
	public void setIndicatorColorResource(int resId) {
		// Takes a color resource id, not a color value.
		mIndicatorColor = getResources().getColor(resId);
		invalidate();
	}

	/**
	 * 指示条高度(dp)
	 */
	public void setIndicatorHeight(int heightDp) {
		// Converted from dp here, while the attribute value read in the constructor is already px.
		mIndicatorHeight = dp(heightDp);
		invalidate();
	}

	/**
	 * 标签文字大小(sp)
	 */
	public void setTabTextSize(int textSizeSp) {
		// Updates existing tabs as well; tabs built later pick the size up in addTab.
		mTabTextSize = sp(textSizeSp);
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			View tab = mTabsContainer.getChildAt(i);
			if (tab instanceof TextView) {
				((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
			}
		}
	}

	private int dp(int value) {
		// The cast truncates toward zero, so 1.5px becomes 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private int sp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mCurrentPosition = position;
			mCurrentPositionOffset = positionOffset;
			// Guards the getChildAt lookup when the pager reports a page the tabs do not reach
			// yet.
			if (position < mTabsContainer.getChildCount()) {
				// Scroll offset in px is the fraction of the current tab's width; 0.5 across a
				// 200px tab scrolls 100px past its left edge.
				scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			// 未布局时切换页面不会回调onPageScrolled
			mCurrentPosition = position;
			// Offset cleared so the indicator sits fully under the newly selected tab.
			mCurrentPositionOffset = 0f;
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling settles, the strip resyncs with the pager's actual item and snaps to
			// it, undoing any drift left by the intermediate callbacks.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				mCurrentPosition = mPager.getCurrentItem();
				mCurrentPositionOffset = 0f;
				scrollToChild(mCurrentPosition, 0);
				invalidate();
			}
		}
	}
}
