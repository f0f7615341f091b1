/*
 * Checks three custom views. CustomViewBinder walks a nested layout to put JSON values into
 * bindable fields, collect them back into JSON and report the message of an empty visible field.
 * PasswordInputText hides text by default but takes the input type from XML when one is given.
 * PureColorButton draws a left icon and its text centred as one block, which the last test checks
 * by scanning a bitmap for drawn columns.
 */
package com.fenrito.android.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CustomViewBinderTest {

    @Test
    public void bindsFetchesAndReportsEmptyVisibleFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        LinearLayout group = new LinearLayout(context);
        // The remark sits inside a nested group, so only a recursive walk reaches it, and it is
        // GONE, which keeps it out of the empty-field check.
        BindableEditText name = new BindableEditText(context);
        name.setField("QYMC");
        name.setEmptyMsg("请填写企业名称");
        BindableTextView address = new BindableTextView(context);
        address.setField("DZ");
        address.setEmptyMsg("请填写地址");
        BindableEditText remark = new BindableEditText(context);
        remark.setField("BZ");
        remark.setEmptyMsg("请填写备注");
        remark.setVisibility(View.GONE);
        root.addView(name);
        group.addView(address);
        group.addView(remark);
        root.addView(group);

        CustomViewBinder binder = new CustomViewBinder(root);
        // With false, the bound fields end up disabled. XX matches no field and is dropped.
        binder.recursiveBindData(new JSONObject("{\"QYMC\":\"甲化工厂\",\"DZ\":\"北路1号\",\"XX\":\"1\"}"), false);
        assertEquals("甲化工厂", name.getText().toString());
        assertEquals("北路1号", address.getText().toString());
        assertFalse(name.isEnabled());

        JSONObject fetched = new JSONObject();
        binder.recursiveFetchJson(fetched);
        assertEquals("甲化工厂", fetched.getString("QYMC"));
        assertEquals("北路1号", fetched.getString("DZ"));
        // The GONE remark is still fetched: it got no value, so it yields an empty string under
        // its own field name.
        assertEquals("", fetched.getString("BZ"));
        assertFalse(fetched.has("XX"));
        // An empty string means no visible bindable field is empty.
        assertEquals("", binder.getNotEmptyMsg());

        name.setText("");
        // Binding with true turns the fields back on; the empty object puts no value into name,
        // which stays as just cleared.
        binder.recursiveBindData(new JSONObject(), true);
        assertTrue(name.isEnabled());
        JSONObject again = new JSONObject();
        binder.recursiveFetchJson(again);
        assertEquals("", again.getString("QYMC"));
        // the GONE remark is empty too, but only the visible name is reported
        assertEquals("请填写企业名称", binder.getNotEmptyMsg());
    }

    @Test
    public void passwordInputTextHidesTextUnlessXmlGivesAType() {
        Context context = RuntimeEnvironment.getApplication();
        // Without attributes the view masks its text and uses the text-password input type.
        PasswordInputText password = new PasswordInputText(context);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "number")
                .build();
        // An inputType given in the attributes replaces the password default entirely: "number"
        // leaves only the number class.
        assertEquals(InputType.TYPE_CLASS_NUMBER, new PasswordInputText(context, attrs).getInputType());
    }

    /**
     * Native graphics mode makes draw write real pixels into the bitmap, which the scan below
     * relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pureColorButtonCentresLeftIconAndTextAsOneBlock() {
        PureColorButton button = new PureColorButton(RuntimeEnvironment.getApplication());
        button.setText("OK");
        button.setTextColor(Color.BLACK);
        // Zero padding means any gap at either edge comes only from how the button centres its
        // content.
        button.setPadding(0, 0, 0, 0);
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(Color.RED);
        icon.setSize(40, 40);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set here or
        // the icon would draw with no size.
        icon.setBounds(0, 0, 40, 40);
        button.setCompoundDrawables(icon, null, null, null);
        button.setCompoundDrawablePadding(10);
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 300, 80);
        Bitmap bitmap = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));

        // first and last are the leftmost and rightmost columns holding any non-transparent pixel.
        // The inner loop stops at the first hit, since one pixel is enough to mark a column.
        int first = -1;
        int last = -1;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 80; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    if (first < 0) {
                        first = x;
                    }
                    last = x;
                    break;
                }
            }
        }
        // the icon starts the block and the text ends it, with equal space either side
        assertEquals(Color.RED, bitmap.getPixel(first + 1, 40));
        // The left gap is first and the right gap is 299 - last, and they may differ by at most 4
        // px. For example, first 100 and last 195 give gaps of 100 and 104, which passes.
        assertTrue("left " + first + ", right " + (299 - last), Math.abs(first - (299 - last)) <= 4);
    }
}
