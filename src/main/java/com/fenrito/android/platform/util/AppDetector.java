/*
 * Finds which of a list of packages are installed and, for those that are not, starts an activity
 * chosen by a configured action and target package, passing it the missing names.
 * DetectPackageReceiver builds a detector from broadcast extras and runs the same check, so the
 * check can be started by a broadcast. The target package defaults to the package of the given
 * context, while no activity is started until an app store action has been set.
 */
package com.fenrito.android.platform.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 应用程序检测
 */
public class AppDetector {

    Context context;

    String appStoreAction;

    /**
     * Starts as the context's own package and is replaced only by a non-empty value.
     */
    String targetPackage;

    /**
     * 实例化
     *
     * @param context
     */
    public AppDetector(Context context) {
        super();
        // The context is stored before the null check, but a null context still throws here,
        // before getPackageName is called.
        this.context = context;
        if (context == null) {
            throw new NullPointerException("context required !");
        }
        targetPackage = context.getPackageName();
    }

    /**
     * @param appStoreAction
     *            指定App Store的action
     * @return
     */
    public AppDetector setAppStoreAction(String appStoreAction) {
        this.appStoreAction = appStoreAction;
        return this;
    }

    /**
     * 为App Store指定包名
     *
     * @param packageName
     * @return
     */
    public AppDetector setTargetPackage(String packageName) {
        // A null or empty name keeps the current target, so a broadcast without the target extra
        // falls back to the context's package.
        if (!TextUtils.isEmpty(packageName)) {
            targetPackage = packageName;
        }
        return this;
    }

    /**
     * 根据指定的包列表来检测应用程序安装情况，没有安装的程序将会被提示
     *
     * @param packageList
     * @return
     */
    public boolean detectPackage(ArrayList<String> packageList) {
        // Changes the caller's list in place: installed entries are removed, so only missing
        // packages remain. Returns true for a null list or when every package is installed.
        boolean isComplete = true;
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                boolean result = AppInfoHelper.isAppAvailable(context, packageList.get(i));
                if (result) {
                    packageList.remove(packageList.get(i));
                    // Steps the index back because removal shifts the next element into slot i.
                    // For [a, b, c] with a installed, a is removed, i goes to -1 and then 0, and b
                    // is checked next.
                    i--;
                }
                isComplete = isComplete & result;
            }
            if (packageList.size() > 0) {
                startAppListActivity(packageList);
            }
        }
        return isComplete;
    }

    /**
     * 启动应用程序列表Activity
     *
     * @param packageList
     */
    protected void startAppListActivity(ArrayList<String> packageList) {
        // Without both an action and a target package nothing is started and no error is reported.
        if (!TextUtils.isEmpty(appStoreAction) && !TextUtils.isEmpty(targetPackage)) {
            Intent appStoreIntent = new Intent(appStoreAction);
            appStoreIntent.setPackage(targetPackage);
            appStoreIntent.putStringArrayListExtra(DetectPackageReceiver.EXTRA_PACKAGE_LIST, packageList);
            // A context that is not an Activity, such as the receiver's, can only start an
            // activity with FLAG_ACTIVITY_NEW_TASK.
            appStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appStoreIntent);
        }
    }

    /**
     * 接收检测应用程序的广播
     *
     */
    public static class DetectPackageReceiver extends BroadcastReceiver {

        public static final String ACTION_DETECT_PACKAGE = "alrolix." + "action.DETECT_PACKAGE";

        public static final String EXTRA_TARGET_PACKAGE = "target_package";

        public static final String EXTRA_ACTION_APP_STORE = "action_app_store";

        public static final String EXTRA_PACKAGE_LIST = "package_list";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            if (ACTION_DETECT_PACKAGE.equals(intent.getAction())) {
                new AppDetector(context).setTargetPackage(intent.getStringExtra(EXTRA_TARGET_PACKAGE))
                        .setAppStoreAction(intent.getStringExtra(EXTRA_ACTION_APP_STORE))
                        .detectPackage(intent.getStringArrayListExtra(EXTRA_PACKAGE_LIST));
            }
        }
    }
}
