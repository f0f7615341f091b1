/*
 * Lays out a form row: a right-aligned grey label on the left, then an editable bound text field
 * followed by a button whose tap copies a preset text into the field. Binding calls from
 * IBindableView go to the inner BindableEditText, so the row works as one bindable field. The XML
 * constructor reads the label, field name, empty message, hint and preset text from attributes
 * before building the children, because the children are built from those fields.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableViewHandler;
import com.fenrito.android.platform.view.IBindableView;

/**
 * 可编辑+默认输入按钮
 */

public class ButtonLabelView extends LinearLayout implements IBindableView, ILabelView {

    /**
     * Label, empty message and preset text start as empty strings for the code-only constructors;
     * the XML constructor overwrites them.
     */
    private String labelText = "";
    private String dbField;
    private String notEmptyMsg = "";
    /**
     * 输入框提示
     */
    private String hint;
    private com.fenrito.android.platform.view.BindableEditText bindableEditText;
    /**
     * Kept so setButtonVisibility can show or hide the button later.
     */
    private TextView defaultButton;
    /**
     * 默认输入的内容
     */
    private String defaultText = "";

    public ButtonLabelView(Context context) {
        super(context);
        init();
    }

    public ButtonLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute yields null, which replaces the "" defaults.
        TypedArray defaultText_array = getResources().obtainAttributes(attrs, R.styleable.ButtonLabelView);
        labelText = defaultText_array.getString(R.styleable.ButtonLabelView_labelText);
        dbField = defaultText_array.getString(R.styleable.ButtonLabelView_dbField);
        notEmptyMsg = defaultText_array.getString(R.styleable.ButtonLabelView_notEmptyMsg);
        hint = defaultText_array.getString(R.styleable.ButtonLabelView_hint);
        defaultText = defaultText_array.getString(R.styleable.ButtonLabelView_defaultText);
        defaultText_array.recycle();
        // The attributes must be read before init(), which copies them into the label, field and
        // button as it builds them.
        init();
    }

    public ButtonLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        // A weight sum of 100 splits the row 37 : 63 between the label and the input area added
        // below. Both have width 0, so the weights alone set their widths.
        this.setWeightSum(100);

        //设置标签控件
        addLabelView();
        //可绑定输入控件和默认输入按钮
        addBindableView();

    }

    /**
     * 添加标签控件
     */
    private void addLabelView() {
        TextView tv_choose_field = new TextView(getContext());
        LayoutParams lp_label = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp_label.weight = 37;
        lp_label.gravity = Gravity.CENTER_VERTICAL;
        tv_choose_field.setLayoutParams(lp_label);
        tv_choose_field.setGravity(Gravity.RIGHT);
        tv_choose_field.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        tv_choose_field.setTextColor(Color.parseColor("#716F6A"));
        tv_choose_field.setText(labelText);
        addView(tv_choose_field);
    }

    /**
     * 可绑定输入控件和默认输入按钮
     */
    private void addBindableView() {
        //linearLayout
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        LayoutParams lp_linearLayout = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp_linearLayout.weight = 63;
        linearLayout.setLayoutParams(lp_linearLayout);


        //可输入组件
        bindableEditText = new com.fenrito.android.platform.view.BindableEditText(getContext());
        // Inside the input area the field has width 0 and weight 1, so it fills whatever the
        // wrap-content button leaves.
        LayoutParams lp_et = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp_et.weight = 1;
        lp_et.gravity = Gravity.CENTER_VERTICAL;
        bindableEditText.setLayoutParams(lp_et);
        int padding = DimensionUtils.dip2Px(getContext(), 5);
        bindableEditText.setPadding(padding, 0, padding, 0);
        bindableEditText.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        bindableEditText.setBackgroundColor(Color.TRANSPARENT);
        bindableEditText.setMinHeight(DimensionUtils.dip2Px(getContext(), 40));

        //设置可输入组件的属性
        bindableEditText.setHint(hint);
        bindableEditText.setField(dbField);
        bindableEditText.setEmptyMsg(notEmptyMsg);

        linearLayout.addView(bindableEditText);


        //默认输入按钮
        defaultButton = new TextView(getContext());

        // This is the same 40dp as the field's minimum height, so the button lines up with the
        // field.
        int minHeight = DimensionUtils.dip2Px(getContext(), 40);
        //高度跟可输入控件保持一致
        LayoutParams lp_button = new LayoutParams(LayoutParams.WRAP_CONTENT, minHeight);
        defaultButton.setPadding(padding, 0, padding, 0);
        defaultButton.setLayoutParams(lp_button);
        defaultButton.setGravity(Gravity.CENTER);
        defaultButton.setMinEms(2);
        defaultButton.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        defaultButton.setBackgroundResource(R.drawable.shape_text_background);
        defaultButton.setText(defaultText);
        defaultButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads defaultText at click time, so the field gets whatever value the member
                // holds then.
                bindableEditText.setBindValue(defaultText);
            }
        });

        linearLayout.addView(defaultButton);

        addView(linearLayout);
    }

    @Override
    public void setField(String dbField) {
        // Only the inner field is updated; the dbField member keeps the value it got in the
        // constructor.
        this.bindableEditText.setField(dbField);
    }

    @Override
    public void setEmptyMsg(String empty) {
        this.notEmptyMsg = empty;
        this.bindableEditText.setEmptyMsg(empty);
    }

    @Override
    public void setBindValue(String value) {
        this.bindableEditText.setBindValue(value);
    }

    @Override
    public String getBindValue() {
        return this.bindableEditText.getBindValue();
    }

    @Override
    public BindableViewHandler getBindHandler() {
        return this.bindableEditText.getBindHandler();
    }

    @Override
    public String getLabelText() {
        // Can be null when the view was built from XML without a labelText attribute.
        return labelText;
    }

    public void setHint(String hint) {
        // Stores the hint and applies it to the field; otherwise the hint member only feeds the
        // field during init.
        this.hint = hint;
        this.bindableEditText.setHint(hint);
    }

    public void setButtonVisibility(int visibility) {
        if (this.defaultButton != null) {
            this.defaultButton.setVisibility(visibility);
        }
    }
}
