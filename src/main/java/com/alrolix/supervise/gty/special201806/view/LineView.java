/*
 * Draws one anti-aliased 1dp line across a view whose width is fixed at 6dp.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 从右上到左下绘制斜线的View
 */
public class LineView extends View {

	private int width;
	private Paint paint;
	
	public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineView(Context context) {
		// This constructor skips init, so width stays 0 and paint stays null.
		super(context);
	}

	
	private void init(){
		width = DimensionUtils.dip2Px(getContext(),6);
		float stroke = DimensionUtils.dip2Px(getContext(),1) * 1.0f;
		/**
		 * 初始化画笔属性
		 */
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#FFEDED"));
		paint.setStrokeWidth(stroke);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width ignores the parent's spec and is always 6dp. The height takes the spec's size
		// whatever its mode, so a wrap_content height fills the space the parent offers.
		setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// Runs from (width, 0) to (0, height), that is from the top-right corner to the
		// bottom-left.
		canvas.drawLine(getWidth(),0,0,getHeight(),paint);
	}
}
