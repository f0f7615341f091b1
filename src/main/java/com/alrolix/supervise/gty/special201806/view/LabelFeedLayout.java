/*
 * A vertical layout with a text label above an auto-wrapping container, into which callers add
 * their own views through getFeedLayout. Only the attribute constructor reads labelText and the
 * android:tag attribute and builds the two children.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

/**
 * 可添加带标签的支持自动换行的FeedLayout
 */
public class LabelFeedLayout extends LinearLayout {

	private String tag;
	private String labelText;
	private AutoLineFeedLayout evidenceContainer;

	private final int mEvidenceColumnCount = 4;
	private int mColumnWidth = -1;
	private int mEvidenceItemMargin = -1;

	public LabelFeedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getResources().obtainAttributes(attrs, R.styleable.LabelFeedLayout);
		labelText = a.getString(R.styleable.LabelFeedLayout_labelText);
		// The raw android:tag string is read from the attributes and later copied to the inner
		// container, so that container carries the same tag.
		tag = attrs.getAttributeValue("http://schemas.android.com/apk/res/android","tag");
		a.recycle();
		initView();
	}

	public LabelFeedLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		// This constructor and the one-argument one do not call initView, so evidenceContainer
		// stays null and getFeedLayout returns null.
		super(context, attrs, defStyleAttr);
	}

	public LabelFeedLayout(Context context) {
		super(context);
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		addLabel();
		addFeedLayout();
	}

	private void addLabel() {
		TextView title = new TextView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		title.setLayoutParams(params);
		int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
		title.getPaint().setTextSize(textSize);
		title.setBackgroundColor(Color.WHITE);
		int sp8dpSize = DimensionUtils.dip2Px(getContext(),8);
		// Only an 8dp left inset; this label has no vertical padding.
		title.setPadding(sp8dpSize,0,0,0);
		title.setText(labelText);
		title.setTextColor(0xff000000);
		addView(title);
	}

	private void addFeedLayout () {
		evidenceContainer = new AutoLineFeedLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		evidenceContainer.setLayoutParams(layoutParams);
		int sp10dpSize = DimensionUtils.dip2Px(getContext(),10);
		// 10dp padding on every side around the wrapped items.
		evidenceContainer.setPadding(sp10dpSize,sp10dpSize,sp10dpSize,sp10dpSize);
		// An absent or empty tag leaves the container untagged.
		if(!TextUtils.isEmpty(tag)) {
			evidenceContainer.setTag(tag);
		}
		addView(evidenceContainer);
	}

	public AutoLineFeedLayout getFeedLayout() {
		return evidenceContainer;
	}

	/**
	 * 设置水平间距
	 * @param margin
	 */
	public void setHorizontalMargin(int margin) {
		// The null check makes the margin setters do nothing when no container was built.
		if(evidenceContainer != null) {
			evidenceContainer.setHorizontalMargin(margin);
		}
	}

	/**
	 * 设置垂直间距
	 * @param margin
	 */
	public void setVerticalMargin(int margin) {
		if(evidenceContainer != null) {
			evidenceContainer.setVerticalMargin(margin);
		}
	}
}
