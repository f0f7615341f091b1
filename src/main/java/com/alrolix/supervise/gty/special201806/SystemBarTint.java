package com.alrolix.supervise.gty.special201806;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar of an Activity with a colour resource.
 */
public class SystemBarTint {

    private final Activity mActivity;
    private boolean mStatusBarTintEnabled;

    public SystemBarTint(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
    }

    public void setStatusBarTintResource(int res) {
        if (!mStatusBarTintEnabled) {
            return;
        }
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mActivity.getResources().getColor(res));
    }
}
