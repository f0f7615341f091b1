/*
 * Test screen that sets the action bar title and shows one TextView with the same text as its
 * whole content.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.os.Bundle;
import android.widget.TextView;

public class ToInspectActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar("测试页面");
        TextView textView = new TextView(getApplicationContext());
        textView.setText("测试页面");
        setContentView(textView);
    }
}
