/*
 * Records handwriting one word at a time. The live stroke is drawn as a path and committed to an
 * offscreen bitmap on finger up, after which an 800 ms timer fires mWordFinished unless a new
 * stroke starts first. The timer calls the listener, which can take the bitmap through
 * getZoomOutBitmap, and then clears the view. The bitmap and canvas exist only after the first
 * non-zero size, and touches are ignored until then.
 */
package com.alrolix.supervise.gty.special201806.view.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 手写区域: 手指抬起后一段时间内不再落笔, 视为写完一个字: 通知 {@link OnFingerUpListener}
 * (监听者此时用 {@link #getZoomOutBitmap()} 取走这个字), 然后清空画板准备写下一个字。
 */
public class SimpleSignView extends View implements ISignatureView {
    // 抬笔后等待下一笔的时间, 超过即认为一个字写完
    private static final long WORD_FINISH_DELAY = 800;

    private final Paint mPaint;
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    // 是否已有笔迹
    private boolean mHasStroke;
    private float mLastX;
    private float mLastY;
    private int mScaleFactor = 1;
    private OnFingerUpListener mFingerUpListener;

    /**
     * The listener runs before clear(), so the strokes are still in mBitmap when it asks for them.
     */
    private final Runnable mWordFinished = new Runnable() {
        @Override
        public void run() {
            if (mFingerUpListener != null) {
                mFingerUpListener.onFingerUp();
            }
            clear();
        }
    };

    public SimpleSignView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DimensionUtils.dip2Px(context, 8));
    }

    /**
     * {@link #getZoomOutBitmap()} 按该倍数缩小
     */
    @Override
    public void setScaleFactor(int value) {
        // Values below 1 become 1, which keeps the division in getZoomOutBitmap from dividing by
        // zero.
        mScaleFactor = Math.max(1, value);
    }

    @Override
    public Paint getPaint() {
        return mPaint;
    }

    @Override
    public void clear() {
        // Cancelling the pending timer stops a word-finished callback from firing after a manual
        // clear.
        removeCallbacks(mWordFinished);
        mPath.reset();
        mHasStroke = false;
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /**
     * 当前笔迹按缩放倍数缩小后的新图片(透明底, 由调用者回收); 没有笔迹时为null
     */
    @Override
    public Bitmap getZoomOutBitmap() {
        if (!mHasStroke || mBitmap == null) {
            return null;
        }
        // Example: a 400 by 300 bitmap with factor 4 gives 100 by 75; the floor of 1 keeps very
        // small views from asking for a zero size.
        int width = Math.max(1, mBitmap.getWidth() / mScaleFactor);
        int height = Math.max(1, mBitmap.getHeight() / mScaleFactor);
        return Bitmap.createScaledBitmap(mBitmap, width, height, true);
    }

    public void setFingerUpListener(OnFingerUpListener listener) {
        mFingerUpListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // The new bitmap receives the old strokes at its top-left corner, and the old bitmap is
        // then recycled; strokes outside a shrunken size are lost.
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke within the delay cancels the timer, so it joins the current word
                // instead of starting a new one.
                removeCallbacks(mWordFinished);
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint is the end, which
                // smooths the line: last point (10,10) and new point (20,30) curve to (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                // The path is committed to the bitmap before the reset, so the stroke stays
                // visible after the path is emptied.
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                mHasStroke = true;
                postDelayed(mWordFinished, WORD_FINISH_DELAY);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without committing it or starting the
                // timer.
                mPath.reset();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
