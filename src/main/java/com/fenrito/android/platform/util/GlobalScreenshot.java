/*
 * Shows a captured bitmap in an overlay window, animates it away in two phases, then runs
 * finisher. takeScreenshot posts show to the main looper, and show adds the window and starts the
 * flash phase. The end of that phase starts animateOut, which removes the window and runs
 * finisher. finisher also runs when the window cannot be added.
 */
package com.fenrito.android.platform.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrito.android.platform.R;

/**
 * 截屏效果：在窗口上层显示截得的图片，闪一下白光后缩小并移出，结束时执行 finisher。
 * 可在任意线程调用，界面部分在主线程执行。
 */
public class GlobalScreenshot {
	/**
	 * Durations are in milliseconds: 300 for the flash phase and 500 for the exit phase.
	 */
	private static final long FLASH_DURATION = 300;
	private static final long OUT_DURATION = 500;
	private static final float BACKGROUND_ALPHA = 0.5f;
	/**
	 * Scales are relative to full size: the image first shrinks to 75%, then to 45% when it drops
	 * out.
	 */
	private static final float SHOW_SCALE = 0.75f;
	private static final float OUT_SCALE = 0.45f;

	private final Context mContext;
	private final WindowManager mWindowManager;
	/**
	 * Bound to the main looper so view work runs on the UI thread whatever thread calls
	 * takeScreenshot.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public GlobalScreenshot(Context context) {
		this.mContext = context;
		this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * 显示截图动画
	 *
	 * @param bitmap           截得的图片，finisher 执行前一直在显示
	 * @param finisher         动画结束（或无法显示）时执行
	 * @param statusBarVisible 状态栏是否可见
	 * @param navBarVisible    导航栏是否可见；两栏都可见时图片缩小后向下移出，否则原地淡出
	 */
	public void takeScreenshot(final Bitmap bitmap, final Runnable finisher,
			final boolean statusBarVisible, final boolean navBarVisible) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				show(bitmap, finisher, statusBarVisible && navBarVisible);
			}
		});
	}

	private void show(Bitmap bitmap, final Runnable finisher, final boolean dropOut) {
		final View root = LayoutInflater.from(mContext).inflate(R.layout.global_screenshot, null);
		final ImageView screenshotView = (ImageView) root.findViewById(R.id.global_screenshot);
		final View background = root.findViewById(R.id.global_screenshot_background);
		final View flash = root.findViewById(R.id.global_screenshot_flash);

		int padding = mContext.getResources().getDimensionPixelSize(R.dimen.global_screenshot_bg_padding);
		screenshotView.setPadding(padding, padding, padding, padding);
		screenshotView.setImageBitmap(bitmap);

		// Not focusable or touchable, so input passes to the windows below. LAYOUT_IN_SCREEN and
		// FULLSCREEN let it cover the status bar area, and TRANSLUCENT keeps the alpha fades
		// visible.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				windowType(),
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		try {
			mWindowManager.addView(root, params);
		} catch (RuntimeException e) {
			// 没有可用的窗口（如无悬浮窗权限）时不显示动画
			e.printStackTrace();
			// finisher still runs so the caller's flow continues without the animation.
			finisher.run();
			return;
		}

		// 第一段：白光闪过，背景变暗，图片缩小
		background.setAlpha(0f);
		background.animate().alpha(BACKGROUND_ALPHA).setDuration(FLASH_DURATION);
		flash.setAlpha(1f);
		flash.animate().alpha(0f).setDuration(FLASH_DURATION);
		// All three phase-one animations share one duration, so the end action on the image alone
		// marks the end of the phase.
		screenshotView.animate().scaleX(SHOW_SCALE).scaleY(SHOW_SCALE).setDuration(FLASH_DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						animateOut(root, screenshotView, background, finisher, dropOut);
					}
				});
	}

	/**
	 * 第二段：图片移出、背景恢复，然后移除窗口并执行 finisher
	 */
	private void animateOut(final View root, ImageView screenshotView, View background,
			final Runnable finisher, boolean dropOut) {
		background.animate().alpha(0f).setDuration(OUT_DURATION);
		ViewPropertyAnimator animator = screenshotView.animate().alpha(0f).setDuration(OUT_DURATION);
		if (dropOut) {
			// Moves down by half the window height while shrinking; e.g. 960px on a window 1920px
			// tall.
			animator.scaleX(OUT_SCALE).scaleY(OUT_SCALE).translationY(root.getHeight() / 2f);
		}
		animator.withEndAction(new Runnable() {
			@Override
			public void run() {
				// The window is removed before finisher runs, so finisher sees the screen without
				// the overlay.
				mWindowManager.removeView(root);
				finisher.run();
			}
		});
	}

	@SuppressWarnings("deprecation")
	private int windowType() {
		// An Activity context gives a window attached to that Activity. Other contexts need a
		// system overlay type: TYPE_APPLICATION_OVERLAY from Android O and TYPE_PHONE before it.
		if (mContext instanceof Activity) {
			return WindowManager.LayoutParams.TYPE_APPLICATION;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}
		return WindowManager.LayoutParams.TYPE_PHONE;
	}
}
