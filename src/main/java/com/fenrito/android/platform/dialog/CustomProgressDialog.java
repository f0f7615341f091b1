/*
 * Shows a modal waiting box built in code: a spinning circle above a white message, inside a fixed
 * 210 dp square. The rotation animator is created and started in the constructor. It is cancelled
 * on dismiss and started again on show when it is not running, so one instance can be shown again
 * after closing. Of the progress callbacks, only onFinish has an effect, which is to close the
 * dialog.
 */
package com.fenrito.android.platform.dialog;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.http.impl.IProgressChangeView;
import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 自定义进度对话框
 */
public class CustomProgressDialog extends Dialog implements IProgressChangeView{
	String tipMsg;
	TextView txtMsg;
	ValueAnimator animator;
	public CustomProgressDialog(Context context,String tipMsg) {
		super(context,R.style.BaseDialog);
		this.tipMsg = tipMsg;
		LinearLayout main=new LinearLayout(context);
		main.setBackgroundResource(R.drawable.viewjar_wait_bg);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setGravity(Gravity.CENTER);
		// 10 dp is turned into pixels with a +0.5 so the cast rounds; at density 2.75 this gives
		// 27.5 + 0.5 = 28 px.
		int padding=(int) (0.5f+10*context.getResources().getDisplayMetrics().density);
		main.setPadding(padding, padding, padding, padding);
		ImageView imBanGenerner=new ImageView(context);
		imBanGenerner.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));	
		imBanGenerner.setBackgroundResource(R.drawable.dash_circle);
		
		// The rotation starts here and repeats without end, one linear turn per 1000 ms. It is
		// cancelled in dismiss and started again in show.
		animator = ObjectAnimator.ofFloat(imBanGenerner,"Rotation" , 0.0f, 360.0f);
		animator.setDuration(1000);
		animator.setEvaluator(new FloatEvaluator());
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(Animation.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.setStartDelay(0L);
		animator.start();
		
		txtMsg=new TextView(context);
		txtMsg.setText(tipMsg);
		txtMsg.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));	
		txtMsg.setTextColor(0xFFFFFFFF);
		txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtMsg.setPadding(0, DimensionUtils.dip2Px(context, 20), 0, 0);
		
		main.addView(imBanGenerner);
		main.addView(txtMsg);
		int p =DimensionUtils.dip2Px(context, 210);
		// The content view gets a square of 210 dp on each side, whatever the message length.
		setContentView(main, new ActionBar.LayoutParams(p, p));
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	public CustomProgressDialog(Context context) {
		this(context, "请稍候...");
	}
	/**
	 * Only the visible text changes; the tipMsg field keeps the constructor's value.
	 */
	public void setMessage(String msg){
		txtMsg.setText(msg);
	}
	@Override
	public void onFinish() {
		dismiss();
	}
	@Override
	public void dismiss(){
		animator.cancel();
		try {
			super.dismiss();
		} catch (RuntimeException e) {
		}
	}
	@Override
	public void show(){
		// This check keeps an already running spin from being restarted from 0 degrees, for
		// example on the first show right after the constructor started it.
		if (!animator.isStarted()) {
			animator.start();
		}
		try {
			super.show();
		} catch (RuntimeException e) {
		}
	}
	/**
	 * Left empty because this dialog shows no numbers, only the spinner and the message.
	 */
	@Override
	public void initProgressMax(long max) {
		
	}
	@Override
	public void onProgressChanged(long total, long progress, int status) {
		
	}

	
}
