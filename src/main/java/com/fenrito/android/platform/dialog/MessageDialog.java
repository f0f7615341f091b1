/*
 * Builds a fixed-width message dialog in code: a title bar, a message text and a row of up to two
 * buttons that share the width. The constructor assembles the views, widens the window to 276 dp
 * and shows only the negative button, labelled 确定 and styled blue, so by default it acts as a
 * single OK box. The button setters store the caller's listener in the button tag and route clicks
 * through the inherited mListener. Each setter returns this, so calls can be chained. Because
 * setPositiveButton resets the other button, the order of setter calls matters.
 */
package com.fenrito.android.platform.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;

public class MessageDialog extends BaseDialog {
	Button btnConfirm;
	Button btnCancel;
	TextView txtMessage;
    /**
     * Holds the window attributes that initWidth reads, changes and writes back.
     */
    WindowManager.LayoutParams dialogLayoutParams = null;
    Handler mHandler = new Handler();
	public MessageDialog(Context context) {
		this(context, "");
	}

	public MessageDialog(Context context, String message) {
		super(context);
		// The resource-id button setters later resolve strings through this field.
		this.context = context;
		View view = buildContentView();
		setContentView(view);
		// Only the window width is set here; the height keeps whatever the window attributes
		// already held.
		initWidth();
		// While it is the only button, the cancel button gets the blue primary style.
		// setPositiveButton later switches it back to gray.
		btnCancel.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
		btnCancel.setTextColor(0xFFFFFFFF);
		// This makes the cancel slot visible with no listener, so by default a tap reaches
		// mListener with a null tag.
		setNegativeButton("确定", null);
		setMessage(message);
		// Line count is only known after layout, so alignment is decided after each layout pass,
		// also after a later setMessage. Several lines align left and one line centres.
		txtMessage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if(txtMessage.getLineCount() > 1)
					txtMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				else
					txtMessage.setGravity(Gravity.CENTER);
			}
		});
	}

	private void initWidth() {
		dialogLayoutParams = getWindow().getAttributes();
		dialogLayoutParams.width = DimensionUtils.dip2Px(getContext(), 276);
		getWindow().setAttributes(dialogLayoutParams);
	}

	/**
	 * addView appends, so the title goes above the container, and inside the container the message
	 * sits above the buttons.
	 */
	private View buildContentView() {
		LinearLayout main=new LinearLayout(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setGravity(Gravity.CENTER_HORIZONTAL);
		main.setLayoutParams(layoutParams);
		main.setBackgroundResource(R.drawable.viewjar_dialog_light_gray_frame);

		addTitleView(main);
		ViewGroup container = addMainView(main);
		addMessageView(container);
		addBottomBlock(container);
		return main;
	}

	private void addTitleView(ViewGroup parent) {
		titleView = new TextView(getContext());
		titleView.setText("温馨提示");
		titleView.setGravity(Gravity.CENTER);
		titleView.setBackgroundResource(R.drawable.viewjar_dialog_title_light_gray_bg);
		titleView.setTextSize(20);
		titleView.setTextColor(Color.parseColor("#666666"));
		titleView.setShadowLayer(1, 1, 1, Color.parseColor("#999999"));
		parent.addView(titleView);
	}

	private ViewGroup addMainView(ViewGroup parent) {
		LinearLayout container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundResource(R.drawable.viewjar_message_bg);
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		parent.addView(container);
		return container;
	}

	private void addMessageView(ViewGroup parent) {
		txtMessage = new TextView(getContext());
		txtMessage.setTextSize(18);
		txtMessage.setTextColor(Color.parseColor("#666666"));
		// The message width is capped using DimensionUtils.getScreenWidth with the argument 50, so
		// long text wraps instead of widening the dialog.
		txtMessage.setMaxWidth(DimensionUtils.getScreenWidth(getContext(), 50));
		txtMessage.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = params.rightMargin = DimensionUtils.dip2Px(getContext(), 15);
		txtMessage.setLayoutParams(params);
		// A minimum height of 56 dp keeps a one-line or empty message from collapsing the body.
		txtMessage.setMinHeight(DimensionUtils.dip2Px(getContext(), 56));
		parent.addView(txtMessage);
	}

	/**
	 * Both buttons have width 0 and weight 1, so the visible ones split the row equally, each with
	 * 5 dp margins on both sides. Both start GONE, so a single visible button fills the row.
	 */
	private void addBottomBlock(ViewGroup parent) {
		LinearLayout btnGroup = new LinearLayout(getContext());
		btnGroup.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DimensionUtils.dip2Px(getContext(), 15);
		btnGroup.setLayoutParams(layoutParams);
		parent.addView(btnGroup);

		btnConfirm = new Button(getContext());
		btnConfirm.setText("确定");
		btnConfirm.setTextSize(18);
		btnConfirm.setTextColor(Color.WHITE);
		btnConfirm.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
		LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		otherParams.weight = 1;
		int margin = DimensionUtils.dip2Px(getContext(), 5);
		otherParams.leftMargin = margin;
		otherParams.rightMargin = margin;
		btnConfirm.setLayoutParams(otherParams);
		btnConfirm.setVisibility(View.GONE);
		btnGroup.addView(btnConfirm);

		btnCancel = new Button(getContext());
		btnCancel.setText("取消");
		btnCancel.setTextSize(18);
		btnCancel.setTextColor(Color.parseColor("#666666"));
		btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
		otherParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		otherParams.weight = 1;
		otherParams.leftMargin = margin;
		otherParams.rightMargin = margin;
		btnCancel.setLayoutParams(otherParams);
		btnCancel.setVisibility(View.GONE);
		btnGroup.addView(btnCancel);
	}

	/**
	 * A null or empty title is ignored, so the default 温馨提示 stays.
	 */
	public MessageDialog setTitle(String title) {
		if(!TextUtils.isEmpty(title) && titleView != null)
			titleView.setText(title);
		return this;
	}
	public MessageDialog setMessage(String message) {
		txtMessage.setText(message);
		return this;
	}
	/**
	 * Showing the positive button also resets the cancel button to 取消 in gray. Any text given
	 * earlier through setNegativeButton is lost, so call setNegativeButton after this one when the
	 * second button needs a custom label.
	 */
	public MessageDialog setPositiveButton(CharSequence text, OnDialogButtonClickListener listener) {
		btnConfirm.setVisibility(View.VISIBLE);
		btnConfirm.setTag(listener);
		btnConfirm.setText(text);
		btnCancel.setText("取消");
		btnCancel.setTextColor(Color.parseColor("#666666"));
		btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
		btnConfirm.setOnClickListener(mListener);
		return this;
	}

	/**
	 * The listener travels in the view tag, so mListener can tell which callback to run from the
	 * tapped view alone.
	 */
	public MessageDialog setNegativeButton(CharSequence text, OnDialogButtonClickListener listener) {
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setTag(listener);
		btnCancel.setText(text);
		btnCancel.setOnClickListener(mListener);
		return this;
	}

    /**
     * The text is resolved through the context stored in the constructor.
     */
    public MessageDialog setPositiveButton(int resId, OnDialogButtonClickListener listener) {
        CharSequence text = context.getResources().getString(resId);
        setPositiveButton(text, listener);
        return this;
    }

    public MessageDialog setNegativeButton(int resId, OnDialogButtonClickListener listener) {
        CharSequence text = context.getResources().getString(resId);
        setNegativeButton(text, listener);
        return this;
    }
}
