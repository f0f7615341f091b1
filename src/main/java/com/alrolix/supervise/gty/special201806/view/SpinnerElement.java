/*
 * Extends Spinner into a bindable form field that draws its own label through a LabelDrawer
 * configured from XML attributes. onMeasure takes its height from the label measurement and onDraw
 * paints the label over the spinner. The adapter shows display items, and an optional parallel
 * list of item values lets setBindValue and getBindValue use values instead of the shown text.
 * When a placeholder attribute is set, bindAdapterData and setItemValues each insert an entry at
 * index 0, so that index counts as an empty value.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;
import com.fenrito.android.platform.view.LabelDrawer;

import java.util.List;

/**
 * <p>
 * 类描述：表单元素上的下拉框，支持绑定字段和操作字段
 * </p>
 *
 */
public class SpinnerElement extends Spinner implements IBindableView {

	private BindableViewHandler mBindHandler;
	private LabelDrawer mLabelDrawer = null;
	private static final int DEFAULT_LABEL_COLOR = 0xFF666666;
	/**
	 * When set, it is indexed by adapter position, so it must have at least as many entries as the
	 * adapter.
	 */
	private List<String> mItemValues = null; // 绑定值列表
	private String mPlaceholdItem = null;
	
	public SpinnerElement(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithAttributeSet(attrs);
	}
	
	private void initWithAttributeSet(AttributeSet attrs) {
		mBindHandler = new BindableViewHandler<SpinnerElement>(this);
		mBindHandler.initWithTypedArray(getResources(), attrs);

		TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.SpinnerElement);
		String labelStr = ta.getString(R.styleable.SpinnerElement_labelText);
		// getDimensionPixelSize returns pixels, so the fallback 15 means 15 px; the cast
		// dimensions below are truncated to whole pixels.
		int labelSize = ta.getDimensionPixelSize(R.styleable.SpinnerElement_labelTextSize, 15);
		int labelColor = ta.getColor(R.styleable.SpinnerElement_labelTextColor, DEFAULT_LABEL_COLOR);
		int weight = ta.getInt(R.styleable.SpinnerElement_labelWeight, -1);
		int paddingLeft = (int) ta.getDimension(R.styleable.SpinnerElement_labelPaddingLeft, 0);
		int labelMarginRight = (int) ta.getDimension(R.styleable.SpinnerElement_labelMarginRight, 0);
		boolean horzRightAlign = ta.getBoolean(R.styleable.SpinnerElement_labelAlignRight, false);
		mPlaceholdItem = ta.getString(R.styleable.SpinnerElement_placeholder);
		ta.recycle();
		
		// The full-width colon is added only to non-empty labels, so an empty label shows no stray
		// colon.
		if(!TextUtils.isEmpty(labelStr)) {
			labelStr += "：";
		}
		
		mLabelDrawer = new LabelDrawer(labelStr);
		mLabelDrawer.setLabelSize(labelSize);
		mLabelDrawer.setLableTextColor(labelColor);
		mLabelDrawer.setLabelWeight(weight);
		mLabelDrawer.setLabelPaddingLeft(paddingLeft);
		mLabelDrawer.setLabelMarginRight(labelMarginRight);
		mLabelDrawer.setHorizontalAlignRight(horzRightAlign);
	}
	
	@Override
	public void setField(String field) {
		mBindHandler.setField(field);
	}

	@Override
	public void setEmptyMsg(String message) {
		mBindHandler.setNotEmptyMsg(message);
	}

	/**
	 * 根据传入字符串设置当前选中项
	 */
	@Override
	public void setBindValue(String bindValue) {
		// An empty value leaves the current selection unchanged rather than clearing it.
		if(TextUtils.isEmpty(bindValue)) {
			return;
		}
		
		Object obj = null;
		for(int i = 0; i < getAdapter().getCount(); i++) {
			// Example: placeholder "请选择", items ["A","B"] and values ["1","2"] become
			// ["请选择","A","B"] and ["","1","2"]; setBindValue("2") selects index 2, showing "B".
			obj = (bindAliasValue() ? mItemValues.get(i) : getAdapter().getItem(i));
			if(bindValue.equals(obj.toString())) {
				setSelection(i, true);
				break;
			}
		}
	}
	
	@Override
	public String getBindValue() {
		int selectedIndex = getSelectedItemPosition();
		// With a placeholder, index 0 counts as no value, whichever list is used.
		if(hasPlacehold() && selectedIndex == 0) {
			return "";  // 设置占位对象时，第一项视为空字段
		}
		Object obj = (bindAliasValue() ? mItemValues.get(selectedIndex) : (String) getSelectedItem());
		return (obj != null ? obj.toString() : "");
	}

	@Override
	public BindableViewHandler getBindHandler() {
		return mBindHandler;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured height is replaced by the value that measureLabel returns, while the width
		// stays as Spinner measured it.
		int labelHeight = mLabelDrawer.measureLabel(this, getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(getMeasuredWidth(), labelHeight);
	}
	
	// 是否有占位对象
	private boolean hasPlacehold() {
		return !TextUtils.isEmpty(mPlaceholdItem);
	}

    public String getPlacehold() {
        return mPlaceholdItem;
    }

	public void bindAdapterData(List<String> selectItems) {
		if(hasPlacehold()) {
			// Inserts into the caller's list, so it must be mutable, and passing the same list
			// twice adds the placeholder twice.
			selectItems.add(0, mPlaceholdItem);
		}
		setAdapter(new ArrayAdapter(getContext(), R.layout.simple_textview, selectItems));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super, so the label is painted over the spinner's own content.
		mLabelDrawer.drawLabel(canvas);
	}
	
	// 是否绑定别名值
	private boolean bindAliasValue() {
		return mItemValues != null && mItemValues.size() > 0;
	}

	public void setItemValues(List<String> values) {
		mItemValues = values;
        if(hasPlacehold()) {
            // Mutates the given list, and aligns it with the placeholder that bindAdapterData
            // inserts into the items.
            values.add(0, "");
        }
	}
}
