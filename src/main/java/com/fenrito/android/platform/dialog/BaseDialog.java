/*
 * Base dialog for the others to extend. The constructor applies the BaseDialog style, turns off
 * cancel on outside touch, keeps the context and an inflater, and creates one shared click
 * handler. That handler takes a per-button callback from the clicked view's tag and then may
 * dismiss. show and dismiss swallow runtime exceptions, and a back press notifies the optional
 * cancel listener.
 */
package com.fenrito.android.platform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrito.android.platform.R;

/**
 * 定义最基本的对话框，所有对话框均需要继承此对话框。
 * <p>
 * 在默认情况下，点击时自动消失，可通过clickWithDismiss控制
 */
public class BaseDialog extends Dialog
{
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * 标题控件
	 */
	protected TextView titleView;
	protected OnDialogClickListener mListener;
	protected OnDialogCancleListener onDialogCancleListener;
	
	/**
	 * 标识点击按钮时是否dismiss对话框
	 */
	public boolean clickWithDismiss = true;

	public BaseDialog(Context context)
	{
		super(context, R.style.BaseDialog);
		setCanceledOnTouchOutside(false);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// One handler instance serves every button, because each button's own behaviour comes from
		// its view tag, not from this object.
		mListener = new OnDialogClickListener(this);
		// The owner activity is set only when the context is an Activity; any other context leaves
		// it unset.
		if (context instanceof Activity)
		{
			this.setOwnerActivity(((Activity) context));
		}
	}

	@Override
	public void dismiss()
	{
		// A RuntimeException from the platform dismiss is caught and dropped, so this call never
		// throws one.
		try
		{
			super.dismiss();
		}
		catch (RuntimeException e)
		{
		}
	}

	@Override
	public void show()
	{
		// As in dismiss, a RuntimeException from the platform show is swallowed, so callers get no
		// exception when showing fails.
		try
		{
			super.show();
		}
		catch (RuntimeException e)
		{
		}

	}

	/**
	 * 点击事件处理器，主要处理对话框点击之后是否dismiss
	 */
	private class OnDialogClickListener implements View.OnClickListener
	{
		private Dialog dialog;

		public OnDialogClickListener(Dialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			// The tag must hold an OnDialogButtonClickListener; a null tag skips the callback, but
			// the dismiss below still applies.
			if (v.getTag() != null)
				((OnDialogButtonClickListener) v.getTag()).onClick(dialog, v);
			// The flag is read on each click and after the callback runs, so the callback itself
			// can clear it to keep the dialog open.
			if (clickWithDismiss)
				dialog.dismiss();
		}
	}

	/**
	 * 对话框点击事件监听器，在此监听器中处理响应事件
	 */
	public interface OnDialogButtonClickListener
	{
		public void onClick(Dialog dialog, View v);
	}
	
	/**
	 * 对话框取消事件监听器，在此监听器中处理响应事件
	 */
	public interface OnDialogCancleListener
	{
		void onDialogCancle();
	}
	
	@Override
	public void onBackPressed() {
		// Default back handling runs first; the listener is invoked only from this back-press
		// path.
		super.onBackPressed();
		if(onDialogCancleListener!=null)
		{
			onDialogCancleListener.onDialogCancle();
		}
	}

	public void setOnCancleListener(OnDialogCancleListener onDialogCancleListener)
	{
		this.onDialogCancleListener = onDialogCancleListener;
	}
}
