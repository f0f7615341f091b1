/*
 * Draws a text label inside a host view's left padding. measureLabel records the host's original
 * padding once and works out the label's width. It renders the text into a bitmap through
 * TextDrawer and widens the host's left padding by the label width. drawLabel then paints the
 * cached bitmap, offset by the host's scroll so the label stays put. Every setter drops the bitmap
 * and requests a new layout, so the next measure rebuilds it. drawLabel draws nothing until
 * measureLabel has run.
 */
package com.fenrito.android.platform.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * 标签绘制器: 在宿主控件的左侧内边距中绘制标签文字
 * <p>
 * 宿主在 onMeasure 中调用 {@link #measureLabel(View, int, int)}, 在 onDraw 中调用 {@link #drawLabel(Canvas)}。
 * 测量时标签占用的宽度(labelPaddingLeft + 标签文字 + labelMarginRight)加到宿主原有的左边距上; 标签比重(1~50)
 * 给出时, 标签宽度为宿主宽度的百分比, 文字超出时自动换行。宿主重写 setPadding 并加上
 * {@link #getOriginalPaddingLeft()} 时(如PropertyView), 测量传给 setPadding 的是标签宽度。
 */
public class LabelDrawer {
	/** 标签在文字左侧 */
	public static final int ORIENTATION_HORIZONTAL = 0;
	private static final int DEFAULT_LABEL_COLOR = 0xff666666;

	private String mLabel;
	private float mLabelSize;
	private int mLabelColor = DEFAULT_LABEL_COLOR;
	// 标签占宿主宽度的百分比, -1为按文字宽度
	private int mLabelWeight = -1;
	private int mLabelPaddingLeft;
	private int mLabelMarginRight;
	private boolean mAlignRight;
	private boolean mAlignVerticalCenter;

	private View mHost;
	/**
	 * Once true, later measures keep the first padding values, so the label width is not added
	 * twice.
	 */
	private boolean mPaddingCaptured;
	private int mOriginalPaddingLeft;
	private int mOriginalPaddingTop;
	// 标签占用的宽度
	private int mLabelSpace;
	private Bitmap mLabelBitmap;
	// 生成标签图片时的文字可用宽度, 配置改变后置为-1以重新生成
	private int mBitmapWidth = -1;

	public LabelDrawer() {
	}

	public LabelDrawer(String label) {
		mLabel = label;
	}

	public void setLabel(String label) {
		mLabel = label;
		refresh();
	}

	public String getLabel() {
		return mLabel;
	}

	/**
	 * 标签文字大小(px)
	 */
	public void setLabelSize(float size) {
		mLabelSize = size;
		refresh();
	}

	/**
	 * 标签文字大小(px), 未设置时为0
	 */
	public float getLabelTextSize() {
		return mLabelSize;
	}

	public void setLableTextColor(int color) {
		mLabelColor = color;
		refresh();
	}

	/**
	 * 标签占宿主宽度的比重(最大50), -1为按文字宽度
	 */
	public void setLabelWeight(int weight) {
		// Values above 50 are clamped. Zero or negative values fall back to sizing by text width
		// in calculateLabelSpace.
		mLabelWeight = weight > 50 ? 50 : weight;
		refresh();
	}

	public void setLabelPaddingLeft(int paddingLeft) {
		mLabelPaddingLeft = paddingLeft;
		refresh();
	}

	public void setLabelMarginRight(int marginRight) {
		mLabelMarginRight = marginRight;
		refresh();
	}

	/**
	 * 标签文字是否靠右(紧挨输入文字)
	 */
	public void setHorizontalAlignRight(boolean alignRight) {
		mAlignRight = alignRight;
		refresh();
	}

	public void setLabelAlignVerticalCenter(boolean vCenter) {
		mAlignVerticalCenter = vCenter;
		refresh();
	}

	/**
	 * 标签方向: 标签总在文字左侧, 为 {@link #ORIENTATION_HORIZONTAL}
	 */
	public int getLabelOrientation() {
		return ORIENTATION_HORIZONTAL;
	}

	/**
	 * 宿主未加标签宽度前的左边距(首次测量时记录, 之前为0)
	 */
	public int getOriginalPaddingLeft() {
		return mOriginalPaddingLeft;
	}

	/**
	 * 宿主首次测量时的上边距(之前为0)
	 */
	public int getOriginalPaddingTop() {
		return mOriginalPaddingTop;
	}

	/**
	 * 加上标签宽度后的左边距
	 */
	public int getAdjustedPadding() {
		return mOriginalPaddingLeft + mLabelSpace;
	}

	/**
	 * 测量标签, 调整宿主左边距
	 *
	 * @param host 宿主控件
	 * @param w    宿主测量宽度
	 * @param h    宿主测量高度
	 * @return 能容纳标签的宿主高度
	 */
	public int measureLabel(View host, int w, int h) {
		mHost = host;
		// Captured on the first measure only. Afterwards the host's padding already includes the
		// label space; for example, original 10 plus label 80 reads back as 90.
		if (!mPaddingCaptured) {
			mOriginalPaddingLeft = host.getPaddingLeft();
			mOriginalPaddingTop = host.getPaddingTop();
			mPaddingCaptured = true;
		}

		int space = 0;
		int available = 0;
		// With no label or zero width, space stays 0, which removes any label space added earlier.
		if (!TextUtils.isEmpty(mLabel) && w > 0) {
			Paint paint = new Paint();
			paint.setTextSize(getTextSize(host));
			space = calculateLabelSpace(paint, w);
			// The width left for the text itself after the label's own padding and margin.
			available = space - mLabelPaddingLeft - mLabelMarginRight;
			// 连一个字都放不下(或字高为0)时不绘制标签
			Paint.FontMetrics fm = paint.getFontMetrics();
			// breakText returning 0 means not even one character fits in available. A non-positive
			// font height also suppresses the label.
			if (available <= 0 || paint.breakText(mLabel, true, available, null) == 0
					|| (int) (fm.bottom + Math.abs(fm.top)) <= 0) {
				available = 0;
			}
		}
		if (available == 0) {
			mLabelBitmap = null;
		} else if (mLabelBitmap == null || available != mBitmapWidth) {
			TextDrawer drawer = new TextDrawer(host.getContext())
					.text(mLabel)
					.textSize(mLabelSize)
					.textColor(mLabelColor)
					.availableWidth(available)
					.align(mAlignRight ? Gravity.RIGHT : Gravity.LEFT);
			drawer.measure();
			mLabelBitmap = drawer.draw();
		}
		mBitmapWidth = available;
		mLabelSpace = space;

		// For example, original padding 10 and space 80 give a target left padding of 90.
		int left = mOriginalPaddingLeft + space;
		if (host.getPaddingLeft() != left) {
			// Hosts whose setPadding adds getOriginalPaddingLeft turn space into left on their
			// own, so the second call below is skipped.
			host.setPadding(space, host.getPaddingTop(), host.getPaddingRight(), host.getPaddingBottom());
			// 宿主未重写setPadding时, 直接设为调整后的左边距
			if (host.getPaddingLeft() != left) {
				host.setPadding(left, host.getPaddingTop(), host.getPaddingRight(), host.getPaddingBottom());
			}
		}

		if (mLabelBitmap == null) {
			return h;
		}
		// The host grows to fit a taller label. For example, h 40, bitmap 60 and paddings 8 and 8
		// return 76.
		return Math.max(h, mLabelBitmap.getHeight() + host.getPaddingTop() + host.getPaddingBottom());
	}

	/**
	 * 宿主宽度为w时标签占用的宽度(labelPaddingLeft + 标签文字 + labelMarginRight, 与测量时相同); 无标签或宿主未测量时为0
	 */
	public int calculateAvailableWidth(int w) {
		if (TextUtils.isEmpty(mLabel) || w <= 0 || mHost == null) {
			return 0;
		}
		Paint paint = new Paint();
		paint.setTextSize(getTextSize(mHost));
		return calculateLabelSpace(paint, w);
	}

	private int calculateLabelSpace(Paint paint, int w) {
		if (mLabelWeight > 0) {
			// The weight is a percentage of host width; for example, w 400 and weight 25 give 100.
			// Padding and margin then come out of that share.
			return w * mLabelWeight / 100;
		}
		int textWidth = (int) Math.ceil(paint.measureText(mLabel));
		// Text-width sizing is capped at half the host width. For example, padding 8, text 150,
		// margin 8 and w 300 give 150 instead of 166.
		return Math.min(mLabelPaddingLeft + textWidth + mLabelMarginRight, w / 2);
	}

	/**
	 * 在宿主的左边距中绘制标签
	 */
	public void drawLabel(Canvas canvas) {
		if (mHost == null || mLabelBitmap == null) {
			return;
		}
		// Vertical centering uses the full host height and ignores padding. Otherwise the label's
		// top lines up with the host's top padding.
		int top = mAlignVerticalCenter ? (mHost.getHeight() - mLabelBitmap.getHeight()) / 2 : mHost.getPaddingTop();
		// 文字滚动时标签保持不动
		canvas.drawBitmap(mLabelBitmap, mHost.getScrollX() + mLabelPaddingLeft, mHost.getScrollY() + top, null);
	}

	private float getTextSize(View host) {
		// With no size set, 16sp is converted to pixels using the host's display metrics.
		if (mLabelSize > 0) {
			return mLabelSize;
		}
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, host.getResources().getDisplayMetrics());
	}

	// 配置改变后重新生成标签并重新布局宿主
	private void refresh() {
		// Clearing the bitmap forces measureLabel to rebuild it. Before the first measure mHost is
		// null, so only the bitmap is dropped.
		mLabelBitmap = null;
		if (mHost != null) {
			mHost.requestLayout();
			mHost.invalidate();
		}
	}
}
