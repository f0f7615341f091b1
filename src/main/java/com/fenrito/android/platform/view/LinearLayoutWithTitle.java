/*
 * Builds a vertical layout made of a title row (dot image, bold text, arrow image) followed by an
 * inner vertical container that holds every view passed to addChild. Clicking the title, or
 * calling collapseChilds or expandChilds, flips isExpanded, which hides or shows the container
 * with GONE or VISIBLE and swaps the arrow bitmap. While expanded, onMeasure and onLayout
 * re-measure the container and place it under the title, shifted right by an indent, and onDraw
 * draws a gray divider under the title. The dot bitmap and the shared Paint are prepared before
 * the title row is built.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 带Title功能的LinearLayout
 * 
 * 标题显示在顶部
 */
public class LinearLayoutWithTitle extends LinearLayout implements View.OnClickListener {
	private ImageView imageLeftIndicator;
	private ImageView imageRightIndicator;
	private LinearLayout mChildsParent;// 摆放字控件的节点容器
	RelativeLayout titleContainer = null;// 容纳标题的容器
	private TextView txtTitle;
	/**
	 * Side length in pixels of the square dot bitmap and the left indicator; it is set from 26 dp
	 * at the start of init, before anything reads it.
	 */
	private int defaultIndicatorDimens ;// 默认指示器图标大小

	Bitmap indicatorExpanded = null;// 展开箭头
	Bitmap indicatorCollapseed = null;// 合拢箭头
	Bitmap dot = null;// 左侧小点
	/**
	 * Shared by drawDot, which uses the translucent red set in initDrawMaterial, and
	 * drawDivideLine, which overwrites the color with gray; the dot is painted once at
	 * construction, before any divider is drawn.
	 */
	Paint mPaint = null;

	private boolean isChildsParentIndent = true;// 子标题是否缩进
	private boolean isCollapseable = true;// 是否能够收缩

	/**
	 * Drives the container's visibility, the arrow choice and whether onMeasure, onLayout and
	 * onDraw do their extra work.
	 */
	private boolean isExpanded = true;// 是否展开

	public LinearLayoutWithTitle(Context context) {
		super(context);
		init();
	}

	public LinearLayoutWithTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		defaultIndicatorDimens = DimensionUtils.dip2Px(getContext(), 26);
		setWillNotDraw(false);// 此处一定要设置！否则OnDraw不会执行
		setOrientation(VERTICAL);// 竖向排列

		// Order matters: drawDot inside initTitle paints into dot with mPaint, so both must exist
		// first; initTitle runs before initContentParent so the title row is the first child and
		// sits on top.
		initDrawMaterial();
		initTitle();// 初始化标题
		initContentParent();// 初始化内容容器
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		int titleHeight = DimensionUtils.dip2Px(getContext(), 42);

		titleContainer = new RelativeLayout(getContext());
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, titleHeight);
		titleContainer.setLayoutParams(params);
		int paddingRight = DimensionUtils.dip2Px(getContext(), 5);
		titleContainer.setPadding(0, 0, paddingRight, 0);
		// Field initializers have already run, so isCollapseable is true here and the container
		// always gets this as its listener.
		titleContainer.setOnClickListener(isCollapseable ? this : null);
		addView(titleContainer);

		imageLeftIndicator = new ImageView(getContext());
		// The ids let the RelativeLayout rules below refer to siblings: the text is placed right
		// of 0x01 and left of 0x03, even though 0x03 is added after it.
		imageLeftIndicator.setId(0x01);
		imageLeftIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(
				defaultIndicatorDimens, defaultIndicatorDimens);
		paramsLeft.addRule(RelativeLayout.CENTER_VERTICAL);
		imageLeftIndicator.setLayoutParams(paramsLeft);
		titleContainer.addView(imageLeftIndicator);
		drawDot();
		imageLeftIndicator.setImageBitmap(dot);

		txtTitle = new TextView(getContext());
		txtTitle.setId(0x02);
		txtTitle.setTextSize(18);
		txtTitle.setTextColor(0xff3551ae);
		txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams paramsTxt = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramsTxt.addRule(RelativeLayout.RIGHT_OF, 0x01);
		paramsTxt.addRule(RelativeLayout.LEFT_OF, 0x03);
		txtTitle.setGravity(Gravity.CENTER_VERTICAL);
		txtTitle.setLayoutParams(paramsTxt);
		titleContainer.addView(txtTitle);

		imageRightIndicator = new ImageView(getContext());
		imageRightIndicator.setId(0x03);
		RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsRight.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int margin = DimensionUtils.dip2Px(getContext(), 8);
		paramsRight.rightMargin = margin;
		imageRightIndicator.setLayoutParams(paramsRight);
		imageRightIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
		titleContainer.addView(imageRightIndicator);

		// Picks the arrow for the initial expanded state, which shows the upward arrow.
		setRightIndicator(isExpanded);
	}

	/**
	 * 是否可以折叠
	 */
	public void setCollapseable(boolean isCollapseable) {
		// Only the flag changes; the title's click listener stays as set in initTitle, and onClick
		// and setRightIndicator read this flag on each call.
		this.isCollapseable = isCollapseable;
	}

	/**
	 * 初始化内容容器
	 */
	private void initContentParent() {
		mChildsParent = new LinearLayout(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mChildsParent.setLayoutParams(params);
		mChildsParent.setOrientation(VERTICAL);// 子元素竖向排列
		addView(mChildsParent);
	}

	/**
	 * 添加子元素
	 */
	public void addChild(View view) {
		// Views go into the inner container rather than this layout, so they are hidden along with
		// it on collapse.
		mChildsParent.addView(view);
	}

	/**
	 * 销毁所有子视图
	 */
	public void removeAllChilds() {
		mChildsParent.removeAllViews();
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		txtTitle.setText(title);
	}

	/**
	 * 设置标题文本颜色
	 */
	public void setTitleColor(int color) {
		txtTitle.setTextColor(color);
	}

	/**
	 * 获取标题组件
	 */
	public TextView getTitleView() {
		return txtTitle;
	}

	/**
	 * 获取左侧指示器
	 */
	public ImageView getLeftIndicator() {
		return imageLeftIndicator;
	}

	/**
	 * 获取右侧指示器
	 */
	public ImageView getRightIndicator() {
		return imageRightIndicator;
	}

	/**
	 * 获取内容节点容器
	 */
	public View getChildsParent() {
		return mChildsParent;
	}

	/**
	 * 获取Title容器
	 */
	public RelativeLayout getTitleContainer() {
		return titleContainer;
	}

	/**
	 * 收合子节点
	 */
	public void collapseChilds() {
		// Does nothing when already collapsed; unlike onClick it checks neither isCollapseable nor
		// the child count.
		if (isExpanded) {
			isExpanded = false;
			mChildsParent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
			setRightIndicator(isExpanded);
		}
	}

	/**
	 * 展开子节点
	 */
	public void expandChilds() {
		if (!isExpanded) {
			isExpanded = true;
			mChildsParent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
			setRightIndicator(isExpanded);
		}
	}

	/**
	 * 设置子元素是否应该缩进显示
	 */
	public void setChildsParentIndent(boolean indent) {
		isChildsParentIndent = indent;
	}

	/**
	 * 改变title的height
	 */
	public void setTitleContainerHeight(int height) {
		LayoutParams params = (LayoutParams) titleContainer.getLayoutParams();
		// The argument is in dp and converted to pixels; passing 42 gives the default title
		// height.
		params.height = DimensionUtils.dip2Px(getContext(), height);
		titleContainer.setLayoutParams(params);
	}

	/**
	 * 设置Title的左边距
	 */
	public void setTitleLeftMargin(int leftMargin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtTitle
				.getLayoutParams();
		params.leftMargin = leftMargin;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 先测量子元素
		if (isExpanded) {
			if (mChildsParent != null) {
				// Full indicator width when indenting, else half: a 52 px indicator gives 52 or
				// 26.
				int indentWidth = imageLeftIndicator.getMeasuredWidth()
						/ (isChildsParentIndent ? 1 : 2);
				measureChild(mChildsParent, widthMeasureSpec - indentWidth,
						heightMeasureSpec);
				// Height becomes the title text's measured height plus the container's height plus
				// vertical padding, for example 84 + 300 + 0 + 0 = 384, replacing the height super
				// computed.
				int minHeight = txtTitle.getMeasuredHeight()
						+ mChildsParent.getMeasuredHeight()+getPaddingTop()+getPaddingBottom();
				setMeasuredDimension(getMeasuredWidth(), minHeight);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (isExpanded) {
			if (mChildsParent != null) {
				// With indent the content starts where the title text starts, to the right of the
				// dot; otherwise it starts at half the dot's width.
				int offsetX = isChildsParentIndent ? (int) txtTitle.getX()
						: imageLeftIndicator.getMeasuredWidth() / 2;
				// Puts the container directly under the title, from offsetX to the full width,
				// replacing the position super.onLayout gave it.
				mChildsParent.layout(offsetX,txtTitle.getHeight(), r - l,
						txtTitle.getHeight()+ mChildsParent.getMeasuredHeight());
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isExpanded) {
			if (mChildsParent.getChildCount() > 0) {
				drawDivideLine(canvas);
			}
		}
	}

	/**
	 * 设置是否显示右侧指示器
	 */
	public void setRightIndicatorVisable(boolean visable) {
		// The indicator stays visible whenever collapsing is enabled, whatever value is passed.
		imageRightIndicator.setVisibility(visable || isCollapseable ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * 初始化绘图资源
	 */
	private void initDrawMaterial() {
		dot = Bitmap.createBitmap(defaultIndicatorDimens, defaultIndicatorDimens,
				Bitmap.Config.ARGB_8888);
		// Transparent so only the circle painted by drawDot shows in the indicator.
		dot.eraseColor(Color.TRANSPARENT);// 用透明色填充

		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setColor(0x88ff0000);
	}

	/**
	 * 绘制分割线
	 */
	private void drawDivideLine(Canvas canvas) {
		mPaint.setColor(0xffcccccc);
		mPaint.setStrokeWidth(3);
		// Drawn one pixel above the title's bottom edge, from the title text's x position to the
		// full width, with a 3 px stroke.
		canvas.drawLine(txtTitle.getX(), txtTitle.getHeight() -1, getWidth(),
				txtTitle.getHeight() -1, mPaint);
	}

	/**
	 * 绘制前置圆点
	 */
	private void drawDot() {
		Canvas canvas = new Canvas(dot);
		// The circle is centered in the bitmap with a radius of a quarter of its side, so a 52 px
		// bitmap gets a 26 px wide dot.
		canvas.drawCircle(defaultIndicatorDimens / 2,
				defaultIndicatorDimens / 2, defaultIndicatorDimens / 4, mPaint);
	}

	// //////////////////////////////////////以下为交互部分////////////////////////////////

	@Override
	public void onClick(View v) {
		if (isCollapseable) {
			if (mChildsParent.getChildCount() > 0) {// 有选项时才展开
				// Toggles only when collapsing is enabled and the container has children, so
				// clicking an empty section changes nothing.
				isExpanded = !isExpanded;
				mChildsParent.setVisibility(isExpanded ? View.VISIBLE
						: View.GONE);
				setRightIndicator(isExpanded);
			}
		}
	}

	/**
	 * 设置右侧指示器
	 */
	public void setRightIndicator(boolean expanded) {
		if (isCollapseable) {
			// Both arrows are built together on first use and then reused, so one null check
			// covers both; when isCollapseable is false nothing is drawn or set.
			if (indicatorExpanded == null) {
				indicatorExpanded = BitmapUtils.drawArrow(getContext(),
						DimensionUtils.dip2Px(getContext(), 20), 0xff888888,
						BitmapUtils.ArrowDirection.TOP);
				indicatorCollapseed = BitmapUtils.drawArrow(getContext(),
						DimensionUtils.dip2Px(getContext(), 20), 0xff888888,
						BitmapUtils.ArrowDirection.BOTTOM);
			}
			// Upward arrow while expanded, downward while collapsed.
			imageRightIndicator
					.setImageBitmap(expanded ? indicatorExpanded
							: indicatorCollapseed);
		}
	}

	/**
	 * 设置自定义右侧指示器
	 */
	public void setRightIndicator(Bitmap bitmap) {
		// Sets the bitmap whatever isCollapseable is; a later call to the boolean overload, for
		// example from onClick, replaces it with an arrow when collapsing is enabled.
		imageRightIndicator.setImageBitmap(bitmap);
	}
}
