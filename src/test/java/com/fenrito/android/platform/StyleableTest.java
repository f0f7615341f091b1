/*
 * Each test feeds the library's fixed ids to the Android resource APIs under Robolectric and
 * checks what comes back. Attribute tests build an AttributeSet from R.attr ids, resolve it
 * against an R.styleable array, then read each value by its index constant. The layout test
 * inflates the packaged layouts and looks views up by R.id. All tests share one application
 * context and nothing else.
 */
package com.fenrito.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hand-kept R of the platform library and the packaged resources agree: attributes and styleables given by
 * R's fixed ids read back what was set, and layouts hold their views under R's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleableTest {

    /**
     * JUnit makes a new test object for each method, so every test takes the application context
     * afresh.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindableEditTextReadsItsFieldAndMessage() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dbField, "NAME")
                .addAttribute(R.attr.notEmptyMsg, "请填写名称")
                .build();
        // Values land at the positions given by the BindableEditText_* constants. If a constant
        // and the array order disagree, getString returns another attribute's value or null, and
        // the assertion fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BindableEditText);
        assertEquals("NAME", a.getString(R.styleable.BindableEditText_dbField));
        assertEquals("请填写名称", a.getString(R.styleable.BindableEditText_notEmptyMsg));
        // Recycling hands the TypedArray back to the resource system, so it must not be read after
        // this.
        a.recycle();
    }

    @Test
    public void styleablesWithRawAttrIdsKeepTheirIndices() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.select_type, "date")
                .addAttribute(R.attr.specific_date, "2018-06-01")
                .build();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker);
        // The attribute is set from the text "date" but read as the integer 1, so the name must
        // resolve to a number. The default 0 shows up if the index or that resolution misses.
        assertEquals(1, a.getInt(R.styleable.DateTimePicker_select_type, 0));
        assertEquals("2018-06-01", a.getString(R.styleable.DateTimePicker_specific_date));
        a.recycle();

        attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.labelText, "企业名称")
                .addAttribute(R.attr.labelWeight, "3")
                .build();
        // Resources.obtainAttributes applies no theme, so only values in the set itself can be
        // read back.
        a = context.getResources().obtainAttributes(attrs, R.styleable.PropertyView);
        assertEquals("企业名称", a.getString(R.styleable.PropertyView_labelText));
        // The text "3" must come back as the integer 3; the default -1 tells a miss apart from any
        // real value.
        assertEquals(3, a.getInt(R.styleable.PropertyView_labelWeight, -1));
        a.recycle();
    }

    @Test
    public void layoutsHoldTheirViewsUnderTheFixedIds() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent the view tree is still built. findViewById yields null for an absent
        // id, and null fails instanceof, so each assertion checks both that the view is there and
        // its type.
        View dialog = inflater.inflate(R.layout.platform_premium_select_dialog, null);
        assertTrue(dialog.findViewById(R.id.category_select_group) instanceof RadioGroup);
        assertTrue(dialog.findViewById(R.id.factor_list_view) instanceof ListView);
        assertTrue(dialog.findViewById(R.id.key_word_input) instanceof EditText);

        View item = inflater.inflate(R.layout.platform_singleline_select_item, null);
        assertTrue(item.findViewById(R.id.multi_check_btn) instanceof CheckBox);
        assertTrue(item.findViewById(R.id.item_name) instanceof TextView);

        // String ids are checked too: R.string.ok must resolve to the expected packaged text.
        assertEquals("确定", context.getString(R.string.ok));
    }
}
