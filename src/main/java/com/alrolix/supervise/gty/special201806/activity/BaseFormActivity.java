/*
 * Declares no members, so it behaves exactly like BaseActivity.
 */
package com.alrolix.supervise.gty.special201806.activity;

public class BaseFormActivity extends BaseActivity {
}
