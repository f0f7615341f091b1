/*
 * A TextView that draws a label beside or above its text through a LabelDrawer, and can paint a
 * rounded background behind the text area. Construction reads layout attributes into the label
 * drawer, the background paint and the editability flag. The setPadding override shifts the text
 * area by the label drawer's original padding so the label has room. onMeasure takes the larger of
 * the label's measured height and a TextDrawer's wrapped-text height, and onDraw paints the
 * background, then the text, then the label on top. Binding goes through a BindableViewHandler
 * created in init, which maps the view's text to a field.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;
import com.fenrito.android.platform.view.LabelDrawer;
import com.fenrito.android.platform.view.TextDrawer;

public class PropertyText extends TextView implements IBindableView, ILabelView {
    public static final String KEY_LABEL = "LABEL";
    public static final String KEY_VALUE = "VALUE";
    protected BindableViewHandler mBindHandler;

    private static final int DEFAULT_LABEL_COLOR = 0xFF666666;
    private LabelDrawer mLabelDrawer;
    private TextDrawer textDrawer;//自适应高度
    private boolean drawTextBg = false;
    private boolean isEditable = true;
    private boolean isLabelAlignRight = false;
    private boolean hasColon = false;

    /**
     * Key listener the TextView had at construction; setEditable(true) restores it after
     * setKeyListener(null) has removed it.
     */
    private KeyListener mKeyListener;
    private float mTextBgRadius;
    private int mTextBgColor;
    RectF mTextBgBound = null;
    Paint mTextBgPaint = null;

    public PropertyText(Context context) {
        super(context);
        init();
    }

    public PropertyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initWithAttributeSet(attrs);
    }

    public PropertyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        if (attrs != null) {
            initWithAttributeSet(attrs);
        }
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        // Captured before initWithAttributeSet may clear the listener for non-editable views, so
        // the original can still be restored later.
        mKeyListener = getKeyListener();
        mTextBgRadius = DimensionUtils.dip2Px(getContext(), 3);
        mTextBgColor = 0xffdddddd;
        mTextBgBound = new RectF();
        mTextBgPaint = new Paint();
        mTextBgPaint.setAntiAlias(true);
        mTextBgPaint.setDither(true);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setStrokeJoin(Paint.Join.BEVEL);
        mTextBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextBgPaint.setColor(mTextBgColor);
        mTextBgPaint.setStrokeWidth(DimensionUtils.dip2Px(getContext(), 2));
        int padding = DimensionUtils.dip2Px(getContext(), 5);
        // mLabelDrawer is still null here because it is created two lines below, so the overridden
        // setPadding passes these values through unchanged. The bottom padding reuses the top
        // value. At density 2, 5dp gives 10 px left and right.
        setPadding(padding, getPaddingTop(), padding, getPaddingTop());
        mBindHandler = new MyBindableViewHandler<>(this);
        // This drawer has no label; initWithAttributeSet replaces it whenever an AttributeSet is
        // given.
        mLabelDrawer = new LabelDrawer();
        mLabelDrawer.setLabelSize(getPaint().getTextSize());
        textDrawer = new TextDrawer(getContext());
    }

    /**
     * Must run after init, because it uses mBindHandler, mTextBgRadius, mTextBgColor and
     * mTextBgPaint set there; the current radius and color serve as defaults for missing
     * attributes.
     */
    private void initWithAttributeSet(AttributeSet attrs) {
        mBindHandler.initWithTypedArray(getResources(), attrs);
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.PropertyView);
        isEditable = a.getBoolean(R.styleable.PropertyView_editable, true);
        String label = a.getString(R.styleable.PropertyView_labelText);
        int labelColor = a.getColor(R.styleable.PropertyView_labelTextColor, DEFAULT_LABEL_COLOR);
        int weight = a.getInt(R.styleable.PropertyView_labelWeight, -1);
        int labelPaddingLeft = (int) a.getDimension(R.styleable.PropertyView_labelPaddingLeft, 0.0f);
        int labelMarginRight = (int) a.getDimension(R.styleable.PropertyView_labelMarginRight, 0.0f);
        mTextBgRadius = a.getDimension(R.styleable.PropertyView_radius, mTextBgRadius);
        mTextBgColor = a.getColor(R.styleable.PropertyView_textBgColor, mTextBgColor);
        // marginBetweenLabelText, when present, overrides labelMarginRight; otherwise the
        // labelMarginRight value stays.
        labelMarginRight = (int) a.getDimension(R.styleable.PropertyView_marginBetweenLabelText, labelMarginRight);
        drawTextBg = a.getBoolean(R.styleable.PropertyView_drawTextBg, false);
        isLabelAlignRight = a.getBoolean(R.styleable.PropertyView_labelAlignRight, false);
        mTextBgPaint.setColor(mTextBgColor);
        a.recycle();
        // Only the listener is cleared; mKeyListener keeps the original so setEditable(true) can
        // bring it back.
        if (!isEditable) {
            setKeyListener(null);
        }
        // hasColon is still at its default false during construction, so here the label is kept as
        // written.
        if (!TextUtils.isEmpty(label)) {
            label = label + (hasColon ? "：" : "");
        }
        final String att_back = "background";
        // Reads the raw android:background attribute; when it is absent, the background becomes
        // transparent and the padding is reapplied through the overridden setPadding, with the
        // left value on both sides and the top value on both vertical sides.
        String back = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", att_back);
        if (TextUtils.isEmpty(back)) {
            int paddingLeft = getPaddingLeft(), paddingTop = getPaddingTop();
            setBackgroundColor(0x00000000);
            setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        }
        mLabelDrawer = new LabelDrawer(label);
        mLabelDrawer.setLabelSize(getPaint().getTextSize());
        mLabelDrawer.setLableTextColor(labelColor);
        mLabelDrawer.setLabelWeight(weight);
        mLabelDrawer.setLabelPaddingLeft(labelPaddingLeft);
        mLabelDrawer.setLabelMarginRight(labelMarginRight);
        mLabelDrawer.setHorizontalAlignRight(isLabelAlignRight);
    }

    public void setLabel(String label) {
        // The colon is appended only if setColonAuto(true) was called before this call; later
        // calls to setColonAuto do not change an existing label.
        mLabelDrawer.setLabel(label + (hasColon ? "：" : ""));
    }

    public void setLableTextColor(int color) {
        this.mLabelDrawer.setLableTextColor(color);
    }

    public void setLabelWeight(int weight) {
        // Weights above 50 are capped, so 80 becomes 50; zero and negative values pass through
        // unchanged.
        if (weight > 50) {
            weight = 50;
        }
        this.mLabelDrawer.setLabelWeight(weight);
    }

    public void setLabelPaddingLeft(int weight) {
        this.mLabelDrawer.setLabelPaddingLeft(weight);
    }

    public void setLabelMarginRight(int weight) {
        this.mLabelDrawer.setLabelMarginRight(weight);
    }

    public void setTextBgColor(int color) {
        this.mTextBgColor = color;
        mTextBgPaint.setColor(color);
    }

    public void setTextBgRadius(int radius) {
        // The new radius is used at the next draw; no redraw is requested here.
        this.mTextBgRadius = radius;
    }

    public void setEditable(boolean b) {
        isEditable = b;
        if (b) {
            setKeyListener(mKeyListener);
        } else {
            setKeyListener(null);
        }
    }

    @Override
    public String getLabelText() {
        String label = mLabelDrawer.getLabel();
        // Removes one trailing ASCII or full-width colon, so "Name：" gives "Name"; a null label is
        // returned as null.
        if (label != null && (label.endsWith(":") || label.endsWith("："))) {
            label = label.substring(0, label.length() - 1);
        }
        return label;
    }

    public void setDrawTextBg(boolean drawTextBg) {
        this.drawTextBg = drawTextBg;
    }

    /**
     * 右对齐
     * 默认：左对齐
     *
     * @param isAlignRight
     */
    public void setHorizontalAlignRight(boolean isAlignRight) {
        mLabelDrawer.setHorizontalAlignRight(isAlignRight);
    }

    /**
     * true  自动添加冒号
     * false  自动不添加冒号
     * 默认：false
     *
     * @param hasColon
     */
    public void setColonAuto(boolean hasColon) {
        this.hasColon = hasColon;
    }

    /**
     * 垂直居中
     *
     * @param isAlignCenter
     */
    public void setLabelAlignVerticalCenter(boolean isAlignCenter) {
        mLabelDrawer.setLabelAlignVerticalCenter(isAlignCenter);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        //mLabelDrawer可能为空，这是因为Java调用构造函数的顺序造成的
        if (mLabelDrawer != null) {
            // Label orientation decides which side gets the extra space. For a horizontal label,
            // left 10 with an original padding left of 120 becomes 130; otherwise the top padding
            // grows instead.
            if (mLabelDrawer.getLabelOrientation() == LinearLayout.HORIZONTAL) {
                super.setPadding(left + mLabelDrawer.getOriginalPaddingLeft(), top, right, bottom);
            } else {
                super.setPadding(left, top + mLabelDrawer.getOriginalPaddingTop(), right, bottom);
            }
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }


    public LabelDrawer getLabelDrawer() {
        return mLabelDrawer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The label decides a minimum height. The value returned by calculateAvailableWidth is
        // subtracted from the measured width to give the text's wrap width: 600 measured minus 200
        // gives 400.
        int height = mLabelDrawer.measureLabel(this, getMeasuredWidth(), getMeasuredHeight());
        int width = mLabelDrawer.calculateAvailableWidth(getMeasuredWidth());
        //自适应高度，顶掉上一行
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        textDrawer.text(getText().toString())
                .textSize(getPaint().getTextSize())
                .availableWidth(getMeasuredWidth() - width);

        textDrawer.measure();

        // Vertical padding is added to the wrapped text height: 40 + 10 + 10 = 60. If the label
        // measured 80, the view becomes 80 high; the width is kept.
        int textHeight = textDrawer.getMeasureHeight() + getPaddingTop() + getPaddingBottom();
        int mHeight = Math.max(height, textHeight);
        setMeasuredDimension(getMeasuredWidth(), mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the background goes under the text, and the label is drawn last so it
        // sits on top.
        if (drawTextBg) {
            drawTextBackground(canvas);
        }
        super.onDraw(canvas);
        mLabelDrawer.drawLabel(canvas);
    }


    private void drawTextBackground(Canvas canvas) {
        canvas.save();
        canvas.restore();
        if (mLabelDrawer.getLabelOrientation() == LinearLayout.HORIZONTAL) {
            // The rectangle starts at the difference between the drawer's adjusted and original
            // padding, measured from the left edge for a horizontal label and from the top edge
            // otherwise. For example, 130 - 10 = 120.
            int offset = mLabelDrawer.getAdjustedPadding() - mLabelDrawer.getOriginalPaddingLeft();
            mTextBgBound.set(offset, 0, getMeasuredWidth(), getMeasuredHeight());
        } else {
            int offset = mLabelDrawer.getAdjustedPadding() - mLabelDrawer.getOriginalPaddingTop();
            mTextBgBound.set(0, offset, getMeasuredWidth(), getMeasuredHeight());
        }
        // When the view is enabled and focused, an outline in the primary color replaces the fill.
        // The stroke is 2dp wide and centred on the edge, so the 1dp inset keeps it inside the
        // view. Both branches set the color and style, so each draw starts from a known paint
        // state.
        if (isEnabled() && isFocused()) {
            mTextBgPaint.setColor(getResources().getColor(com.alrolix.supervise.gty.special201806.R.color.colorPrimary));
            mTextBgPaint.setStyle(Paint.Style.STROKE);
            int padding = DimensionUtils.dip2Px(getContext(), 1);
            mTextBgBound.set(mTextBgBound.left + padding, mTextBgBound.top + padding,
                    mTextBgBound.right - padding, mTextBgBound.bottom - padding);
        } else {
            mTextBgPaint.setColor(mTextBgColor);
            mTextBgPaint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(mTextBgBound, mTextBgRadius, mTextBgRadius, mTextBgPaint);
    }

    @Override
    public void setField(String field) {
        mBindHandler.setField(field);
    }


    @Override
    public void setEmptyMsg(String msg) {
        // The interface's empty message is stored as the handler's not-empty message.
        mBindHandler.setNotEmptyMsg(msg);
    }

    @Override
    public void setBindValue(String value) {
        // The bound value becomes the displayed text directly, and getBindValue reads it back from
        // the text.
        setText(value);
    }

    @Override
    public String getBindValue() {
        return getText().toString();
    }


    @Override
    public BindableViewHandler getBindHandler() {
        return mBindHandler;
    }
}
