package com.fenrito.android.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
public class CustomViewBinderTest {

    @Test
    public void bindsFetchesAndReportsEmptyVisibleFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        LinearLayout group = new LinearLayout(context);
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
        binder.recursiveBindData(new JSONObject("{\"QYMC\":\"甲化工厂\",\"DZ\":\"北路1号\",\"XX\":\"1\"}"), false);
        assertEquals("甲化工厂", name.getText().toString());
        assertEquals("北路1号", address.getText().toString());
        assertFalse(name.isEnabled());

        JSONObject fetched = new JSONObject();
        binder.recursiveFetchJson(fetched);
        assertEquals("甲化工厂", fetched.getString("QYMC"));
        assertEquals("北路1号", fetched.getString("DZ"));
        assertEquals("", fetched.getString("BZ"));
        assertFalse(fetched.has("XX"));
        assertEquals("", binder.getNotEmptyMsg());

        name.setText("");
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
        PasswordInputText password = new PasswordInputText(context);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "number")
                .build();
        assertEquals(InputType.TYPE_CLASS_NUMBER, new PasswordInputText(context, attrs).getInputType());
    }
}
