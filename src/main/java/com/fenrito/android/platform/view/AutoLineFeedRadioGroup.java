/*
 * Adds radio-group behaviour to an AutoLineFeedLayout. The checked RadioButton child is tracked by
 * id in one field, and a shared child listener keeps one child checked at a time. Buttons are
 * registered in onViewAdded and unregistered in onViewRemoved. Programmatic unchecks set a guard
 * flag so the shared listener ignores changes the group makes itself. The group's own listener
 * fires only when the checked id actually changes.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * 自动换行的单选组: 子控件中的RadioButton同一时间只有一个被选中
 * <p>
 * 组通过子按钮的 OnCheckedChangeListener 得知选中变化, 所以加入组的按钮不要再设置自己的该监听器。
 */
public class AutoLineFeedRadioGroup extends AutoLineFeedLayout {

	// 当前选中按钮的id, -1表示未选中
	private int mCheckedId = -1;
	// 组内改变按钮状态时, 不再响应按钮的回调
	private boolean mProtectFromCheckedChange = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;
	/**
	 * Shared by every RadioButton child. It sees user taps as well as setChecked calls made from
	 * outside the group.
	 */
	private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Set while uncheckCurrent unchecks the old button, so that uncheck does not clear the
			// new selection.
			if (mProtectFromCheckedChange) {
				return;
			}
			if (isChecked) {
				// The old button must be unchecked before the new id is stored, because
				// uncheckCurrent finds its button through mCheckedId. In the other order it would
				// uncheck the button just checked.
				uncheckCurrent();
				setCheckedId(buttonView.getId());
			} else if (buttonView.getId() == mCheckedId) {
				setCheckedId(-1);
			}
		}
	};

	public AutoLineFeedRadioGroup(Context context) {
		super(context);
	}

	public AutoLineFeedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof RadioButton) {
			RadioButton button = (RadioButton) child;
			// Buttons without an id get a generated one, because the group tracks selection only
			// by id.
			if (button.getId() == View.NO_ID) {
				button.setId(View.generateViewId());
			}
			// Replaces any listener the button already had.
			button.setOnCheckedChangeListener(mChildListener);
			// A button that arrives already checked wins over the current one. For example,
			// inflating two checked buttons leaves only the second one checked.
			if (button.isChecked()) {
				uncheckCurrent();
				setCheckedId(button.getId());
			}
		}
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		if (child instanceof RadioButton) {
			((RadioButton) child).setOnCheckedChangeListener(null);
			// Removing the checked button reports -1 to the listener, but the removed button
			// itself stays checked.
			if (child.getId() == mCheckedId) {
				setCheckedId(-1);
			}
		}
	}

	/**
	 * 选中按钮的id, 未选中时为-1
	 */
	public int getCheckedRadioButtonId() {
		return mCheckedId;
	}

	/**
	 * 清除选中状态
	 */
	public void clearCheck() {
		// When nothing is checked, nothing happens and no callback fires.
		if (mCheckedId != -1) {
			uncheckCurrent();
			setCheckedId(-1);
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	// 取消当前选中按钮的选中状态(不触发回调)
	private void uncheckCurrent() {
		if (mCheckedId == -1) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof RadioButton && child.getId() == mCheckedId) {
				// The guard is raised only around setChecked, so the child listener skips exactly
				// this uncheck.
				mProtectFromCheckedChange = true;
				((RadioButton) child).setChecked(false);
				mProtectFromCheckedChange = false;
			}
		}
	}

	private void setCheckedId(int id) {
		// Setting the same id again fires no callback, for example when the already checked button
		// is re-checked.
		if (id == mCheckedId) {
			return;
		}
		mCheckedId = id;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
		}
	}

	/**
	 * 选中按钮变化的监听
	 */
	public interface OnCheckedChangeListener {
		/**
		 * @param group     单选组
		 * @param checkedId 新选中按钮的id, 清除选中时为-1
		 */
		void onCheckedChanged(AutoLineFeedRadioGroup group, int checkedId);
	}
}
