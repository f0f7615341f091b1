/*
 * A white vertical block that puts a text label above a multi-line bindable edit box and forwards
 * every IBindableView call to that edit box. A binder walking the view tree reads and writes the
 * edit box's value through this wrapper.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;

/**
 * 带标签的编辑框
 */
public class LabelBindableEdit extends LinearLayout implements IBindableView, ILabelView{

	private TextView title;
	private String labelText;
	private BindableEditText bindableEditText;
	private String dbField;
	private String notEmptyMessage = "";
	private String hint = "";

	/**
	 * Only this constructor reads attributes; the other two build the label and edit box
	 * without them.
	 */
	public LabelBindableEdit(Context context, AttributeSet attrs) {
		// Attributes must be read before initView, because addLabel and addEditView copy
		// labelText, hint, notEmptyMessage and dbField into the children only once, when they are
		// created.
		super(context, attrs);
		TypedArray a = getResources().obtainAttributes(attrs, R.styleable.LabelBindableEdit);
		// getString returns null for any attribute left unset.
		labelText = a.getString(R.styleable.LabelBindableEdit_labelText);
		dbField = a.getString(R.styleable.LabelBindableEdit_dbField);
		notEmptyMessage = a.getString(R.styleable.LabelBindableEdit_notEmptyMsg);
        hint = a.getString(R.styleable.LabelBindableEdit_hint);
		a.recycle();
		initView();
	}

	public LabelBindableEdit(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public LabelBindableEdit(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		addLabel();
		addEditView();
	}

	private void addLabel() {
		title = new TextView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		title.setLayoutParams(params);
		// The 16sp dimension is resolved to pixels and set in pixels on the Paint.
		int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
		title.getPaint().setTextSize(textSize);
		title.setBackgroundColor(Color.WHITE);
		int sp8dpSize = DimensionUtils.dip2Px(getContext(),8);
		int sp4dpSize = DimensionUtils.dip2Px(getContext(),4);
		// 8dp inset on the left, 4dp above and below, and none on the right.
		title.setPadding(sp8dpSize,sp4dpSize,0,sp4dpSize);
		title.setText(labelText);
		title.setTextColor(0xff000000);
		addView(title);
	}

	private void addEditView() {
		bindableEditText = new BindableEditText(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int sp2dpSize = DimensionUtils.dip2Px(getContext(),2);
		params.setMargins(sp2dpSize,sp2dpSize,sp2dpSize,sp2dpSize);
		bindableEditText.setLayoutParams(params);
		//设置光标移至最上
		bindableEditText.setGravity(Gravity.LEFT | Gravity.TOP);

		// With gravity top-left above, the box is at least three lines tall and its text starts in
		// the top-left corner.
		bindableEditText.setMinLines(3);
		int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
		bindableEditText.getPaint().setTextSize(textSize);
		bindableEditText.setBackgroundResource(R.drawable.bg_task_move_edit);
		int sp4dpSize = DimensionUtils.dip2Px(getContext(),4);
		bindableEditText.setPadding(sp4dpSize,sp4dpSize,sp4dpSize,sp4dpSize);
		bindableEditText.setHint(hint);
		bindableEditText.setHintTextColor(Color.parseColor("#cccccc"));
		bindableEditText.setTextColor(getResources().getColor(R.color.main_text_color));
		// With the attribute constructor, an unset attribute arrives here as null. With the other
		// constructors, notEmptyMessage and hint are still empty strings and dbField is null.
		bindableEditText.setEmptyMsg(notEmptyMessage);
		bindableEditText.setField(dbField);
		addView(bindableEditText);
	}

	/**
	 * Only the inner edit box gets the new field; dbField keeps the value it had.
	 */
	@Override
	public void setField(String fieldName) {
		bindableEditText.setField(fieldName);
	}

	@Override
	public void setEmptyMsg(String errorMsg) {
		notEmptyMessage = errorMsg;
		bindableEditText.setEmptyMsg(errorMsg);
	}

	@Override
	public void setBindValue(String value) {
		bindableEditText.setBindValue(value);
	}

	@Override
	public String getBindValue() {
		return bindableEditText.getBindValue();
	}

	/**
	 * Returning the edit box's handler lets the binder treat this whole layout as one bindable
	 * leaf. CustomViewBinder tests IBindableView before ViewGroup, so it never descends into the
	 * label and edit box.
	 */
	@Override
	public BindableViewHandler getBindHandler() {
		return bindableEditText.getBindHandler();
	}

	/**
	 * Returns the value last given by the attribute or by setLabelText, which may be null.
	 */
	@Override
	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
		// Both setters need the children that the constructors create.
		title.setText(labelText);
	}

	public void setHint(String hint) {
		this.hint = hint;
		bindableEditText.setHint(hint);
	}

	public void setEditTextEnabled(boolean enabled){
		bindableEditText.setEnabled(enabled);
	}
}
