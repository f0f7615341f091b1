package com.alrolix.supervise.gty.special201806;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrolix.supervise.gty.special201806.trace.TraceProxy;
import com.fenrito.android.platform.db.DbHelper;

import java.lang.ref.WeakReference;

import org.xutils.x;

/**
 * 应用入口：初始化xUtils、系统配置、本地数据库与定位代理，并记录当前显示的页面，以便在其上浮动显示View。
 */
public class SuperviseApplication extends Application {

    private static SuperviseApplication sInstance;

    private WeakReference<Activity> mCurrentActivity = new WeakReference<Activity>(null);

    public static SuperviseApplication instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        x.Ext.init(this);
        SystemConfig.getInstance().initWithContext(this);
        DbHelper.getDao();
        TraceProxy.getInstance().initialize(this);
        registerActivityLifecycleCallbacks(mActivityTracker);
    }

    /**
     * 在当前页面顶部浮动显示view（宽度铺满），已显示的先移除。Nothing is shown when no screen is
     * in front.
     */
    public void showView(View view) {
        Activity activity = mCurrentActivity.get();
        if (activity == null) {
            return;
        }
        hideView(view);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * 移除浮动显示的view
     */
    public void hideView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private final ActivityLifecycleCallbacks mActivityTracker = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCurrentActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mCurrentActivity.get() == activity) {
                mCurrentActivity.clear();
            }
        }
    };
}
