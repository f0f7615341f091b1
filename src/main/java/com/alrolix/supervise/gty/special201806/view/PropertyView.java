/*
 * An EditText that shows a label drawn by LabelDrawer, can draw a rounded background behind its
 * text, and is bound to a record field through a BindableViewHandler whose bind value is simply
 * the edit text. init() runs in every constructor, but XML attributes are read only by the
 * two-argument constructor. The label drawer takes part in layout: setPadding moves the text past
 * the label, onMeasure lets the drawer set the height, and onDraw paints the background, then the
 * text, then the label.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;
import com.fenrito.android.platform.view.LabelDrawer;

/**
 * 属性展示控件
 */
public class PropertyView extends AppCompatEditText implements IBindableView, ILabelView {


    /**
     * 某一属性需要展示的标签
     */
    public static final String KEY_LABEL = "LABEL";
    /**
     * 某一标签对应的记录表中的字段名称
     */
    public static final String KEY_VALUE = "VALUE";
    private static final int DEFAULT_LABEL_COLOR=0xff666666;
    protected BindableViewHandler mBindHandler;
    private boolean drawTextBg = false;
    private int mTextBgColor;
    private float mTextBgRadius;
    /**
     * The original key listener is saved so setEditable(true) can restore it after it has been set
     * to null.
     */
    private KeyListener mKeyListener;
    private boolean isEditable = true;
    private boolean isLabelAlignRight=false;
    private LabelDrawer mLabelDrawer;

    /**
     * Checked only when a label is set; it is still false while XML attributes are read, so only
     * setLabel calls made after setColonAuto(true) add the colon.
     */
    private boolean hasColon = false;


    public PropertyView(Context context) {
        super(context);
        init();
    }

    public PropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initWithAttributeSet(attrs);
    }


    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 移除垂直滚动条,初始化背景画笔、内边距与标签绘制器
     */
    private void init() {
        setVerticalScrollBarEnabled(false);
        mKeyListener = getKeyListener();
        // The default corner radius is 3dp; the radius attribute can replace it.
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

        int itemPadding= DimensionUtils.dip2Px(getContext(), 5);
        // Horizontal padding becomes 5dp and bottom takes the top value; this goes through the
        // overridden setPadding, which adds the label offset.
        setPadding(itemPadding, getPaddingTop(), itemPadding, getPaddingTop());
        //填充对象
        mBindHandler = new BindableViewHandler(this);
        mLabelDrawer=new LabelDrawer();
        mLabelDrawer.setLabelSize(getPaint().getTextSize());
    }

    /**
     * 从Xml属性中取值
     *
     * @param attrs
     */
    private void initWithAttributeSet(AttributeSet attrs) {
        // The handler reads its own binding attributes before the view's own styleable set.
        mBindHandler.initWithTypedArray(getResources(), attrs);
        // marginBetweenLabelText, when present, overrides labelMarginRight.
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.MyPropertyView);
        isEditable = a.getBoolean(R.styleable.MyPropertyView_editable, true);
        String labelText = a.getString(R.styleable.MyPropertyView_labelText);
        int labelTextColor = a.getColor(R.styleable.MyPropertyView_labelTextColor, DEFAULT_LABEL_COLOR);
        int labelTextWeight = a.getInt(R.styleable.MyPropertyView_labelWeight, -1);
        int labelPaddingLeft= (int) a.getDimension(R.styleable.MyPropertyView_labelPaddingLeft, 0);
        int labelMarginRight= (int) a.getDimension(R.styleable.MyPropertyView_labelMarginRight, 0);
        mTextBgRadius = a.getDimension(R.styleable.MyPropertyView_radius, mTextBgRadius);
        mTextBgColor = a.getColor(R.styleable.MyPropertyView_textBgColor, mTextBgColor);
        labelMarginRight=(int)a.getDimension(R.styleable.MyPropertyView_marginBetweenLabelText,labelMarginRight);
        drawTextBg = a.getBoolean(R.styleable.MyPropertyView_drawTextBg, false);
        isLabelAlignRight = a.getBoolean(R.styleable.MyPropertyView_labelAlignRight, false);
        boolean labelAlignVerticalCenter=a.getBoolean(R.styleable.MyPropertyView_labelAlignVerticalCenter,false);
        // The paint colour set in init is replaced by any colour given in XML.
        mTextBgPaint.setColor(mTextBgColor);
        a.recycle();
        if (!isEditable) {
            setKeyListener(null);
        }
        if (!TextUtils.isEmpty(labelText)) {
            // Appends a full-width colon when hasColon is set.
            labelText += hasColon ? "：" : "";

        }
        // Only the raw android:background attribute in the XML is checked; a background that comes
        // from a style or theme is not seen here.
        String bgString = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
        //如果未指定背景,则将背景设为透明
        if (TextUtils.isEmpty(bgString)) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            setBackgroundColor(0x00000000);
            // Right padding is set equal to left and bottom equal to top, so the padding stays
            // symmetric after the background is replaced.
            setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        }
        // Replaces the drawer made in init with one that carries the XML label, sized to the
        // current text size.
        mLabelDrawer=new LabelDrawer(labelText);
        mLabelDrawer.setLabelSize(getPaint().getTextSize());
        mLabelDrawer.setLableTextColor(labelTextColor);
        mLabelDrawer.setLabelWeight(labelTextWeight);
        mLabelDrawer.setLabelPaddingLeft(labelPaddingLeft);
        mLabelDrawer.setLabelMarginRight(labelMarginRight);
        mLabelDrawer.setHorizontalAlignRight(isLabelAlignRight);
        mLabelDrawer.setLabelAlignVerticalCenter(labelAlignVerticalCenter);
    }

    public void setLabel(String labelText) {
        labelText += hasColon ? "：" : "";
        mLabelDrawer.setLabel(labelText);
    }
    public void setLableTextColor(int color) {
        mLabelDrawer.setLableTextColor(color);
    }

    public void setLabelWeight(int weight){
        // Weights above 50 are capped at 50; lower values pass through unchanged.
        weight=weight>50?50:weight;
        mLabelDrawer.setLabelWeight(weight);
    }

    public void setLabelPaddingLeft(int paddingLeft) {
        mLabelDrawer.setLabelPaddingLeft(paddingLeft);
    }

    public void setLabelMarginRight(int marginRight) {
        mLabelDrawer.setLabelMarginRight(marginRight);
    }

    public void setTextBgColor(int mTextBgColor) {
        this.mTextBgColor = mTextBgColor;
        mTextBgPaint.setColor(mTextBgColor);
    }

    /**
     * No paint update is needed because the radius is passed to drawRoundRect on every draw.
     */
    public void setTextBgRadius(int mTextBgRadius) {
        this.mTextBgRadius = mTextBgRadius;
    }

    /**
     * 设置是否可编辑
     *
     * @param editable
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;
        if (editable) {
            setKeyListener(mKeyListener);
        } else {
            setKeyListener(null);
        }
    }

    /**
     * 获取标签文本,去除了末尾可能存在的冒号
     * @return 标签文本(去除冒号)
     */
    @Override
    public String getLabelText(){
        String labelText=mLabelDrawer.getLabel();
        if(labelText!=null){
            // Strips a single trailing ASCII or full-width colon.
            if(labelText.endsWith(":") || labelText.endsWith("：")){
                labelText=labelText.substring(0,labelText.length()-1);
            }
        }
        return labelText;
    }

    public void setDrawTextBg(boolean isDraw) {
        this.drawTextBg = isDraw;
    }

    public void setHorizontalAlignRight(boolean isHorizontalalignRight){
        mLabelDrawer.setHorizontalAlignRight(isHorizontalalignRight);
    }

    public void setColonAuto(boolean colon) {
        this.hasColon = colon;
    }

    public void setLabelAlignVerticalCenter(boolean isLabelAlignVerticalCenter) {
        mLabelDrawer.setLabelAlignVerticalCenter(isLabelAlignVerticalCenter);
    }


    //重写方法
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // mLabelDrawer is null until init runs, so any padding set before then is passed through
        // unchanged.
        if(mLabelDrawer!=null){
            // 区分标签方向
            if (mLabelDrawer.getLabelOrientation() == LabelDrawer.ORIENTATION_HORIZONTAL) {
                // For a horizontal label, the drawer's left offset is added to the left padding;
                // otherwise its top offset is added to the top padding.
                super.setPadding(left + mLabelDrawer.getOriginalPaddingLeft(), top, right, bottom);
            } else {
                super.setPadding(left, top + mLabelDrawer.getOriginalPaddingTop(), right, bottom);
            }
        }else {
            super.setPadding(left, top, right, bottom);
        }
    }

    public LabelDrawer getLabelDrawer(){
        return mLabelDrawer;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width stays as measured by EditText; the drawer decides the final height from the
        // measured size.
        int measureHeight = mLabelDrawer.measureLabel(this,getMeasuredWidth(),getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), measureHeight);
    }

    RectF mTextBgBound = null;
    Paint mTextBgPaint = null;


    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted before super.onDraw so the text lies on top of it, and the
        // label is drawn last.
        if (drawTextBg) {
            drawTextBackground(canvas);
        }
        super.onDraw(canvas);
        mLabelDrawer.drawLabel(canvas);
    }

    /**
     * 绘制文本背景色
     *
     * @param canvas
     */
    private void drawTextBackground(Canvas canvas) {
        canvas.save();
        canvas.restore();
        if (mLabelDrawer.getLabelOrientation() == LabelDrawer.ORIENTATION_HORIZONTAL) {
            // The background starts where the text area begins, at the adjusted padding minus the
            // drawer's original offset.
            mTextBgBound.set(mLabelDrawer.getAdjustedPadding() - mLabelDrawer.getOriginalPaddingLeft(), 0, getMeasuredWidth(), getMeasuredHeight());
        } else {
            int disY = mLabelDrawer.getAdjustedPadding() - mLabelDrawer.getOriginalPaddingTop();
            mTextBgBound.set(0, disY, getMeasuredWidth(), getMeasuredHeight());
        }
        // The shared paint is reset on every draw. When focused, the rectangle is inset by 1dp so
        // that the 2dp stroke, which is centred on the edge, stays inside the view.
        if (isEnabled() && isFocused()) {
            mTextBgPaint.setColor(getResources().getColor(R.color.colorPrimary));
            mTextBgPaint.setStyle(Paint.Style.STROKE);
            int less=DimensionUtils.dip2Px(getContext(), 1);
            mTextBgBound.set(mTextBgBound.left+less, mTextBgBound.top+less, mTextBgBound.right-less, mTextBgBound.bottom-less);
        } else {
            mTextBgPaint.setColor(mTextBgColor);
            mTextBgPaint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(mTextBgBound, mTextBgRadius, mTextBgRadius, mTextBgPaint);
    }

    @Override
    public void setField(String dbField) {
        mBindHandler.setField(dbField);
    }

    @Override
    public void setEmptyMsg(String emptyMsg) {
        mBindHandler.setNotEmptyMsg(emptyMsg);
    }

    @Override
    public void setBindValue(String s) {
        setText(s);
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
