/*
 * Extends ListView with a pull-down header that starts a refresh when released beyond its full
 * height, and a footer that starts a load when pulled up beyond 50dp or clicked. onTouchEvent
 * turns finger travel, divided by OFFSET_RADIO, into header height or extra footer bottom padding,
 * and on release decides whether to call startRefresh or startLoadMore. Those set a busy flag and
 * call the IXListViewListener. The caller ends each operation with stopRefresh or stopLoadMore;
 * until then mPullRefreshing keeps the header open and mPullLoading blocks further loads.
 * setHeaderState and setFooterState only switch the arrow, progress bar and hint text.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrito.android.platform.R;

/**
 * 支持下拉刷新、上拉(或点击底部)加载更多的ListView
 * <p>
 * 头部布局 xlistview_header(xlistview_header_content, xlistview_header_arrow, xlistview_header_progressbar,
 * xlistview_header_hint_textview), 底部布局 xlistview_footer(xlistview_footer_content,
 * xlistview_footer_progressbar, xlistview_footer_hint_textview)。刷新/加载完成后调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView {
	// 手指移动距离与头部/底部拉伸距离之比
	private static final float OFFSET_RADIO = 1.8f;
	// 上拉超过该距离(dp)松开时加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * Shared by header and footer: NORMAL below the threshold, READY beyond it (releasing will
	 * trigger), LOADING while the listener's work is running.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * Raw y of the previous touch event; -1 means no gesture is in progress.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	// 头部: 容器内的头部布局高度随下拉改变
	private View mHeader;
	private View mHeaderContent;
	private View mHeaderArrow;
	private View mHeaderProgressBar;
	private TextView mHeaderHint;
	/**
	 * Cached full height of mHeaderContent; stays 0 until the content has been measured.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterContent;
	private View mFooterProgressBar;
	private TextView mFooterHint;
	/**
	 * Extra bottom padding in px added to the footer content while pulling up; 0 at rest.
	 */
	private int mFooterPull;
	/**
	 * Bottom padding from the layout, kept as the base that mFooterPull is added to.
	 */
	private int mFooterPaddingBottom;
	/**
	 * Load-more starts off, and the footer content stays GONE until setPullLoadEnable(true).
	 */
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		// The header sits inside a plain container; its own LayoutParams height starts at 0, and
		// setHeaderVisibleHeight changes only that height, so the row grows with the pull.
		LinearLayout headerContainer = new LinearLayout(context);
		mHeader = inflater.inflate(R.layout.xlistview_header, headerContainer, false);
		headerContainer.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeader.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = mHeader.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = mHeader.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeader.findViewById(R.id.xlistview_header_hint_textview);
		// Added as a non-selectable first row, which is why the touch code checks
		// getFirstVisiblePosition() == 0.
		addHeaderView(headerContainer, null, false);
		setHeaderState(STATE_NORMAL);

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = footer.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		// Saved before any pull changes the padding.
		mFooterPaddingBottom = mFooterContent.getPaddingBottom();
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the footer also loads, but only when loading is enabled and none is
				// running.
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
		setFooterState(STATE_NORMAL);
		mFooterContent.setVisibility(View.GONE);
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the content's space; collapsing the header to 0 is what hides it when
		// disabled.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
		if (!enable) {
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * 是否允许加载更多(不允许时隐藏底部)
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears a pending loading flag and resets the footer hint.
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * 结束刷新, 收起头部
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running; the header collapses at once, without
		// animation.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * 结束加载更多
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A MOVE with no recorded start (for example after the default branch reset it)
				// begins from its own position, giving a delta of 0.
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// The header takes priority: while the first row shows and the header is open or
				// the finger moves down, 36px of finger travel adds 36 / 1.8 = 20px of header
				// height.
				if (mEnablePullRefresh && getFirstVisiblePosition() == 0
						&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
						&& (mFooterPull > 0 || deltaY < 0)) {
					// Applies when the last visible row is the last list row (getCount includes
					// header and footer rows) and the footer is already pulled or the finger moves
					// up; deltaY is negated so upward travel grows mFooterPull.
					updateFooterPull(-deltaY / OFFSET_RADIO);
				}
				break;
			default:
				// Every other action, including UP and CANCEL, ends the gesture, and release
				// decisions are made here.
				mLastY = -1;
				if (getFirstVisiblePosition() == 0) {
					// Releasing beyond the full header height starts a refresh; the header then
					// stays at full height while refreshing and collapses to 0 otherwise.
					if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > getHeaderHeight()) {
						startRefresh();
					}
					setHeaderVisibleHeight(mPullRefreshing ? getHeaderHeight() : 0);
				}
				if (mFooterPull > 0) {
					// Releasing beyond 50dp starts a load; the pull padding is cleared in every
					// case.
					if (mEnablePullLoad && !mPullLoading && mFooterPull > dp(PULL_LOAD_MORE_DELTA)) {
						startLoadMore();
					}
					updateFooterPull(-mFooterPull);
				}
				break;
		}
		// The list still handles the event, so it scrolls and flings as usual alongside the pull.
		return super.onTouchEvent(ev);
	}

	private void updateHeaderHeight(float delta) {
		int height = (int) (getHeaderVisibleHeight() + delta);
		setHeaderVisibleHeight(height);
		if (!mPullRefreshing) {
			// While refreshing the state stays LOADING; otherwise it is READY once the header is
			// taller than its full content.
			setHeaderState(height > getHeaderHeight() ? STATE_READY : STATE_NORMAL);
		}
		// Pins the list to its top so the growing header stays in view instead of the rows
		// scrolling.
		setSelection(0);
	}

	private void updateFooterPull(float delta) {
		// Clamped at 0, so passing -mFooterPull resets the pull exactly.
		mFooterPull = Math.max(0, (int) (mFooterPull + delta));
		mFooterContent.setPadding(mFooterContent.getPaddingLeft(), mFooterContent.getPaddingTop(),
				mFooterContent.getPaddingRight(), mFooterPaddingBottom + mFooterPull);
		if (!mPullLoading) {
			setFooterState(mFooterPull > dp(PULL_LOAD_MORE_DELTA) ? STATE_READY : STATE_NORMAL);
		}
	}

	private void startRefresh() {
		// The flag is set before the callback, so a stopRefresh called from inside onRefresh still
		// takes effect.
		mPullRefreshing = true;
		setHeaderState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Same order as startRefresh, so stopLoadMore called from inside onLoadMore works.
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private int getHeaderVisibleHeight() {
		// Read from LayoutParams, which only setHeaderVisibleHeight writes, so it reflects the
		// latest request even before layout.
		return mHeader.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
		// Negative heights from pushing up are clamped to 0.
		lp.height = Math.max(0, height);
		mHeader.setLayoutParams(lp);
	}

	// 头部内容完全展开时的高度
	private int getHeaderHeight() {
		// Measured once and cached once the content has a height; until then 60dp is returned
		// without being cached.
		if (mHeaderHeight == 0) {
			mHeaderHeight = mHeaderContent.getHeight();
		}
		return mHeaderHeight > 0 ? mHeaderHeight : dp(60);
	}

	private void setHeaderState(int state) {
		// The arrow shows except while loading, and the progress bar shows only while loading.
		setVisible(mHeaderArrow, state != STATE_LOADING);
		setVisible(mHeaderProgressBar, state == STATE_LOADING);
		if (mHeaderHint != null) {
			int hint = state == STATE_READY ? R.string.xlistview_header_hint_ready
					: state == STATE_LOADING ? R.string.xlistview_header_hint_loading
					: R.string.xlistview_header_hint_normal;
			mHeaderHint.setText(hint);
		}
	}

	private void setFooterState(int state) {
		setVisible(mFooterProgressBar, state == STATE_LOADING);
		if (mFooterHint != null) {
			// While loading only the progress bar shows; the hint becomes INVISIBLE and keeps its
			// space.
			mFooterHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
			mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
					: R.string.xlistview_footer_hint_normal);
		}
	}

	private static void setVisible(View view, boolean visible) {
		// Skips null views, since findViewById returns null when an id is absent from the inflated
		// layout.
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 刷新/加载更多的监听
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
