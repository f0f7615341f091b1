/*
 * Builds a dialog entirely in code: a vertical root holding a title TextView, a content container
 * and a bottom bar with confirm, reserve and cancel buttons. The constructor builds all three
 * blocks and sets the root's width before anything else can be called. The bar and each button
 * start hidden, and a set*Button call makes the bar and that button visible. Each such call stores
 * the caller's listener as the button's tag and attaches the shared click handler mListener
 * inherited from BaseDialog. Content is added through setView(View), which appends to the
 * container. The int-resource overloads resolve strings or layouts through the inherited context
 * or inflater and then delegate.
 */
package com.fenrito.android.platform.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 简单Dialog
 * 
 */
public class ViewDialog extends BaseDialog {
	/* 外层父容器 */
	LinearLayout linearRoot;
	/* 内容区视图父容器 */
	LinearLayout linearContent;
	/* 底部按钮父容器 */
	LinearLayout linearBtnsContainer;	
	
	/* 底部确认按钮 */
	Button btnConfirm;
	/* 底部备用按钮 */
	Button btnReserve;
	/* 底部取消按钮 */
	Button btnCancel;	

	
	/**
	 * 构造
	 * 
	 * @param context
	 */
	public ViewDialog(Context context) {
		// A width of -1 selects the default width branch in initView.
		this(context, -1);
	}

	public ViewDialog(Context context, int width) {
		super(context);
		initView(width);
	}

	/**
	 * 自定义弹出框的标题
	 * 
	 * @param title
	 * @return
	 */
	public ViewDialog setTitle(String title) {
		// A null or empty title is ignored, so the placeholder text set in addTitleView stays.
		if (!TextUtils.isEmpty(title) && titleView != null) {
			titleView.setText(title);
		}
		return this;
	}
	
	/**
	 * 设置弹出框的内容
	 * 
	 * @param view
	 *            弹出框内的View
	 * @return 弹出框本身
	 */
	public ViewDialog setView(View view) {
		// Each call appends another child, filling the width, and keeps any views added before.
		ViewGroup.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearContent.addView(view, params);
		return this;
	}
	
	/* 初始化UI */
	private void initView(int pwidth) {
		
		int width = pwidth;
		linearRoot = new LinearLayout(getContext());
		ViewGroup.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearRoot.setOrientation(LinearLayout.VERTICAL);
		linearRoot.setGravity(Gravity.CENTER_HORIZONTAL);		
		linearRoot.setLayoutParams(params);
		linearRoot.setBackgroundResource(R.drawable.viewjar_dialog_light_gray_frame);
		
		// 标题视图
		addTitleView();
		// 内容视图
		addContentViewContainer();
		// 按钮视图
		addBottomBlock();
		
		// Any value other than -1 is passed to DimensionUtils.getScreenWidth with the context.
		// Otherwise the width is the plain screen width minus 50.
		if (pwidth != -1) {
			width = DimensionUtils.getScreenWidth(getContext(),pwidth);
		}
		else
		{
			width = DimensionUtils.getScreenWidth(getContext())-50;
		}
		// Only the root view gets this width. Its height wraps its children.
		ViewGroup.LayoutParams paramsdialog= new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 添加外层父视图至窗口
		super.setContentView(linearRoot, paramsdialog);
	}	
	
	/* 添加标题视图 */
	private void addTitleView() {
		// 添加标题
		titleView = new TextView(getContext());
		// Placeholder shown until setTitle receives non-empty text.
		titleView.setText("请输入查询信息");
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setBackgroundResource(R.drawable.viewjar_dialog_title_light_gray_bg);
		titleView.setTextSize(20);
		titleView.setTextColor(Color.parseColor("#666666"));
		titleView.setShadowLayer(1, 1, 1, Color.parseColor("#999999"));
		linearRoot.addView(titleView);
		
	}
	
	/* 添加内容视图容器 */
	private void addContentViewContainer() {
		// 容器视图
		linearContent = new LinearLayout(getContext());
		linearContent.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams params2= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearContent.setBackgroundColor(Color.parseColor("#EBEBEB"));
		linearContent.setGravity(Gravity.CENTER_VERTICAL);
		linearContent.setLayoutParams(params2);
		linearRoot.addView(linearContent);
		
	}
	
	/* 添加底部按钮块  */
	private void addBottomBlock() {
		int horizontalPadding = DimensionUtils.dip2Px(getContext(), 10);
		int verticalPadding = DimensionUtils.dip2Px(getContext(), 8);
	
		linearBtnsContainer = new LinearLayout(getContext());
		linearBtnsContainer.setOrientation(LinearLayout.HORIZONTAL);
		ViewGroup.LayoutParams params3= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearBtnsContainer.setLayoutParams(params3);
		linearBtnsContainer.setBackgroundResource(R.drawable.viewjar_dialog_bottom_light_gray_bg);
		linearBtnsContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		// Hidden until a set*Button call, so a dialog with no buttons shows no empty bar.
		linearBtnsContainer.setVisibility(View.GONE);
		linearRoot.addView(linearBtnsContainer);
				
		// 确定按钮
		btnConfirm = new Button(getContext());
		btnConfirm.setText("确定");
		btnConfirm.setTextSize(18);
		btnConfirm.setTextColor(Color.WHITE);
		btnConfirm.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With weight 1 on every button, the visible ones share the bar equally, and gone ones
		// take no space. For example, confirm and cancel each get half.
		params.weight = 1;
		// Each button gets 5 dp on both sides, so neighbouring buttons sit 10 dp apart inside the
		// bar's 10 dp side padding.
		int margin = DimensionUtils.dip2Px(getContext(), 5);
		params.leftMargin = margin;
		params.rightMargin = margin;
		btnConfirm.setLayoutParams(params);
		btnConfirm.setVisibility(View.GONE);
		linearBtnsContainer.addView(btnConfirm);
		
		// 备用按钮
		btnReserve = new Button(getContext());
		btnReserve.setText("备用");
		btnReserve.setTextSize(18);
		btnReserve.setTextColor(Color.parseColor("#666666"));
		btnReserve.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params1.weight = 1;
		params1.leftMargin = margin;
		params1.rightMargin = margin;
		btnReserve.setLayoutParams(params1);
		btnReserve.setVisibility(View.GONE);
		linearBtnsContainer.addView(btnReserve);
		
		// 取消按钮 
		btnCancel = new Button(getContext());
		btnCancel.setText("取消");
		btnCancel.setTextSize(18);
		btnCancel.setTextColor(Color.parseColor("#666666"));
		btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
		LinearLayout.LayoutParams parambtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		parambtn.weight = 1;
		parambtn.leftMargin = margin;
		parambtn.rightMargin = margin;
		btnCancel.setLayoutParams(parambtn);
		btnCancel.setVisibility(View.GONE);
		linearBtnsContainer.addView(btnCancel);
		
			
	}
	
	/**
	 * 设置内容视图间距
	 * 
	 * @param padding
	 */
	public void setPadding(int padding) {
		// Applies the same value, in pixels, to all four sides of the content container.
		linearContent.setPadding(padding, padding, padding, padding);
	}

	/**
	 * 设置内容视图底部间距
	 * 
	 * @param paddingBottom
	 */
	public void setPaddingBottom(int paddingBottom) {
		// Changes only the bottom and keeps the other three paddings as they are.
		linearContent.setPadding(linearContent.getPaddingLeft(), linearContent.getPaddingTop(), linearContent.getPaddingRight(), paddingBottom);
	}
	
	/**
	 * 设置内容背景
	 * 
	 * @param resId
	 */
	public void setViewBg(int resId) {
		linearContent.setBackgroundResource(resId);
	}
	
	/**
	 * 获取容器视图
	 * 
	 * @return
	 */
	public LinearLayout getViewParent() {
		return linearContent;
	}
	
	/**
	 * 设置标题的背景
	 * 
	 * @param resId
	 */
	public void setTitleBackground(int resId) {
		try {
			if(titleView != null){
				titleView.setBackgroundResource(resId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置确定按钮显示文本
	 * 
	 * @param text
	 */
	public void setPositiveBtnText(CharSequence text) {
		// Null or empty text is ignored here, whereas setPositiveButton applies the text as given.
		if (btnConfirm != null && !TextUtils.isEmpty(text)) {
			btnConfirm.setText(text);
		}
	}

	/**
	 * 设置取消按钮显示文本
	 * 
	 * @param text
	 */
	public void setNegativeBtnText(CharSequence text) {
		if (btnCancel != null && !TextUtils.isEmpty(text)) {
			btnCancel.setText(text);
		}
	}
	
	/**
	 * 设置确定按钮
	 * 
	 * @param text
	 *            显示文本
	 * @param listener
	 *            监听事件
	 */
	public ViewDialog setPositiveButton(CharSequence text, OnDialogButtonClickListener listener) {
		// The bar must be shown too, because it starts hidden along with each button.
		linearBtnsContainer.setVisibility(View.VISIBLE);
		btnConfirm.setVisibility(View.VISIBLE);
		// The caller's listener rides on the tag, while all three buttons share the same mListener
		// for clicks.
		btnConfirm.setTag(listener);
		btnConfirm.setOnClickListener(mListener);
		btnConfirm.setText(text);
		return this;
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param text
	 *            显示文本
	 * @param listener
	 *            监听事件
	 */
	public ViewDialog setNegativeButton(CharSequence text, OnDialogButtonClickListener listener) {
		linearBtnsContainer.setVisibility(View.VISIBLE);
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setTag(listener);
		btnCancel.setOnClickListener(mListener);
		btnCancel.setText(text);
		return this;
	}
	/**
	 * 设置备用按钮
	 * 
	 * @param text 显示文本
	 * @param listener 监听事件
	 */
	public ViewDialog setNeutralButton(CharSequence text, OnDialogButtonClickListener listener) {
		linearBtnsContainer.setVisibility(View.VISIBLE);
		// Same sequence as the other button setters: show the bar, show the button, store the
		// listener as the tag and attach mListener.
		btnReserve.setText(text);
		btnReserve.setVisibility(View.VISIBLE);
		btnReserve.setTag(listener);
		btnReserve.setOnClickListener(mListener);
		return this;
	}	
	
	@Override
	public void setContentView(int layoutResId) {		
		// The inflated layout goes through setContentView(View) and not into linearContent.
		// setView(int) therefore takes a different path from setView(View).
		setContentView(inflater.inflate(layoutResId, null));
	}
	
	public ViewDialog setTitleInId(int resId) {
		// Resolves the string through the inherited context, then goes through setTitle, so an
		// empty resource string is ignored as well.
		this.setTitle(context.getResources().getString(resId));
		return this;
	}
	
	public ViewDialog setView(int resId) {
		setContentView(resId);
		return this;
	}

	public ViewDialog setPositiveButton(int resId, OnDialogButtonClickListener listener) {		
		// Resolves the string resource and then reuses the CharSequence overload, which shows the
		// bar and the button.
		this.setPositiveButton(context.getResources().getString(resId), listener);
		return this;
	}
	
	public ViewDialog setNegativeButton(int resId, OnDialogButtonClickListener listener) {
		this.setNegativeButton(context.getResources().getString(resId), listener);
		return this;
	}
	
	public ViewDialog setNeutralButton(int resId, OnDialogButtonClickListener listener) {
		
		this.setNeutralButton(context.getResources().getString(resId), listener);
		return this;
		
	}
}
