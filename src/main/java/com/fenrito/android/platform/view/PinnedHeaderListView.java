/*
 * A list view that keeps a section header pinned over its rows while they scroll.
 * setPinnedHeaderView supplies the header view, and setAdapter casts the adapter to
 * PinnedHeaderAdapter, so any adapter set here must implement that interface. Each measure pass
 * sizes the header. Each layout pass places the header at the top and calls layoutHeaderView for
 * the first visible position, which asks the adapter for a state and sets the header's visibility,
 * vertical offset and alpha. dispatchDraw paints the header after the rows, so it sits on top of
 * them.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 支持给List片段附加综合显示标题(头部不会变, 下方的会随之变化)
 * 
 */
public class PinnedHeaderListView extends XListView
{

	/**
	 * 添加分段标题适配器(需实现该适配器接口): 保证构造的标题View在分组具有综合显示正常
	 */
	public static interface PinnedHeaderAdapter
	{
		int PINNED_HEADER_GONE = 0; // 不显示
		int PINNED_HEADER_VISIBLE = 1; // 正常显示
		int PINNED_HEADER_PUSHED_UP = 2; // 被上顶显示

		/**
		 * 根据选择的页优化已构建的分段标题View, 以满足具有综合显示正常
		 * 
		 * @param header
		 * @param position
		 * @param alpha
		 */
		void refreshHeaderView(View header, int position, int alpha);

		/**
		 * Returns one of the three constants above for an adapter position; for any other value
		 * layoutHeaderView leaves the header's visibility flag as it was.
		 */
		int getPinnedHeaderState(int position);
	}

	// 最大alpha值(完全不透明)
	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;

	private int mHeaderViewWidth;

	private int mHeaderViewHeight;

	public PinnedHeaderListView(Context context)
	{
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * 为List视图设置分段标题栏
	 * 
	 * @param view
	 */
	public void setPinnedHeaderView(View view)
	{
		mHeaderView = view;
		if ( mHeaderView != null )
		{
			// 不显示默认渐变边框
			setFadingEdgeLength(0);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		// Throws ClassCastException if the adapter does not implement PinnedHeaderAdapter.
		mAdapter = (PinnedHeaderAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if ( mHeaderView != null )
		{
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		if ( mHeaderView != null )
		{
			// Resets the header to the top-left at its measured size before layoutHeaderView may
			// shift it up.
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			layoutHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		if ( mHeaderViewVisible && mHeaderView != null )
		{
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	/**
	 * 配置分段式的标题View
	 * 
	 * @param position
	 */
	public void layoutHeaderView(int position)
	{
		if ( mHeaderView == null )
		{
			return;
		}

		int state = mAdapter.getPinnedHeaderState(position);
		switch (state)
		{
			case PinnedHeaderAdapter.PINNED_HEADER_GONE:
				{
					mHeaderViewVisible = false;
					break;
				}
			case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
				{
					mAdapter.refreshHeaderView(mHeaderView, position, MAX_ALPHA);
					// Lays the header out again only when an earlier pushed-up state left it
					// offset.
					if ( mHeaderView.getTop() != 0 )
					{
						mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
					}
					mHeaderViewVisible = true;
					break;
				}
			case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
				{
					// Child 0 is the first visible row, whose bottom edge decides how far the
					// header is pushed.
					View firstView = getChildAt(0);
					int bottom = firstView.getBottom();
					int headerHeight = mHeaderView.getHeight();
					int y;
					int alpha;
					// For example, with a header height of 60 and a first-row bottom of 40, y =
					// -20 and alpha = 255 * 40 / 60 = 170, so the header slides up by the overlap
					// and fades.
					if ( bottom < headerHeight )
					{
						y = (bottom - headerHeight);
						alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
					} else
					{
						y = 0;
						alpha = MAX_ALPHA;
					}
					// The adapter must also be a BaseAdapter whose items implement
					// IPinnedHeaderListItem; the header content is refreshed only for non-group
					// items.
					IPinnedHeaderListItem item = (IPinnedHeaderListItem) ((BaseAdapter) mAdapter).getItem(position);
					if ( !item.isGroupItem() )
					{
						mAdapter.refreshHeaderView(mHeaderView, position, alpha);
					}
					if ( mHeaderView.getTop() != y )
					{
						mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
					}
					mHeaderViewVisible = true;
					break;
				}
		}
	}

}
