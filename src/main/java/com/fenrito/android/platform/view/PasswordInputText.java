/*
 * An EditText that masks its input as a password and shows a right-hand reveal icon only while it
 * has focus and holds text. Text changes and focus changes both decide whether the icon is
 * present. A tap released over the icon switches the text between masked and plain display. A
 * static shake animation and a trimmed-value getter are also provided.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class PasswordInputText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {

	private Drawable mVisibleDrawable;
	/**
	 * True while the text is shown unmasked; this is separate from whether the icon is on screen.
	 */
	private boolean visible = false;
	
	public PasswordInputText(Context context) {
		super(context);
		this.init();
	}
	
	public PasswordInputText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}
	
	public PasswordInputText(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.init();
		
	}

	
	private void init() {
		// Only when the type is plain text (EditText's default when none is given), so a number or
		// password inputType from XML is left alone.
		if ((this.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == InputType.TYPE_CLASS_TEXT) {
			this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Index 2 is the right drawable from XML. It must be read before
		// setVisibleIconVisible(false) removes it, or the XML icon would be lost.
		this.mVisibleDrawable = this.getCompoundDrawables()[2];
		if(mVisibleDrawable==null){
			mVisibleDrawable=this.getResources().getDrawable(android.R.drawable.ic_menu_view);
		}
		// setCompoundDrawables draws using the drawable's own bounds, so they are set once here to
		// its intrinsic size.
		mVisibleDrawable.setBounds(0, 0, mVisibleDrawable.getIntrinsicWidth(),
				mVisibleDrawable.getIntrinsicHeight());
		// 默认设置不显示图标
		this.setVisibleIconVisible(false);
		// 设置焦点变化的监听
		this.setOnFocusChangeListener(this);
		// 设置文本内容变化的监听
		this.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
			
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.setVisibleIconVisible(s.length()>0);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.setVisibleIconVisible(getText().length() > 0);
		} else {
			this.setVisibleIconVisible(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 判断显示密码图标是否显示
		if (getCompoundDrawables()[2] != null) {
			// The hit zone is the icon's width just inside the right padding. For example, with
			// width 400, right padding 20 and a 48-wide icon, x must fall strictly between 332 and
			// 380.
			boolean isInnerWidth;
			isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - mVisibleDrawable
					.getIntrinsicWidth()))
					&& (event.getX() < (getWidth() - getPaddingRight()));
			// 判断触摸点是否在显示密码图标之内
			if(isInnerWidth){
				// The display is toggled only on release, so one tap flips it once. The event
				// still reaches super for normal cursor and focus handling.
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(visible){
						visible = false;
						this.setTransformationMethod(PasswordTransformationMethod.getInstance());
					} else {
						visible = true;
						this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					}
					
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	protected void setVisibleIconVisible(boolean visible) {
		Drawable rightIcon = visible ? mVisibleDrawable : null;
		this.setCompoundDrawables(this.getCompoundDrawables()[0],
				this.getCompoundDrawables()[1], rightIcon,
				this.getCompoundDrawables()[3]);
	}
	
	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	public static Animation shakeAnimation(int counts) {
		// The view moves 10 pixels to the right. CycleInterpolator(counts) swings it back and
		// forth counts times over 1000 ms, so 5 cycles take 200 ms each.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
	
	public String getFieldValue(){
		// Leading and trailing whitespace are removed.
		return this.getText().toString().trim();
	}

}
