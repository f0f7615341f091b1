/*
 * Shows a titled dialog with a horizontal progress bar and a percent label to its right. It serves
 * as the progress view for transfers through initProgressMax, onProgressChanged and onFinish. The
 * maximum and current values are kept as doubles for the percent text, while the bar itself works
 * in int and is scaled when the total exceeds the int range. onFinish dismisses the dialog.
 */
package com.fenrito.android.platform.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrito.android.platform.http.impl.IProgressChangeView;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;

public class PercentProgressDiaog extends ViewDialog implements IProgressChangeView {
	
	public AlertDialog mDialog;
	
	private ProgressBar mProgressBar;
	
	private Context mContext;
	
	private String mTitle;
	
	private TextView mProgressPercent;
	
	/**
	 * 最大进度值
	 */
	private double mProgressMax = Double.MAX_VALUE;
	
	/**
	 * 当前进度值
	 */
	private double mProgress = 0;
	
	public PercentProgressDiaog(Context context, String title) {
		super(context);
		mContext = context;
		mTitle = title;
		buildDialog();
		clickWithDismiss = false;
	}
	
	private void buildDialog() {
		setTitle(mTitle);
	 	RelativeLayout relativeLayout = new RelativeLayout(mContext);
		mProgressBar = new ProgressBar(mContext);
		// The default maximum is Double.MAX_VALUE, and the int cast clamps it to
		// Integer.MAX_VALUE, so the bar stays near empty until initProgressMax is called.
		mProgressBar.setMax((int) mProgressMax);
		mProgressBar.setProgress((int) mProgress);
		// Fixed ids let the LEFT_OF rule below refer to the percent label.
		mProgressBar.setId(-1001078227);
		// A default-style ProgressBar is marked as indeterminate-only in a private field, which
		// makes setIndeterminate(false) have no effect. Clearing that field by reflection first
		// allows a determinate bar.
		BeanUtil.setFieldValue(mProgressBar, "mOnlyIndeterminate", false);
		mProgressBar.setIndeterminate(false);
		
		/** 设置大的进度条Drawable **/
		LayerDrawable d = (LayerDrawable) mContext.getResources().getDrawable(android.R.drawable.progress_horizontal);
		// Layer 2 of the platform horizontal progress drawable is the clipped progress layer, so
		// only the filled part is tinted blue.
		ClipDrawable dd = (ClipDrawable) d.getDrawable(2);
		dd.setColorFilter(Color.parseColor("#32B5E5"), PorterDuff.Mode.SRC_IN);
		mProgressBar.setProgressDrawable(d);
		mProgressBar.setPadding(0, 0, 0, 0);
		
		/** 设置不确定状态的Drawable **/
		mProgressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
		
		mProgressPercent = new TextView(mContext);
		mProgressPercent.setId(-678927291);
		mProgressPercent.setText("0%");
		mProgressPercent.setTextSize(18);
		
		int horizontalPadding = DimensionUtils.dip2Px(mContext, 10);
		int verticalPadding = DimensionUtils.dip2Px(mContext, 30);
		relativeLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip2Px(mContext, 4));
		progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The bar ends at the left edge of the percent label, with a 10 dp gap from rightMargin.
		progressParams.addRule(RelativeLayout.LEFT_OF, mProgressPercent.getId());
		progressParams.rightMargin = horizontalPadding;
		
		mProgressBar.setLayoutParams(progressParams);
		
		RelativeLayout.LayoutParams percentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		percentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		percentParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		mProgressPercent.setLayoutParams(percentParams);
		
		relativeLayout.addView(mProgressPercent);
		relativeLayout.addView(mProgressBar);
		setView(relativeLayout);
	}
	
	
	/**
	 * The raw value is passed to the bar unscaled, unlike updateProgress, so it suits only maxima
	 * within the int range.
	 */
	public void setProgress(int progress) {
		mProgress = progress;
		mProgressBar.setProgress(progress);
		mProgressPercent.setText((int)(mProgress / mProgressMax * 100) + "%");
	}
	private void updateProgress(long current) {
		mProgress = current;
		int barMax = mProgressBar.getMax();
		// When the total is above the bar's maximum, current is scaled. For example, a total of
		// 5,000,000,000 with current 2,500,000,000 gives 0.5 × 2147483647 = 1073741823. Otherwise
		// current is used as is.
		mProgressBar.setProgress(mProgressMax > barMax ? (int) (current / mProgressMax * barMax) : (int) current);
		// For example, 250 of 1000 gives (int) 25.0, so the label reads "25%".
		mProgressPercent.setText((int)(mProgress / mProgressMax * 100) + "%");
	}
	@Override
	public void initProgressMax(long max) {
		// The percent is computed from this double, while the bar's max is capped to the int range.
		mProgressMax = Double.parseDouble(max + "");
		// For example, a max of 3,000,000,000 sets the bar to Integer.MAX_VALUE, while the percent
		// still divides by 3e9.
		mProgressBar.setMax((int) Math.min(max, Integer.MAX_VALUE));
	}
	@Override
	public void onProgressChanged(final long total, final long current,
			int status) {
		// If the direct update throws, for example when called off the UI thread, the same update
		// is posted to the bar's message queue to run there.
		try {
			updateProgress(current);
		} catch (Exception e) {
			mProgressBar.post(new Runnable() {
				
				@Override
				public void run() {
					updateProgress(current);
				}
			});
		}
	}
	@Override
	public void onFinish() {
		dismiss();
	}
}
