/*
 * A radio group whose attribute constructor generates two buttons, positive then negative, and
 * draws a label through a LabelDrawer. The group binds its selected value to a JSON field. Each
 * button's bound value is its alias when both alias attributes are set, and otherwise its text.
 * RadioBindHandler forwards binding and appending to setRadioBindValue and appendRadioValue. Every
 * check change notifies all buttons, and each one toggles its comment view and may fire the change
 * listener.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.AutoLineFeedRadioGroup;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;
import com.fenrito.android.platform.view.LabelDrawer;

import org.json.JSONObject;

public class RadioElement extends AutoLineFeedRadioGroup implements IBindableView, ILabelView, AutoLineFeedRadioGroup.OnCheckedChangeListener {
    private BindableViewHandler mBindHandler;
    private static final int DEFAULT_LABEL_COLOR = 0xFF666666;
    private LabelDrawer mLabelDrawer = null;

    private String mPositiveText = null;
    private String mNegativeText = null;
    private String mPositiveValue = null;
    private String mNegativeValue = null;
    private IOnCheckChangeListener mChangeListener = null;

    /**
     * This constructor creates an empty label drawer and adds no buttons.
     */
    public RadioElement(Context context) {
        super(context);
        mLabelDrawer = new LabelDrawer();
        mBindHandler = new RadioBindHandler(this);
        setOnCheckedChangeListener(this);
    }

    public RadioElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initWithAttributeSet must run before addChild, which reads the texts, the alias values
        // and the label text size set there.
        initWithAttributeSet(attrs);
        addChild();
        setBackgroundColor(0xFFFFFFFF);
    }

    private void initWithAttributeSet(AttributeSet attrs) {
        mBindHandler = new RadioBindHandler(this);
        mBindHandler.initWithTypedArray(getResources(), attrs);
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.RadioElement);
        mPositiveText = a.getString(R.styleable.RadioElement_positiveText);
        mNegativeText = a.getString(R.styleable.RadioElement_negativeText);
        mPositiveValue = a.getString(R.styleable.RadioElement_positiveValue);
        mNegativeValue = a.getString(R.styleable.RadioElement_negativeValue);
        String label = a.getString(R.styleable.RadioElement_labelText);
        // When the attribute is absent, the size defaults to 15 pixels, not 15sp.
        int textSize = a.getDimensionPixelSize(R.styleable.RadioElement_labelTextSize, 15);
        int labelColor = a.getColor(R.styleable.RadioElement_labelTextColor, DEFAULT_LABEL_COLOR);
        int weight = a.getInt(R.styleable.RadioElement_labelWeight, -1);
        int labelPaddingLeft = (int) a.getDimension(R.styleable.RadioElement_labelPaddingLeft, 0.0f);
        int labelMarginRight = (int) a.getDimension(R.styleable.RadioElement_labelMarginRight, 0.0f);
        boolean isAlignRight = a.getBoolean(R.styleable.RadioElement_labelAlignRight, false);
        a.recycle();

        if (!TextUtils.isEmpty(label)) {
            // A full-width colon is always appended here; getLabelText strips it again.
            label = label + "：";
        }
        mLabelDrawer = new LabelDrawer(label);
        mLabelDrawer.setLabelSize(textSize);
        mLabelDrawer.setLableTextColor(labelColor);
        mLabelDrawer.setLabelWeight(weight);
        mLabelDrawer.setLabelPaddingLeft(labelPaddingLeft);
        mLabelDrawer.setLabelMarginRight(labelMarginRight);
        mLabelDrawer.setHorizontalAlignRight(isAlignRight);
        setOnCheckedChangeListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The group's own measured height is replaced by the height the label drawer returns.
        int height = mLabelDrawer.measureLabel(this, getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mLabelDrawer.drawLabel(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Children are switched too, so bindValue with editable false also locks both buttons.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setEnabled(enabled);
        }
    }

    /**
     * 自动生成
     *
     */
    public void addChild() {
        String[] valueText = new String[]{mPositiveText, mNegativeText};
        String[] valueAlias = new String[]{mPositiveValue, mNegativeValue};
        for (int i = 0; i < valueText.length; i++) {
            RadioElementBtn btn = new RadioElementBtn(getContext());
            // The ids 1 and 2 are what appendRadioValue looks up through getCheckedRadioButtonId
            // and findViewById.
            btn.setId(i + 1);
            btn.setText(valueText[i]);//0-positive
            // With positiveText "Yes", positiveValue "1" and negativeValue "0", the values are "1"
            // and "0". If only one alias is set, both buttons use their texts.
            String value = bindAliasValue() ? valueAlias[i] :
                    valueText[i];
            btn.setValue(value);
            // Button text matches the label's pixel size.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelDrawer.getLabelTextSize());
            addView(btn);
        }
    }

    @Override
    public void onCheckedChanged(AutoLineFeedRadioGroup group, int checkedId) {
        // Every button is told, so unchecked ones hide their comment views while the checked one
        // shows its own.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RadioElementBtn) {
                RadioElementBtn btn = (RadioElementBtn) v;
                btn.onCheckChanged();
            }
        }
    }

    @Override
    public void setField(String field) {
        mBindHandler.setField(field);
    }

    @Override
    public void setEmptyMsg(String msg) {
        mBindHandler.setNotEmptyMsg(msg);
    }

    @Override
    public void setBindValue(String value) {
        // An empty value leaves the selection as it is; a value matching no button changes
        // nothing.
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof RadioElementBtn) {
                    RadioElementBtn btn = (RadioElementBtn) v;
                    if (btn.getValue().equals(value)) {
                        btn.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public String getBindValue() {
        // Returns the value of the first checked button, or null when none is checked.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RadioElementBtn) {
                RadioElementBtn btn = (RadioElementBtn) v;
                if (btn.isChecked()) {
                    return btn.getValue();
                }
            }
        }
        return null;
    }

    public void setRadioBindValue(JSONObject json) {
        // optString gives "" for a missing field, so a missing field leaves the selection
        // unchanged.
        String value = json.optString(mBindHandler.getField());
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof RadioElementBtn) {
                    RadioElementBtn btn = (RadioElementBtn) v;
                    if (btn.getValue().equals(value)) {
                        btn.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public String getLabelText() {
        String label = mLabelDrawer.getLabel();
        if (label != null && (label.endsWith(":") || label.endsWith("："))) {
            label = label.substring(0, label.length() - 1);
        }
        return label;
    }

    public String appendRadioValue(JSONObject json) {
        String value = "";
        // -1 means no button is checked; the value then stays "" and the JSON is not written.
        int radioGroupId = getCheckedRadioButtonId();
        if (radioGroupId != -1) {
            RadioElementBtn button = findViewById(radioGroupId);
            value = button.getValue();
            JsonUtils.put(json, mBindHandler.getField(), value);
        }

        // Returns the configured empty message when nothing usable is selected; "" means the field
        // is valid or no message is set.
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(mBindHandler.getEmptyMsg())) {
            return mBindHandler.getEmptyMsg();
        } else {
            return "";
        }
    }

    /**
     * Aliases are used only when both are non-empty.
     */
    private boolean bindAliasValue() {
        return !TextUtils.isEmpty(mPositiveValue) && !TextUtils.isEmpty(mNegativeValue);
    }

    @Override
    public BindableViewHandler getBindHandler() {
        return mBindHandler;
    }

    class RadioBindHandler extends BindableViewHandler {
        public RadioBindHandler(RadioElement radio) {
            super(radio);
        }

        @Override
        public void bindValue(JSONObject json, boolean editable) {
            // Selection is set first, then the group and its buttons are enabled according to
            // editable.
            RadioElement.this.setRadioBindValue(json);
            RadioElement.this.setEnabled(editable);
        }

        @Override
        public String appendValue(JSONObject json) {
            return RadioElement.this.appendRadioValue(json);
        }
    }

    public interface IOnCheckChangeListener {
        void onCheck(View view);
    }

    /**
     * 带绑定值和可选备注输入框的单选按钮
     */
    public class RadioElementBtn extends RadioButton {
        private String value;

        /**
         * Optional view, shown only while its button is checked; getCommentView and getComment
         * cast it to EditText, so it must be one.
         */
        private View commentView;

        public RadioElementBtn(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RadioElementBtn(Context context) {
            super(context);
        }

        public void setCommentView(View commentView) {
            this.commentView = commentView;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public EditText getCommentView() {
            return (EditText) this.commentView;
        }

        public String getValue() {
            return this.value;
        }

        public String getComment() {
            String comment = "";
            // The text is read only while the view is shown, which means while the button is
            // checked; otherwise the result is "".
            if (this.commentView != null && this.commentView.isShown()) {
                comment = ((EditText) this.commentView).getText().toString();
            }
            return comment;
        }

        void onCheckChanged() {
            if (this.commentView != null) {
                this.commentView.setVisibility(this.isChecked() ? View.VISIBLE : View.GONE);
            }

            // Each button is notified on every change, but only the checked one fires the
            // listener, so it is called once for each change to a checked button.
            if (this.isChecked() && mChangeListener != null) {//监听选中事件
                mChangeListener.onCheck(this);
            }
        }
    }

    public void setChangeListener(IOnCheckChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

}
