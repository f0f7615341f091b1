/*
 * Offers static helpers for views: typed findViewById lookups, measuring a view from its layout
 * params, copying its image to a Bitmap through the drawing cache or a reflected View method, and
 * alpha fade animations. The helpers are independent and share no state.
 */
package com.fenrito.android.platform.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class ViewUtils {
	/**
	 * 针对View设置过泛型的findViewById方法
	 * 示例代码：
	 * <code>
     * <pre>
     * Button button = ViewUtils.findViewAutoConvert(this, R.id.button);
     * </pre>
     * </code>
     *
	 * @param activity
	 * @param resId
	 * @return 返回findViewById指定泛型的View，否则为null
	 */
	public static <E> E findViewAutoConvert(Activity activity, int resId){
		// The cast is unchecked, so a wrong target type fails with ClassCastException at the
		// caller's assignment, not here.
		View view = activity.findViewById(resId);
		if(view == null) return null;
		@SuppressWarnings("unchecked")
		E typeView = (E)view;
		return typeView;
	}
	
	/**
	 * 针对View设置过泛型的findViewById方法
	 * 
	 * @param parentView 父View
	 * @param resId
	 * @return 返回findViewById指定泛型的View，否则为null
	 */
	public static <E> E findViewAutoConvert(View parentView, int resId){
		View view = parentView.findViewById(resId);
		if(view == null) return null;
		@SuppressWarnings("unchecked")
		E typeView = (E)view;
		return typeView;
	}
	
	/**
	 * 获取View所占用的宽高值
	 * 
	 * @param view
	 * @return 宽高值，格式{width, height}
	 */
	public static int[] measureView(View view){
		// A null view gives {0, 0}.
		int[] sizes = new int[2];
		if(view != null){
			ViewGroup.LayoutParams p = view.getLayoutParams();
			int childWidthSpec = 0, childHeightSpec = 0;
			if(p != null){
				// WRAP_CONTENT is measured AT_MOST with the largest size a measure spec can hold,
				// so the view takes its natural size.
				if (p.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
					childWidthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(Integer.MAX_VALUE), View.MeasureSpec.AT_MOST);
			    } else if (p.width > 0) {
			        childWidthSpec = View.MeasureSpec.makeMeasureSpec(p.width, View.MeasureSpec.EXACTLY);
			    }
			    if (p.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			    	childHeightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(Integer.MAX_VALUE), View.MeasureSpec.AT_MOST);
			    } else if (p.height > 0) {
			    	childHeightSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY);
			    }
			}
			// With MATCH_PARENT or with no layout params, a spec stays 0, which is UNSPECIFIED
			// with size 0.
			view.measure(childWidthSpec, childHeightSpec);
			sizes[0] = view.getMeasuredWidth();
			sizes[1] = view.getMeasuredHeight();
		}
		return sizes;
	}
	
	/**
	 * 获取View的当前实际显示的图像，该页面必须已经显示在界面上
	 * 
	 * @param view
	 * @return 返回View显示的实时的bitmap
	 */
	public static Bitmap getViewBitmap(View view){
		if(view == null) return null;
		view.setDrawingCacheEnabled(true);  
		// The view is measured without limits and laid out at the origin, so the bitmap has the
		// view's desired size; the layout call also resets its bounds to start at 0, 0.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),     
		    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());  
		view.buildDrawingCache();  
		// Copies the cache before it is disabled, since disabling the cache discards the cached
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());  
		view.setDrawingCacheEnabled(false);  
		return bitmap;
	}
	
	/**
	 * 通过反射调用View的隐藏方法createSnapshot创建快照
	 * 
	 * @param view
	 * @return 创建失败则为null
	 */
	public static Bitmap createSnapshot(View view){
		Bitmap snapshot = null;
		if(view != null){
			Class<?> cls = view.getClass();
			while(!cls.getName().equals("android.view.View")) cls = cls.getSuperclass();
			try {
				Method method = cls.getDeclaredMethod("createSnapshot", new Class[]{Bitmap.Config.class, Integer.TYPE, Boolean.TYPE});  
				method.setAccessible(true);
				// Asks for an ARGB_8888 snapshot with a white background; any reflection failure
				// leaves the result null.
				snapshot = (Bitmap) method.invoke(view, new Object[]{Bitmap.Config.ARGB_8888, Color.WHITE, false});
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
		return snapshot;
	}
	
	/**
	 * 渐现显示View
	 * 
	 * @param view 目标UI对象
	 * @param duration 迭代时间
	 */
	public static void crossFadeIn(final View view, long duration){
		// Alpha is set to 0 before the view becomes visible, so it does not flash at full opacity.
		view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener removes one left by an earlier fade-out on the same view, which
        // would otherwise hide the view when this animation ends.
        view.animate().alpha(1f).setDuration(duration).setListener(null);
	}
	
	/**
	 * 渐隐消失View
	 * 
	 * @param outView 消失显示隐藏的View
	 * @param duration 迭代时间
	 */
	public static void crossFadeOut(final View outView, long duration){
        outView.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animator) {
				// The view is set to GONE only after the fade ends; its alpha stays at 0
				// afterwards.
				outView.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 渐显渐隐操作View的显示动画
	 * 
	 * @param inView 显示的View
	 * @param outView 隐藏的View
	 * @param duration 迭代时间
	 */
	public static void crossFade(final View inView, final View outView, long duration){
		inView.setAlpha(0f);
        inView.setVisibility(View.VISIBLE);
        inView.animate().alpha(1f).setDuration(duration).setListener(null);
        outView.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animator) {
				outView.setVisibility(View.GONE);
			}
		});
	}
}
