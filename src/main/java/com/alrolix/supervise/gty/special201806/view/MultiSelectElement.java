/*
 * A labelled form field whose value side opens a SingleDialogFragment listing mBindItems. The
 * chosen positions come back as a comma-joined string and are kept sorted in mSelected, and the
 * text view shows the matching option texts. The bound value uses the same positions but reads
 * from mItemValues when that list is non-empty, so setBindValue and getBindValue translate between
 * stored values and positions. Options must be set before setBindValue, since values are resolved
 * against the lists present at that moment.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 表单元素: 多选(也可切换为单选)。左边标签, 右边显示选中项文字, 点击弹出选项对话框;
 * 绑定值为选中项的值(setItemValues, 未设置时为选项文字)按 {@link #SEPARATOR} 连接。
 */
public class MultiSelectElement extends LinearLayout implements IBindableView, ILabelView,
        View.OnClickListener, SingleDialogFragment.OnSelectedListener {
    /** 绑定值中多个值的分隔符 */
    public static final String SEPARATOR = ",";

    /**
     * Holds the field name and not-empty message that getField, setField and setEmptyMsg go
     * through.
     */
    private final BindableViewHandler mBindHandler = new BindableViewHandler<MultiSelectElement>(this);
    private TextView mValueView;
    /**
     * Stays "" only in the one-argument constructor, because the XML constructor stores null when
     * the attribute is missing.
     */
    private String labelText = "";
    /**
     * Zero or a negative weight leaves the label at its content width.
     */
    private int labelWeight = -1;
    /**
     * Used as pixels: getDimension converts the XML value, and the value goes to the paint
     * directly.
     */
    private float textSize = 14f;
    // 控件宽度占屏幕宽度的比例
    private float scaleType = 1;
    private boolean mSingleMode = false;
    /**
     * Never null, because bindAdapterData replaces null with an empty list, which onClick and
     * selected rely on.
     */
    private List<String> mBindItems = new ArrayList<String>();
    /**
     * Null or empty makes the bound value use the option texts.
     */
    private List<String> mItemValues;
    // 选中项的位置(升序)
    private final TreeSet<Integer> mSelected = new TreeSet<Integer>();
    private OnItemSelectedListener mOnItemSelectedListener;

    public MultiSelectElement(Context context) {
        super(context);
        initView();
    }

    public MultiSelectElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainAttributes reads only attributes written on the element, without theme or style
        // resolution.
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.MultiSelectElement);
        labelText = ta.getString(R.styleable.MultiSelectElement_labelText);
        labelWeight = ta.getInt(R.styleable.MultiSelectElement_labelWeight, -1);
        textSize = ta.getDimension(R.styleable.MultiSelectElement_textSize, textSize);
        scaleType = ta.getFloat(R.styleable.MultiSelectElement_scaleType, scaleType);
        mBindHandler.setField(mBindHandler.initDefaultString(ta.getString(R.styleable.MultiSelectElement_dbField)));
        mBindHandler.setNotEmptyMsg(mBindHandler.initDefaultString(ta.getString(R.styleable.MultiSelectElement_notEmptyMsg)));
        ta.recycle();
        // initView runs after the attributes are read, so the label text, size and width use the
        // XML values.
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        int vPadding = DimensionUtils.dip2Px(getContext(), 8);
        int hPadding = DimensionUtils.dip2Px(getContext(), 5);

        TextView label = new TextView(getContext());
        label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        label.setText(labelText);
        label.getPaint().setTextSize(textSize);
        label.setTextColor(Color.parseColor("#FF666666"));
        label.setPadding(0, vPadding, vPadding, vPadding);
        // 标签宽度为(缩放后)屏幕宽度的 labelWeight%
        int screenWidth = (int) (DimensionUtils.getScreenWidth(getContext()) * scaleType);
        // Example: a 1080 px screen with scaleType 0.9 gives 972, and labelWeight 30 gives 972 *
        // 30 / 100 = 291 px after integer division.
        int labelWidth = labelWeight > 0 ? screenWidth * labelWeight / 100 : LayoutParams.WRAP_CONTENT;
        label.setLayoutParams(new LayoutParams(labelWidth, LayoutParams.MATCH_PARENT));
        addView(label);

        mValueView = new TextView(getContext());
        mValueView.setGravity(Gravity.CENTER_VERTICAL);
        mValueView.setTextColor(getResources().getColor(R.color.main_text_color));
        mValueView.setHint("请选择");
        mValueView.getPaint().setTextSize(textSize);
        mValueView.setPadding(hPadding, vPadding, hPadding, vPadding);
        // Width 0 with weight 1 gives the value view all the width left after the label.
        mValueView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mValueView.setOnClickListener(this);
        addView(mValueView);
    }

    /**
     * 选项文字
     */
    public void bindAdapterData(ArrayList<String> bindItems) {
        // Existing positions are kept, and selected() skips any that fall past the end of the new
        // list.
        mBindItems = bindItems == null ? new ArrayList<String>() : bindItems;
        showSelection();
    }

    /**
     * 选项对应的值, 与选项文字按位置对应
     */
    public void setItemValues(ArrayList<String> values) {
        // Does not refresh the display, which always shows texts. It only changes what the bound
        // value reads and writes.
        mItemValues = values;
    }

    /**
     * true: 只能选一项
     */
    public void setSingleMode(boolean singleMode) {
        // Affects only the next dialog, and the current selection is left as it is.
        mSingleMode = singleMode;
    }

    public String getField() {
        return mBindHandler.getField();
    }

    @Override
    public void setField(String field) {
        mBindHandler.setField(field);
    }

    @Override
    public void setEmptyMsg(String emptyMsg) {
        mBindHandler.setNotEmptyMsg(emptyMsg);
    }

    public void setNotEmptyMessage(String message) {
        setEmptyMsg(message);
    }

    @Override
    public String getLabelText() {
        String text = labelText;
        // Strips one trailing ASCII or full-width colon, so "Name:" becomes "Name".
        if (text != null && (text.endsWith(":") || text.endsWith("："))) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * 按值(以 {@link #SEPARATOR} 分隔)选中对应的项, 没有对应项的值被忽略
     */
    @Override
    public void setBindValue(String value) {
        mSelected.clear();
        if (!TextUtils.isEmpty(value)) {
            // Example: items [A, B, C] with no item values and value "C, A" trim to C and A, which
            // gives mSelected {0, 2} and the text "A,C". Duplicates collapse in the set, and
            // unknown values are skipped.
            List<String> values = bindAliasValue() ? mItemValues : mBindItems;
            for (String v : value.split(SEPARATOR)) {
                int pos = values.indexOf(v.trim());
                if (pos != -1) {
                    mSelected.add(pos);
                }
            }
        }
        showSelection();
    }

    @Override
    public String getBindValue() {
        // An empty selection gives "", and positions past the end of the chosen list are left out.
        return TextUtils.join(SEPARATOR, selected(bindAliasValue() ? mItemValues : mBindItems));
    }

    @Override
    public BindableViewHandler getBindHandler() {
        return mBindHandler;
    }

    /**
     * 清空选择
     */
    public void resetSelection() {
        mSelected.clear();
        showSelection();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The click listener sits on mValueView, so it has to be disabled too for taps to be
        // ignored.
        mValueView.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        // Showing the dialog needs a FragmentActivity's fragment manager. Any other context, or an
        // empty option list, makes the tap do nothing.
        if (!(getContext() instanceof FragmentActivity) || mBindItems.isEmpty()) {
            return;
        }
        int mode = mSingleMode ? SingleDialogFragment.MODE_SINGLE : SingleDialogFragment.MODE_MULTIPLE;
        SingleDialogFragment dialog = SingleDialogFragment.newInstance(mode,
                mSingleMode ? "请选择（单选）" : "请选择（多选）", mBindItems);
        // Passes the current positions to the dialog in ascending order.
        int[] positions = new int[mSelected.size()];
        int i = 0;
        for (Integer pos : mSelected) {
            positions[i++] = pos;
        }
        dialog.setSelectedPositions(positions);
        dialog.setOnSelectedListener(this);
        // This element registers itself as the listener, so the result arrives in onSelected.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "multi");
    }

    @Override
    public void onSelected(String pos) {
        // The result replaces the whole selection and an empty string clears it. Integer.valueOf
        // throws NumberFormatException on any piece that is not a number.
        mSelected.clear();
        if (!TextUtils.isEmpty(pos)) {
            for (String p : pos.split(",")) {
                mSelected.add(Integer.valueOf(p));
            }
        }
        showSelection();
        // Fired after the display is updated, so the listener already sees the new getBindValue.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this);
        }
    }

    // 是否绑定别名值
    private boolean bindAliasValue() {
        return mItemValues != null && mItemValues.size() > 0;
    }

    private List<String> selected(List<String> source) {
        List<String> result = new ArrayList<String>();
        for (Integer pos : mSelected) {
            // Skips positions left over from an earlier, longer list.
            if (pos < source.size()) {
                result.add(source.get(pos));
            }
        }
        return result;
    }

    private void showSelection() {
        // Always shows option texts, never item values.
        mValueView.setText(TextUtils.join(SEPARATOR, selected(mBindItems)));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MultiSelectElement multiSelectElement);
    }
}
