/*
 * A filter button that, on click, builds a new popup anchored below itself listing the DMNR texts
 * of its DropBean options. After a pick, the button shows that text in place of the initial text
 * and reports the position. mSelectedPos is shared by select and the adapter, so the last pick
 * carries a check mark when the list opens again. The bottom line is visible only while a popup is
 * open.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alrolix.supervise.gty.special201806.databinding.DropdownContentBinding;
import com.alrolix.supervise.gty.special201806.databinding.DropdownItemBinding;
import com.alrolix.supervise.gty.special201806.databinding.DropdownTabButtonBinding;

import java.util.List;

/**
 * 筛选按钮: 先显示初始文字(setTvInitText), 点击在按钮下方弹出选项列表, 选中后按钮显示该项文字并回调选中位置。
 * 设为不可点击(setClickable(false))时只显示文字。
 */
public class DropdownButton extends RelativeLayout implements View.OnClickListener {
    /**
     * Holds the tab's initial-text view, the selected-text view and the bottom line, which every
     * state change toggles.
     */
    private final DropdownTabButtonBinding mTab;
    private List<DropBean> mData;
    private String mTvInitText;
    /**
     * -1 means nothing is picked, and no row position matches it, so no check mark shows.
     */
    private int mSelectedPos = -1;
    private OnDropItemSelectListener mOnDropItemSelectListener;
    private PopupWindow mPopup;

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate attaches the tab views to this layout itself.
        mTab = DropdownTabButtonBinding.inflate(LayoutInflater.from(context), this);
        // Starting state: the selected-text view is hidden and the underline is invisible until a
        // popup opens.
        mTab.textView.setVisibility(GONE);
        mTab.bottomLine.setVisibility(INVISIBLE);
        setOnClickListener(this);
    }

    /**
     * 选项; 为null时没有选项
     */
    public void setData(List<DropBean> data) {
        mData = data;
        // New options invalidate the old pick, so the index is cleared and the initial text
        // returns, without calling the listener.
        mSelectedPos = -1;
        mTab.tvInitText.setVisibility(VISIBLE);
        mTab.textView.setVisibility(GONE);
    }

    public List<DropBean> getData() {
        return mData;
    }

    /**
     * 未选择时显示的文字
     */
    public void setTvInitText(String text) {
        mTvInitText = text;
        mTab.tvInitText.setText(text);
        mTab.tvInitText.setVisibility(VISIBLE);
        mTab.textView.setVisibility(GONE);
    }

    public String getTvInitText() {
        return mTvInitText;
    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener listener) {
        mOnDropItemSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With null or empty options a click does nothing and no popup appears.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // A new content view, adapter and popup are built on every click, and mPopup always points
        // at the latest one, which both the row and root click handlers dismiss.
        DropdownContentBinding content = DropdownContentBinding.inflate(LayoutInflater.from(getContext()));
        content.list.setAdapter(new DropAdapter());
        content.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        // A tap beside the list closes it.
        content.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        // The last argument makes the popup focusable, so it receives key input such as back, and
        // the 0x66 alpha on black gives a translucent dim behind the list.
        mPopup = new PopupWindow(content.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopup.setOutsideTouchable(true);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTab.bottomLine.setVisibility(INVISIBLE);
            }
        });
        // The underline is shown here, and onDismiss hides it again however the popup is closed.
        mTab.bottomLine.setVisibility(VISIBLE);
        mPopup.showAsDropDown(this);
    }

    private void select(int position) {
        mSelectedPos = position;
        // The position from the list indexes mData directly. The popup is dismissed before the
        // listener runs.
        mTab.textView.setText(mData.get(position).getDMNR());
        mTab.textView.setVisibility(VISIBLE);
        mTab.tvInitText.setVisibility(GONE);
        mPopup.dismiss();
        if (mOnDropItemSelectListener != null) {
            mOnDropItemSelectListener.onDropItemSelect(position);
        }
    }

    /**
     * Reads mData on every call. It is only created after onClick has checked that mData is not
     * empty.
     */
    private class DropAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound instead of being inflated again.
            DropdownItemBinding item = convertView == null
                    ? DropdownItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : DropdownItemBinding.bind(convertView);
            item.name.setText(mData.get(position).getDMNR());
            // INVISIBLE rather than GONE keeps the check's space in every row, so row texts stay
            // aligned.
            item.check.setVisibility(position == mSelectedPos ? VISIBLE : INVISIBLE);
            return item.getRoot();
        }
    }

    /**
     * 选中第几项(从0开始)
     */
    public interface OnDropItemSelectListener {
        void onDropItemSelect(int position);
    }

    /**
     * 选项: 代码(DMZBH)与显示文字(DMNR); 也由查询结果按列名(DMZBH, DMNR)填充
     */
    public static class DropBean {
        public String DMZBH;
        public String DMNR;

        public DropBean(String dmzbh, String dmnr) {
            this.DMZBH = dmzbh;
            this.DMNR = dmnr;
        }

        public String getDMZBH() {
            return DMZBH;
        }

        public String getDMNR() {
            return DMNR;
        }
    }
}
