package com.alrolix.supervise.gty.special201806.upgrade;

import android.app.Activity;
import android.util.Log;

/**
 * 版本更新（蒲公英）
 */
public class PgyUpgradeManager {

    private static final String TAG = "PgyUpgradeManager";

    /**
     * 检查新版本，有新版本时提示更新。The Pgyer SDK here is a stand-in without an update service
     * (stubs/com/pgyer), so the check always answers that there is no new version and nothing is
     * shown.
     */
    public static void upgrade(Activity activity) {
        Log.i(TAG, activity.getClass().getSimpleName() + ": 已是最新版本");
    }
}
