/*
 * An EditText that draws a label beside or above its text and can be bound to a data field. A
 * LabelDrawer holds the label text, color, weight and spacing. setPadding adds the drawer's
 * padding so the text starts clear of the label, onMeasure lets the drawer set the height, and
 * onDraw paints an optional rounded background, then the text, then the label. The PropertyView
 * styleable attributes configure it at construction. A BindableViewHandler keeps the bound field
 * name and empty message, while setBindValue and getBindValue write and read the text.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 属性视图(响应: 输入/非输入)
 * 
 */
public class PropertyView extends EditText implements IBindableView
{
	public static final String KEY_LABEL = "LABEL";
	public static final String KEY_VALUE = "VALUE";
	private static final int DEFAULT_LABEL_COLOR = 0xff666666;

	// 是否绘制文字背景
	private boolean drawTextBg = false;
	// 控件是否可编辑
	private boolean isEditable = true;
	// 标签是否靠右对齐
	private boolean isLabelAlignRight = false;

	// 是否需要追加标签后冒号
	private boolean hasColon = false;

	// 圆角半径
	private float mTextBgRadius;
	private int mTextBgColor;

	/**
	 * Holds the key listener from construction so that setEditable(true) can restore typing after
	 * it was set to null.
	 */
	private KeyListener mKeyListener;

	RectF mTextBgBound = null;
	Paint mTextBgPaint = null;

	/** 绑定处理器 */
	protected BindableViewHandler mBindHandler;
	/** 标签绘制器 */
	private LabelDrawer mLabelDrawer;

	public PropertyView(Context context)
	{
		super(context);
		// This constructor reads no attributes, so the drawer from init has no label text.
		init();
	}

	public PropertyView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
		initWithAttributeSet(attrs);
	}

	public PropertyView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
		initWithAttributeSet(attrs);
	}

	private void init()
	{
		// Captures the default key listener before any attribute can clear it.
		setVerticalScrollBarEnabled(false);
		mKeyListener = getKeyListener();
		mTextBgRadius = DimensionUtils.dip2Px(getContext(), 3);
		mTextBgColor = 0xffdddddd;

		mTextBgBound = new RectF();
		mTextBgPaint = new Paint();
		mTextBgPaint.setAntiAlias(true);
		mTextBgPaint.setDither(true);
		mTextBgPaint.setStyle(Paint.Style.FILL);
		mTextBgPaint.setStrokeJoin(Paint.Join.BEVEL);
		mTextBgPaint.setStrokeCap(Paint.Cap.ROUND);
		mTextBgPaint.setColor(mTextBgColor);
		mTextBgPaint.setStrokeWidth(DimensionUtils.dip2Px(getContext(), 2));

		int defaultPaddingLeft = DimensionUtils.dip2Px(getContext(), 5);
		// Sets 5dp left and right padding and reuses the top padding for the bottom. mLabelDrawer
		// is still null here, so the padding is not offset by a label.
		setPadding(defaultPaddingLeft, getPaddingTop(), defaultPaddingLeft, getPaddingTop());

		mBindHandler = new BindableViewHandler(this);
		mLabelDrawer = new LabelDrawer();
		// The label starts at the same size as the value text.
		mLabelDrawer.setLabelSize(getPaint().getTextSize());
	}

	/**
	 * 初始化附加属性: 标签/值属性
	 * 
	 * @param attrs
	 */
	private void initWithAttributeSet(AttributeSet attrs)
	{
		// The binding attributes are read by the handler from the same attribute set.
		mBindHandler.initWithTypedArray(getResources(), attrs);

		TypedArray array = getResources().obtainAttributes(attrs, R.styleable.PropertyView);
		this.isEditable = array.getBoolean(R.styleable.PropertyView_editable, true); // 可编辑

		String label = array.getString(R.styleable.PropertyView_labelText);
		int labelTextColor = array.getColor(R.styleable.PropertyView_labelTextColor, DEFAULT_LABEL_COLOR);// 标签颜色
		int labelWeight = array.getInt(R.styleable.PropertyView_labelWeight, -1); // 标签比重
		int labelPaddingLeft = (int) array.getDimension(R.styleable.PropertyView_labelPaddingLeft, 0); // 标签距离左边距离
		int labelMarginRight = (int) array.getDimension(R.styleable.PropertyView_labelMarginRight, 0); // 标签距离右边距
		mTextBgRadius = array.getDimension(R.styleable.PropertyView_radius, mTextBgRadius); //圆角半径
		mTextBgColor = array.getColor(R.styleable.PropertyView_textBgColor, mTextBgColor); //背景颜色
		// When marginBetweenLabelText is given, it replaces labelMarginRight; otherwise the
		// earlier value is kept.
		labelMarginRight = (int) array.getDimension(R.styleable.PropertyView_marginBetweenLabelText, labelMarginRight); //标签与值的间距
		drawTextBg = array.getBoolean(R.styleable.PropertyView_drawTextBg, false); //设置是否需要绘制圆角矩形
		isLabelAlignRight = array.getBoolean(R.styleable.PropertyView_labelAlignRight, false); //标签是否靠右显示
		mTextBgPaint.setColor(mTextBgColor);
		array.recycle();

		if ( !isEditable )
		{
			setKeyListener(null);// 不可编辑
		}
		if ( !TextUtils.isEmpty(label) )
		{
			label += hasColon ? "：" : "";
		}

		// Reads the raw android:background attribute. When it is absent, the view gets a
		// transparent background and its padding is set again, with left and top mirrored to right
		// and bottom.
		String backgroud = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
		if ( TextUtils.isEmpty(backgroud) )
		{ // 当未配置背景时: 使用透明背景
			int leftPadding = getPaddingLeft();
			int toupPadding = getPaddingTop();
			setBackgroundColor(0);
			setPadding(leftPadding, toupPadding, leftPadding, toupPadding);
		}

		// Replaces the drawer built in init with one that carries the label and the attribute
		// values.
		mLabelDrawer = new LabelDrawer(label);
		mLabelDrawer.setLabelSize(getPaint().getTextSize());
		mLabelDrawer.setLableTextColor(labelTextColor);
		mLabelDrawer.setLabelWeight(labelWeight);
		mLabelDrawer.setLabelPaddingLeft(labelPaddingLeft);
		mLabelDrawer.setLabelMarginRight(labelMarginRight);
		mLabelDrawer.setHorizontalAlignRight(isLabelAlignRight);
	}

	/**
	 * 设置标签
	 * 
	 * @param label
	 *            标签文字
	 */
	public void setLabel(String label)
	{
		// The colon is added only if setColonAuto(true) was called before this.
		mLabelDrawer.setLabel(label + (hasColon ? "：" : ""));
	}

	/**
	 * 设置标签颜色
	 * 
	 * @param color
	 *            标签颜色
	 */
	public void setLableTextColor(int color)
	{
		mLabelDrawer.setLableTextColor(color);
	}

	/**
	 * 设置标签比重(最大50)
	 * 
	 * @param weight
	 *            标签占整个View比重
	 */
	public void setLabelWeight(int weight)
	{
		// Caps the weight at 50, so 80 becomes 50; values at or below 50, including negatives,
		// pass through unchanged.
		weight = weight > 50 ? 50 : weight;
		mLabelDrawer.setLabelWeight(weight);
	}

	/**
	 * 设置标签离View左侧距离
	 * 
	 * @param paddingLeft
	 *            距离
	 */
	public void setLabelPaddingLeft(int paddingLeft)
	{
		mLabelDrawer.setLabelPaddingLeft(paddingLeft);
	}

	/**
	 * 设置标签与文字输入控件的间距
	 * 
	 * @param marginRight
	 *            间距
	 */
	public void setLabelMarginRight(int marginRight)
	{
		mLabelDrawer.setLabelMarginRight(marginRight);
	}

	public void setTextBgColor(int color)
	{
		mTextBgColor = color;
		mTextBgPaint.setColor(color);
	}

	public void setTextBgRadius(int radius)
	{
		// Used at the next background draw.
		mTextBgRadius = radius;
	}

	public void setEditable(boolean editable)
	{
		isEditable = editable;
		if ( editable )
		{
			// Restores the listener captured in init.
			setKeyListener(mKeyListener);
		} else
		{
			setKeyListener(null);
		}
	}

	/**
	 * 设置是否需要绘制文本圆角矩形背景
	 * 
	 * @param drawTextBg
	 */
	public void setDrawTextBg(boolean drawTextBg)
	{
		this.drawTextBg = drawTextBg;
	}

	/**
	 * 设置是否需要水平靠右对齐
	 * 
	 * @param alignRight
	 */
	public void setHorizontalAlignRight(boolean alignRight)
	{
		mLabelDrawer.setHorizontalAlignRight(alignRight);
	}

	/**
	 * 是否需要自动在标签后追加'：'
	 * 
	 * @param hasColon
	 */
	public void setColonAuto(boolean hasColon)
	{
		this.hasColon = hasColon;
	}

	/**
	 * 设置标签是否垂直居中
	 * 
	 * @param vCenter
	 */
	public void setLabelAlignVerticalCenter(boolean vCenter)
	{
		mLabelDrawer.setLabelAlignVerticalCenter(vCenter);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom)
	{
		// The guard is needed because super constructors and init can call setPadding before
		// mLabelDrawer is created.
		if (mLabelDrawer != null) {
			// A horizontal label adds its padding to the left, and a stacked label adds it to the
			// top, so the text does not overlap the label.
			if ( mLabelDrawer.getLabelOrientation() == LabelDrawer.ORIENTATION_HORIZONTAL )
			{ // 水平标签(左右排列, 需要调整左边距)
				super.setPadding(left + mLabelDrawer.getOriginalPaddingLeft(), top, right, bottom);
			} else
			{ // 非水平标签(上下排列, 需要调整顶边距)
				super.setPadding(left, top + mLabelDrawer.getOriginalPaddingTop(), right, bottom);
			}
		} else {
			super.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * 获取标签绘制器
	 * 
	 * @return
	 */
	public LabelDrawer getLabelDrawer()
	{
		return mLabelDrawer;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The drawer returns the height to use, which may differ from the EditText's own height;
		// the width is kept.
		int measuredH = mLabelDrawer.measureLabel(this, getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(getMeasuredWidth(), measuredH);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The background is drawn first so the text and label paint over it.
		if ( drawTextBg )
			drawTextBackground(canvas);// 绘制背景
		super.onDraw(canvas);
		mLabelDrawer.drawLabel(canvas);
	}

	private void drawTextBackground(Canvas canvas)
	{
		canvas.save();
		canvas.restore();
		if ( mLabelDrawer.getLabelOrientation() == LabelDrawer.ORIENTATION_HORIZONTAL )
		{
			// The left edge is the drawer's adjusted padding minus its original left padding, and
			// the rectangle runs to the full measured width and height.
			mTextBgBound.set(mLabelDrawer.getAdjustedPadding() - mLabelDrawer.getOriginalPaddingLeft(), 0,
					getMeasuredWidth(), getMeasuredHeight());
		} else
		{
			// For a stacked label, the top edge is found in the same way from the top padding.
			int top = mLabelDrawer.getAdjustedPadding() - mLabelDrawer.getOriginalPaddingTop();
			mTextBgBound.set(0, top, getMeasuredWidth(), getMeasuredHeight());
		}

		// When enabled and focused, the view draws a colorPrimary outline instead of a fill. The
		// rectangle is inset by 1dp because a 2dp stroke is centred on the edge, which keeps the
		// outer half inside the view. The else branch restores the fill color and style on every
		// draw, because this branch changes the shared paint.
		if ( isEnabled() && isFocused() )
		{
			mTextBgPaint.setColor(getResources().getColor(R.color.colorPrimary));
			mTextBgPaint.setStyle(Paint.Style.STROKE);
			final int outlineWharp = DimensionUtils.dip2Px(getContext(), 1);
			mTextBgBound.set(mTextBgBound.left + outlineWharp, mTextBgBound.top + outlineWharp, mTextBgBound.right
					- outlineWharp, mTextBgBound.bottom - outlineWharp);
		} else
		{
			mTextBgPaint.setColor(mTextBgColor);
			mTextBgPaint.setStyle(Paint.Style.FILL);
		}
		canvas.drawRoundRect(mTextBgBound, mTextBgRadius, mTextBgRadius, mTextBgPaint);
	}

	@Override
	public void setField(String field)
	{
		mBindHandler.setField(field);
	}

	@Override
	public void setEmptyMsg(String emptyMsg)
	{
		// The empty message is stored in the handler as its not-empty message.
		mBindHandler.setNotEmptyMsg(emptyMsg);
	}

	@Override
	public void setBindValue(String value)
	{
		setText(value);
	}

	@Override
	public String getBindValue()
	{
		// Returns the current text, so the bound value is exactly what the user typed or
		// setBindValue set.
		return getText().toString();
	}

	@Override
	public BindableViewHandler getBindHandler()
	{
		return mBindHandler;
	}

}
