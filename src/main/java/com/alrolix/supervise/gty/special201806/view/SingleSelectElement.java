/*
 * Builds a horizontal form row with two children: a fixed-width label column sized as a percentage
 * of the scaled screen width, and an inner RadioDialogElement that shows the chosen item and opens
 * a SingleDialogFragment list when tapped. The outer class reads XML attributes, lays out both
 * children and forwards binding calls (field, empty message, value, selection, listener) to the
 * inner view. The inner view keeps two parallel lists, display items and bound values, plus a
 * selected index. A pick from the dialog arrives as a position string in onSelected, which updates
 * the text and index and then notifies the OnItemSelectedListener. When initDefault is true,
 * bindAdapterData and setItemValues each prepend an entry, so position 0 is a "请选择" placeholder
 * whose value is empty.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 类描述：表单元素 选择单选框元素 【绑定TextView】
 * </p>
 *
 */
public class SingleSelectElement extends LinearLayout implements IBindableView, ILabelView {

    // 绑定属性到TextView上
    private RadioDialogElement bindableTextView;
    private SingleDialogFragment singleDialogFragment;
    private String labelText = "";
    private String dbField; // 数据存储字段
    // 未输入提示
    private String notEmptyMessage;
    /**
     * Percentage of the row width given to the label column, read from the labelWeight attribute.
     */
    private int labelWeight; // label宽度
    // 是否需要默认选项“请选择”
    private boolean initDefault = true;

    /**
     * Holds pixels: the attribute is read with getDimension, so the fallback 14 means 14 px, not
     * sp.
     */
    private float textSize = 14f;
    // 控件长宽的占设备屏幕的比例
    private float scaleType = 1;
    private String hint;

    /**
     * Reads no attributes, so labelWeight stays 0 and the label column gets zero width; dbField
     * and notEmptyMessage stay null.
     */
    public SingleSelectElement(Context context) {
        super(context);
        initView(null);
    }

    public SingleSelectElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getResources().obtainAttributes(attrs,
                R.styleable.SingleSelectElement);
        // Attributes must be read before initView, because it builds the children from
        // labelWeight, scaleType, textSize, labelText, dbField and notEmptyMessage; an absent
        // labelWeight becomes -1.
        labelWeight = ta.getInt(R.styleable.SingleSelectElement_labelWeight, -1);
        labelText = ta.getString(R.styleable.SingleSelectElement_labelText);
        dbField = ta.getString(R.styleable.SingleSelectElement_dbField);
        notEmptyMessage = ta
                .getString(R.styleable.SingleSelectElement_notEmptyMsg);
        textSize = ta
                .getDimension(R.styleable.SingleSelectElement_textSize,
                        14f);
        scaleType = ta
                .getFloat(R.styleable.SingleSelectElement_scaleType, 1);
        initDefault = ta
                .getBoolean(R.styleable.SingleSelectElement_initDefault, true);
        ta.recycle();
        // 初始化控件
        initView(attrs);
    }

    /**
     * Passes attrs on but reads none of them, so every field keeps its initializer value.
     */
    public SingleSelectElement(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    // 设置未填状态提示信息
    public void setNotEmptyMessage(String message) {
        // Has the same effect as setEmptyMsg: the message is kept here and pushed into the inner
        // view's binding handler.
        this.notEmptyMessage = message;
        bindableTextView.setEmptyMsg(message);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout ll = null;
        int screenWidth = (int) (DimensionUtils.getScreenWidth(getContext()) * scaleType);
        // Example: on a 1080 px screen with scaleType 0.5 and labelWeight 40, screenWidth is 540
        // and the label column is 216 px; integer division truncates any fraction.
        int width = (screenWidth * labelWeight) / 100;
        ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // The wrapper fixes the label column's width, and the label inside it takes all of that
        // width through weight 1.
        ll.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        int bPadding = DimensionUtils.dip2Px(getContext(), 8);
        int tPadding = DimensionUtils.dip2Px(getContext(), 8);
        int lPadding = DimensionUtils.dip2Px(getContext(), 5);
        int rPadding = DimensionUtils.dip2Px(getContext(), 5);
        // 增加label
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        label.setText(labelText);
        label.getPaint().setTextSize(textSize);
        label.setTextColor(Color.parseColor("#FF666666"));
        // The 8dp right padding keeps the right-aligned label text away from the value column.
        label.setPadding(0, tPadding, DimensionUtils.dip2Px(getContext(), 8),
                bPadding);
        label.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT,
                1));
        ll.addView(label);
        addView(ll);

        // 增加自定义TextView
        bindableTextView = new RadioDialogElement(getContext());
        bindableTextView.setGravity(Gravity.CENTER_VERTICAL);
        // The field and empty message read from attributes reach the inner view's binding handler
        // only through these calls.
        bindableTextView.setField(dbField);
        bindableTextView.setEmptyMsg(notEmptyMessage);
        bindableTextView.setTextColor(getResources().getColor(
                R.color.main_text_color));
        bindableTextView.setHint("请选择");
        bindableTextView.getPaint().setTextSize(textSize);
        bindableTextView.setPadding(lPadding, tPadding, rPadding, bPadding);
        // Width 0 with weight 1 lets the value view take all the width that the fixed label column
        // leaves.
        LayoutParams layoutParams = new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1);
        bindableTextView.setLayoutParams(layoutParams);
        addView(bindableTextView);
    }

    @Override
    public void setField(String field) {
        bindableTextView.setField(field);
    }

    @Override
    public void setEmptyMsg(String message) {
        this.notEmptyMessage = message;
        bindableTextView.setEmptyMsg(message);
    }

    /**
     * 获取Label文字（去掉控件绘制的多余字符）
     */
    @Override
    public String getLabelText() {
        String text = labelText;
        // 去掉冒号
        if (text != null
                && (text.endsWith(":") || text.endsWith("："))) {
            // Only one trailing colon, ASCII or full-width, is removed; for example "名称：" becomes
            // "名称".
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void drawLine(Canvas canvas) {
        int strokeWidth = DimensionUtils.dip2Px(getContext(), 1);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFEDED"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // Marks the label column's right edge in integer math, minus the stroke width; e.g. a 1000
        // px view, labelWeight 30 and a 3 px stroke give x = 297.
        float startX = getMeasuredWidth() * labelWeight / 100 - strokeWidth;
        float startY = 0;
        float stopX = startX;
        float stopY = getMeasuredHeight();
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * 设置数据
     */
    public void bindAdapterData(ArrayList<String> bindItems) {
        // Copies the items into a new list, so the caller's list is left as is while the
        // placeholder is prepended.
        ArrayList<String> tmp = new ArrayList<String>();
        if (initDefault) {
            tmp.add("请选择");
        }
        if (bindItems != null) tmp.addAll(bindItems);
        bindableTextView.bindAdapterData(tmp);
    }

    public String getField() {
        // Throws instead of returning an empty name, so a form cannot read values under a missing
        // field.
        String field = bindableTextView.getBindHandler().getField();
        if (TextUtils.isEmpty(field)) {
            throw new RuntimeException("请设置绑定字段");
        }
        return field;
    }

    public void setItemValues(List<String> values) {
        // Keeps values aligned with items: items ["A","B"] become ["请选择","A","B"], values
        // ["1","2"] become ["","1","2"], and position 2 shows "B" and binds "2".
        List<String> tmp = new ArrayList<String>();
        if (initDefault) {
            tmp.add("");
        }
        if (values != null)
            tmp.addAll(values);
        bindableTextView.setItemValues(tmp);
    }

    @Override
    public void setBindValue(String value) {
        // Selects by value without calling the OnItemSelectedListener.
        bindableTextView.setBindValue(value);
    }

    @Override
    public String getBindValue() {
        return bindableTextView.getBindValue();
    }

    @Override
    public BindableViewHandler getBindHandler() {
        return bindableTextView.getBindHandler();
    }

    public String getBindData() {
        // Returns the display text of the selection, as opposed to getBindValue, which returns its
        // bound value.
        return bindableTextView.getBindData();
    }

    /**
     * 选中监听器
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // The listener receives this outer element, so it can call getBindValue or getBindData on
        // it.
        bindableTextView.setOnItemSelectedListener(listener);
    }

    /**
     * 重置选中项
     */
    public void resetSelection() {
        bindableTextView.resetSelection();
    }

    /**
     * 根据显示文字设置选中项
     */
    public void setSelectionItem(String item) {
        bindableTextView.setSelectionItem(item);
    }

    public String getText() {
        // Returns what is shown now, which may differ from the bound value when item values are
        // set.
        CharSequence text = bindableTextView.getText();
        return text.toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwards only to the inner view, which is the one that carries the click listener
        // opening the dialog.
        bindableTextView.setEnabled(enabled);
    }

    /**
     * 恢复到初始状态
     */
    public void setBindValueEmpty() {
        // The text is cleared and the selection is reset; the hint is left blank, as clearHint
        // expects.
        bindableTextView.setBindValueEmpty("");
        bindableTextView.resetSelection();
        // Must come after resetSelection, which sets the hint back to "请选择"; in the other order
        // that hint would stay.
        bindableTextView.setHint("");
    }

    /**
     * 主动触发选中事件
     */
    public void performOnSelect() {
        bindableTextView.performOnSelect();
    }

    /**
     * 重写TextView以绑定表单数据
     */
    public class RadioDialogElement extends BindableTextView implements IBindableView, View.OnClickListener, SingleDialogFragment.OnSelectedListener {

        /**
         * Notified after each dialog pick that changes or resets the selection, and on
         * performOnSelect.
         */
        private OnItemSelectedListener mOnItemSelectedListener;
        private List<String> mBindItems;
        private List<String> mItemValues = null;
        /**
         * One index into both mBindItems and mItemValues, so the two lists must be the same length
         * when both are set; -1 means nothing is selected.
         */
        private Integer mSelectedPos = -1;
        private BindableViewHandler mBindHandler = new MyBindableViewHandler<RadioDialogElement>(
                this);

        private SingleDialogFragment singleDialogFragment;
        /**
         * Set only when the context is a FragmentActivity; onClick needs it to show the dialog.
         */
        private FragmentActivity mActivty;
        private List<String> mSelectedItems;

        public RadioDialogElement(Context context) {
            super(context);
            if (context instanceof FragmentActivity) {
                mActivty = (FragmentActivity) context;
            }
        }

        public RadioDialogElement(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Only this constructor loads binding settings from attributes; the outer element uses
            // the one-argument form and sets them by calls.
            mBindHandler.initWithTypedArray(getResources(), attrs);
            if (context instanceof FragmentActivity) {
                mActivty = (FragmentActivity) context;
            }
        }

        public void bindAdapterData(ArrayList<String> bindItems) {
            this.mBindItems = bindItems;
            // A new dialog is built on each bind, and the click listener is installed only here,
            // so tapping does nothing until items are bound.
            singleDialogFragment = SingleDialogFragment.newInstance(1, "请选择（单选）", mBindItems);
            singleDialogFragment.setOnSelectedListener(this);
            setOnClickListener(this);
        }

        public void setItemValues(List<String> values) {
            this.mItemValues = values;
        }

        // 是否绑定别名值
        private boolean bindAliasValue() {
            return mItemValues != null && mItemValues.size() > 0;
        }

        // 是否绑定别名Item
        private boolean bindAliasItem() {
            return mBindItems != null && mBindItems.size() > 0;
        }

        @Override
        public void onSelected(String pos) {
            if (!TextUtils.isEmpty(pos)) {
                // With initDefault and item values set, picking position 0, whose value is "",
                // clears the selection; without item values, position 0 is selected and shows
                // "请选择".
                if (initDefault && TextUtils.equals("0", pos) && mItemValues != null && mItemValues.size() > 0 && mItemValues.get(Integer.valueOf(pos)).isEmpty()) {
                    resetSelection();
                } else {
                    Integer posInton = Integer.valueOf(pos);
                    // Picking the current position again returns early, so the listener is not
                    // called.
                    if (mSelectedPos.equals(posInton)) {
                        return;
                    }
                    mSelectedPos = posInton;

                    // Integer.valueOf throws on a string that is not a number, and get throws if
                    // the position is beyond the item list.
                    if (mBindItems != null && mBindItems.size() > 0) {
                        setText(mBindItems.get(posInton));
                    } else {
                        setText("");
                    }
                }
            } else {
                resetSelection();
            }
            // 触发选中事件监听
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(SingleSelectElement.this);
            }
        }

        @Override
        public void setBindValue(String bindValue) {
            // Both lists are needed, because the match is found in values and the text is taken
            // from items at the same index.
            if (bindAliasValue() && bindAliasItem()) {
                // Each mismatch resets the index to -1, and a match breaks out, so the result is
                // the first matching index or -1.
                for (int i = 0; i < mItemValues.size(); i++) {
                    Object object = mItemValues.get(i);
                    if (TextUtils.equals((String) object, bindValue)) {
                        mSelectedPos = i;
                        break;
                    } else {
                        mSelectedPos = -1;
                    }
                }
                // Example: with values ["","1","2"] and items ["请选择","A","B"], setBindValue("2")
                // selects index 2 and shows "B"; "9" selects nothing and shows "".
                setText(mSelectedPos == -1 ? "" : mBindItems.get(mSelectedPos));
            } else {
                mSelectedPos = -1;
                setText("");
            }

        }

        @Override
        public String getBindValue() {
            Object obj = "";
            // Without item values this returns "" even when an item is selected.
            if (bindAliasValue() && mSelectedPos != -1) {
                obj = mItemValues.get(mSelectedPos);
            }
            return (obj != null ? obj.toString() : "");
        }

        @Override
        public BindableViewHandler getBindHandler() {
            return mBindHandler;
        }

        public String getBindData() {
            Object obj = "";
            // The guard checks item values, not items, so without values this returns "" even with
            // a selection.
            if (bindAliasValue() && mSelectedPos != -1)
                obj = mBindItems.get(mSelectedPos);
            return (obj != null ? obj.toString() : "");
        }

        @Override
        public void onClick(View view) {
            // isAdded stops a second tap from showing the same fragment again while it is already
            // attached.
            if (singleDialogFragment != null && !singleDialogFragment.isAdded()) {
                singleDialogFragment.show(mActivty.getSupportFragmentManager(), "single");
            }
        }

        public void setOnItemSelectedListener(
                OnItemSelectedListener onItemSelectedListener) {
            this.mOnItemSelectedListener = onItemSelectedListener;
        }

        /**
         * 重置选中项
         */
        public void resetSelection() {
            // With initDefault and values bound, setBindValue("") matches value "" at index 0, so
            // mSelectedPos ends at 0 and getBindValue returns "", while the text is then cleared
            // and the hint restored.
            setBindValue("");
            setText("");
            setHint("请选择");
        }

        /**
         * 恢复到初始状态
         */
        public void setBindValueEmpty(String emptyValue) {
            // Changes only the text; the selected index and bound value are left as they are.
            setText(emptyValue);
        }

        /**
         * 主动触发选中事件
         */
        public void performOnSelect() {
            // Fires the listener without changing the selection, for example so dependent views
            // refresh after values are set in code.
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(SingleSelectElement.this);
            }
        }

        public void setSelectionItem(String item) {
            if (mBindItems != null && mBindItems.contains(item)) {
                int pos = mBindItems.indexOf(item);
                if (pos != -1) {
                    // Goes through onSelected with the first index of the item, so the listener
                    // fires unless that item is already selected.
                    onSelected("" + pos);
                }
            }
        }

        @Override
        public void setField(String field) {
            // Only the binding handler stores the field; getField in the outer class reads it back
            // from here.
            mBindHandler.setField(field);
        }

        @Override
        public void setEmptyMsg(String message) {
            mBindHandler.setNotEmptyMsg(message);
        }
    }

    /**
     * Receives the outer element, not a position; a listener reads getBindValue or getBindData
     * from it.
     */
    public static interface OnItemSelectedListener {

        /**
         * 选中事件
         */
        void onItemSelected(SingleSelectElement singleSelectElement);
    }
}
