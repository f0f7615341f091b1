/*
 * Receives a forwarded activity result; ImageBrowserFragment returns true for every RESULT_OK and
 * false otherwise.
 */
package com.alrolix.supervise.gty.special201806;

import android.content.Intent;

/**
 * @描述：Fragment对Activity的onResult的响应接口
 */
public interface IOnResultable {
    boolean handleResult(int requestCode, int resultCode, Intent data);
}
