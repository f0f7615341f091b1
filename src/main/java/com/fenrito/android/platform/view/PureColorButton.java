/*
 * Draws a button whose background is a solid colour painted in onDraw rather than by a View
 * background, switching between normal, pressed and disabled colours. Colours, an optional
 * background drawable and the corner radii come from the custom PureColorButton XML attributes in
 * initDrawMaterial, or from the setters. onMeasure sizes the inset rectangle used for the
 * uniform-radius case. onDraw draws either that rounded rectangle or a path with per-corner radii,
 * centres any bitmap background, then shifts the canvas so a left or top compound drawable and the
 * text sit centred together. onTouchEvent and setEnabled change bgColor, which is the colour
 * onDraw reads.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.fenrito.android.platform.R;

/**
 * 按钮控件，自定义按钮的{@link PureColorButton#setBgDrawable(Drawable) 背景}和
 * {@link PureColorButton#setPressColor(int) 按下的色值}，并且可以修改按钮的
 * {@link PureColorButton#setRadiusAll(float, float, float, float) 4个角的圆角半径}<br>
 * 所有的修改都需要借助布局，不过也可以借助代码实现
 */
public class PureColorButton extends Button {

    private Drawable mBgDrawable;
    /**
     * Bitmap drawn centred in onDraw, taken from mBgDrawable when that is a BitmapDrawable.
     */
    private Bitmap mBgImage;

    /**
     * Colour onDraw fills with, set from normalColor, pressColor or disableColor by touch and
     * enabled changes; both constructors replace these Color.BLUE initialisers in
     * initDrawMaterial.
     */
    int bgColor = Color.BLUE;
    int disableColor = Color.BLUE;
    int normalColor = Color.BLUE;
    int pressColor = Color.BLUE;
    Paint mPaint = null;
    RectF mBgColorRect;
    Path mPath = null;
    /**
     * Uniform corner radius in px, used only when the four per-corner radii sum to zero or less;
     * defaults to 3dp.
     */
    float mRadius;
    /**
     * Per-corner radii in px; any positive sum switches onDraw to path drawing, where each
     * non-zero corner is rounded and zero corners stay square.
     */
    float topLeftRadius;
    float topRightRadius;
    float bottomLeftRadius;
    float bottomRightRadius;

    public PureColorButton(Context context) {
        super(context);
        initDrawMaterial(null);
    }

    public PureColorButton(Context context, AttributeSet attr) {
        super(context, attr);
        initDrawMaterial(attr);
    }

    /**
     * 设置按钮的背景色
     *
     * @param bgColor
     */
    public void setBgColor(int bgColor) {
        // Updates normalColor too, so releasing a press returns to this colour.
        this.bgColor = bgColor;
        this.normalColor = bgColor;
        invalidate();
    }

    /**
     * 设置按钮按下去的颜色
     *
     * @param pressColor
     */
    public void setPressColor(int pressColor) {
        // Used from the next ACTION_DOWN; no redraw is requested here.
        this.pressColor = pressColor;
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Stores the drawable for onDraw instead of passing it on to View, and onDraw draws it
        // only if it is a BitmapDrawable.
        this.mBgDrawable = d;
    }

    /**
     * 设置按钮为disabled时的颜色
     */
    public void setDisableColr(int disableColor) {
        this.disableColor = disableColor;
    }

    /**
     * 设置按钮的4个圆角的半径，单位是px
     * @param radius
     */
    public void setRadius(float radius) {
        // Like the other radius setters below, this only stores the value, which shows at the next
        // redraw.
        mRadius = radius;
    }

    /**
     * 设置按钮的背景Drawable图片
     * @param bgDrawable
     */
    public void setBgDrawable(Drawable bgDrawable) {
        this.mBgDrawable = bgDrawable;
    }

    private void initDrawMaterial(AttributeSet attr) {
        // The View background is cleared so only what onDraw paints shows.
        setBackgroundColor(Color.TRANSPARENT);
        this.normalColor = 0xff999999;
        this.disableColor = 0xffcccccc;
        this.pressColor = 0xff666666;
        // 3dp converted to px, e.g. 6px at density 2.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        topLeftRadius = 0f;
        topRightRadius = 0f;
        bottomLeftRadius = 0f;
        bottomRightRadius = 0f;

        // 从资源中获取
        if (attr != null) {
            TypedArray typed = getContext().obtainStyledAttributes(attr,
                    R.styleable.PureColorButton);
            // Each attribute falls back to the default set just above when it is absent;
            // per-corner radii fall back to 0.
            normalColor = typed.getColor(R.styleable.PureColorButton_backgroundColor, this.normalColor);
            pressColor = typed.getColor( R.styleable.PureColorButton_pressColor, this.pressColor);
            disableColor = typed.getColor( R.styleable.PureColorButton_disableColor, this.disableColor);
            mBgDrawable = typed.getDrawable( R.styleable.PureColorButton_backgroundDrawable);
            mRadius = typed.getDimension(R.styleable.PureColorButton_radius, this.mRadius);
            topLeftRadius = typed.getDimension(R.styleable.PureColorButton_topLeftRadius, 0);
            topRightRadius = typed.getDimension(R.styleable.PureColorButton_topRightRadius, 0);
            bottomLeftRadius = typed.getDimension(R.styleable.PureColorButton_bottomLeftRadius, 0);
            bottomRightRadius = typed.getDimension(R.styleable.PureColorButton_bottomRightRadius, 0);
            typed.recycle();
        }
        this.bgColor = this.normalColor;
        // Covers a view that already starts disabled, since this runs after the superclass
        // constructor.
        if (!isEnabled()) {
            bgColor = this.disableColor;
        }

        mBgColorRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        mPath = new Path();
    }

    /**
     * 设置控件左上角的圆角半径
     * @param radius
     */
    public void setTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
    }

    /**
     * 设置控件右上角的圆角半径
     * @param radius
     */
    public void setTopRightRadius(float radius) {
        this.topRightRadius = radius;
    }

    /**
     * 设置控件左下角的圆角半径
     * @param radius
     */
    public void setBottomLeftRadius(float radius) {
        this.bottomLeftRadius = radius;
    }

    /**
     * 设置控件右下角的圆角半径
     * @param radius
     */
    public void setBottomRightRadius(float radius) {
        this.bottomRightRadius = radius;
    }

    /**
     * 设置控件4个圆角的半径
     * @param topLeft
     * @param topRight
     * @param bottomLeft
     * @param bottomRight
     */
    public void setRadiusAll(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Inset by 1px on each side, e.g. a 200x80 measure gives (1,1,199,79); used only for the
        // uniform-radius rounded rectangle.
        mBgColorRect.set(1, 1, getMeasuredWidth() - 1,
                getMeasuredHeight() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // restoreToCount at the end undoes every save made below, including those in
        // translateDrawableToCenter and drawCorners, so translations don't carry over to later
        // draws.
        final int saveCount = canvas.getSaveCount();
        mPaint.setColor(bgColor);

        // Example: radii 10,0,0,0 sum to 10, so only the top-left corner is rounded; all zero
        // falls back to drawRoundRect with mRadius on all four corners.
        if (topLeftRadius + topRightRadius + bottomLeftRadius + bottomRightRadius > 0) {
            joinCornersPointsLine(canvas);
            canvas.drawPath(mPath, mPaint);
            drawCorners(canvas);
        } else {
            canvas.drawRoundRect(mBgColorRect, mRadius, mRadius, mPaint);
        }
        canvas.save();
        if (mBgDrawable != null) {
            if (mBgDrawable instanceof BitmapDrawable) {
                mBgImage = ((BitmapDrawable) mBgDrawable).getBitmap();
            }

        }
        if (mBgImage != null) {
            // Centres the bitmap in the measured size, e.g. width 200 and bitmap width 64 give
            // left 68; it is drawn with mPaint, including its SRC_ATOP transfer mode.
            int left = this.getMeasuredWidth()/2 - mBgImage.getWidth()/2;
            int top  = this.getMeasuredHeight()/2 - mBgImage.getHeight()/2;
            canvas.drawBitmap(mBgImage, left, top, mPaint);
        }
        // super.onDraw draws the text and compound drawables under this translation.
        translateDrawableToCenter(canvas);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 把Drawable定位到中间
     * @param canvas
     */
    private void translateDrawableToCenter(Canvas canvas) {
        // Not restored here; onDraw's restoreToCount undoes it.
        canvas.save();
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Order is left, top, right, bottom; only left and top change the canvas, and if both
            // are present both shifts apply and the top rule sets the gravity last.
            Drawable left = drawables[0];
            Drawable top = drawables[1];
            Drawable right = drawables[2];
            Drawable bottom = drawables[3];
            // left drawable
            translateLeftDrawable(canvas, left);
            // top drawable
            translateTopDrawable(canvas, top);
            // right drawable TODO 不起作用
            translateRightDrawable(canvas, right);
            // bottom drawable TODO 不起作用
            translateBottomDrawable(canvas, bottom);
        }
    }

    private void translateBottomDrawable(Canvas canvas, Drawable bottom) {
    }

    private void translateLeftDrawable(Canvas canvas, Drawable left) {
        if (left != null) {
            String text = getText().toString();
            float textWidth = getPaint().measureText(text);
            int padding = getCompoundDrawablePadding();
            textWidth += left.getIntrinsicWidth();
            textWidth += padding;
            // Centres the icon, padding and text as one block. For example, width 300, text 100,
            // icon 40 and padding 10 give a shift of 75. Gravity is forced to LEFT so the text sits
            // beside the icon and the translation alone centres it horizontally.
            canvas.translate((getWidth() - textWidth) / 2, 0);
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    private void translateTopDrawable(Canvas canvas, Drawable top) {
        if (top != null) {
            // Block height is line count times line height plus icon height, compound padding and
            // a fixed 10dp. Example: 1 line of 40px, icon 48, padding 8 and 10dp = 20px at density
            // 2 give 116; with height 200 the canvas moves down 42, and gravity TOP lets this
            // shift alone centre it.
            float textHeight = getLineCount();
            textHeight *= getLineHeight();
            textHeight += top.getIntrinsicHeight();
            float space = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                            .getDisplayMetrics());
            int padding = getCompoundDrawablePadding();
            textHeight += padding;
            textHeight += space;
            canvas.translate(0, (getHeight() - textHeight) / 2);
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    private void translateRightDrawable(Canvas canvas, Drawable right) {
    }

    private void joinCornersPointsLine(Canvas canvas) {
        // Traces the outline clockwise from (0,0). At each corner with a non-zero radius r it
        // steps in around an r by r square, e.g. (0,0)→(0,r)→(r,r)→(r,0) at top-left, so the
        // filled shape leaves that square empty; the path closes implicitly when filled.
        mPath.reset();
        mPath.moveTo(0, 0);
        if (topLeftRadius != 0) {
            mPath.lineTo(0, topLeftRadius);
            mPath.lineTo(topLeftRadius, topLeftRadius);
            mPath.lineTo(topLeftRadius, 0);
        } else {
            mPath.lineTo(0, 0);
        }
        if (topRightRadius != 0) {
            float beginX = (getMeasuredWidth() - topRightRadius);
            float endX = getMeasuredWidth();
            float endY = topRightRadius;
            mPath.lineTo(beginX, 0);
            mPath.lineTo(beginX, endY);
            mPath.lineTo(endX, endY);
        } else {
            mPath.lineTo(getMeasuredWidth(), 0);
        }
        if (bottomRightRadius != 0) {
            float beginX = getMeasuredWidth() - bottomRightRadius;
            float beginY = getMeasuredHeight() - bottomRightRadius;
            float endX = getMeasuredWidth();
            float endY = getMeasuredHeight();
            mPath.lineTo(endX, beginY);
            mPath.lineTo(beginX, beginY);
            mPath.lineTo(beginX, endY);
        } else {
            mPath.lineTo(getMeasuredWidth(), getMeasuredHeight());
        }
        if (bottomLeftRadius != 0) {
            float beginY = getMeasuredHeight() - bottomLeftRadius;
            float beginX = bottomLeftRadius;
            float endY = getMeasuredHeight();
            mPath.lineTo(beginX, endY);
            mPath.lineTo(beginX, beginY);
            mPath.lineTo(0, beginY);
        } else {
            mPath.lineTo(0, getMeasuredHeight());
        }

    }

    private void drawCorners(Canvas canvas) {
        // Reuses mPath, so it must run after the outline is drawn. For each rounded corner it adds
        // a full circle of radius r centred r in from both edges, which fills that corner's square
        // with a quarter-circle, e.g. width 200 and top-right r 12 give centre (188,12).
        mPath.reset();
        if (topLeftRadius != 0) {
            addTopLeftPath(canvas, mPaint, topLeftRadius);
        }
        if (topRightRadius != 0) {
            addTopRight(canvas, mPaint, topRightRadius);
        }
        if (bottomLeftRadius != 0) {
            addBottomLeft(canvas, mPaint, bottomLeftRadius);
        }
        if (bottomRightRadius != 0) {
            addBottomRight(canvas, mPaint, bottomRightRadius);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.save();
    }

    private void addTopLeftPath(Canvas canvas, Paint paint, float topLeftRadius) {
        mPath.addCircle(topLeftRadius, topLeftRadius, topLeftRadius,
                Path.Direction.CCW);
    }

    private void addTopRight(Canvas canvas, Paint paint, float topRightRadius) {
        float cx = getMeasuredWidth() - topRightRadius;
        float cy = topRightRadius;
        mPath.addCircle(cx, cy, topRightRadius, Path.Direction.CCW);
    }

    private void addBottomLeft(Canvas canvas, Paint paint, float radius) {
        float cx = radius;
        float cy = (getMeasuredHeight() - radius);
        mPath.addCircle(cx, cy, radius, Path.Direction.CCW);
    }

    private void addBottomRight(Canvas canvas, Paint paint, float radius) {
        float cx = (getMeasuredWidth() - radius);
        float cy = (getMeasuredHeight() - radius);
        mPath.addCircle(cx, cy, radius, Path.Direction.CCW);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or non-clickable buttons keep their colour and skip the press handling.
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // The pressed colour holds through ACTION_MOVE, even outside the bounds, until UP or
            // CANCEL restores normalColor.
            case MotionEvent.ACTION_DOWN:
                bgColor = pressColor;
                break;
            case MotionEvent.ACTION_CANCEL:
                bgColor = normalColor;
                break;
            case MotionEvent.ACTION_UP:
                bgColor = normalColor;
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so onEnableChanged reads the new state through isEnabled.
        super.setEnabled(enabled);
        onEnableChanged();
    }

    private void onEnableChanged() {
        // Only sets bgColor; it does not request a redraw itself.
        if (isEnabled()) {
            bgColor = normalColor;
        } else {
            bgColor = disableColor;
        }
    }

}
