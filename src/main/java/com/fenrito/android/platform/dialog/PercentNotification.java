/*
 * Posts a status-bar notification with a custom layout that shows a title, a percent label and a
 * bar on a 0–100 scale. Callers chain title, total, the two intents and current, then call notice
 * to post or repost. cancel removes it again. Both notice and cancel use this object's hashCode as
 * the notification id, so each instance updates its own entry. With a null context no notification
 * or views are built, and only title checks for that.
 */
package com.fenrito.android.platform.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.fenrito.android.platform.R;

/**
 * 带进度的通知条
 */
public class PercentNotification {
    private Notification mNotice;
    private NotificationManager mNoticeManager;
    private RemoteViews rv = null;
    private Context mContext;
    private long mTotal = 0;
    private PendingIntent onProgress,onComplete;
    
    public PercentNotification(Context context) {
        mContext = context;

        if (context != null) {
            // When the app has no icon (id 0), the system default app icon is used for both the
            // status bar and the layout.
            int icon = context.getApplicationInfo().icon;
            if(icon == 0)
                icon = android.R.drawable.sym_def_app_icon;
            mNoticeManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotice = new Notification();//构造一个notification
            // With auto-cancel set, tapping the notification also removes it.
            mNotice.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotice.icon = icon;
            
            rv = new RemoteViews(mContext.getPackageName(), R.layout.viewjar_progress_notice);
    		// The bar always runs from 0 to 100 and receives a percent, not raw counts.
    		rv.setProgressBar(R.id.progress, 100, 0, false);
            rv.setImageViewResource(R.id.notice_icon, icon);

            mNotice.contentView = rv;
        }
    }
    public PercentNotification title(String title) {
        if(mNotice != null) {
            mNotice.tickerText = title;
            rv.setTextViewText(R.id.title, title);
        }
        return this;
    }
    public PercentNotification total(long total) {
        mTotal = total;
        return this;
    }
    public PercentNotification onProgress(PendingIntent onProgress) {
        this.onProgress = onProgress;
        return this;
    }
    public PercentNotification onComplete(PendingIntent onComplete) {
        this.onComplete = onComplete;
        return this;
    }
    public PercentNotification current(long current) {
    	// The percent comes from a double division scaled by 100 and then truncated. For example,
    	// 250 of 1000 gives 25, and 999 of 1000 gives 99.
    	int percent = (int) ((Double.valueOf(""+current) / Double.valueOf(""+mTotal)) * 100);
    	rv.setTextViewText(R.id.percent, percent + "%");
    	rv.setProgressBar(R.id.progress, 100, percent, false);
		// Only an exact match with the total switches the tap target to onComplete. Any other
		// value uses onProgress.
		if(current == mTotal) {
			mNotice.contentIntent = onComplete;
		} else {
			mNotice.contentIntent = onProgress;
		}
    	return this;
    }
    public void notice() {
        // The same hashCode id is used on every call, so repeated calls replace this entry instead
        // of adding new ones.
        mNoticeManager.notify(this.hashCode(), mNotice);
    }
    public void cancel() {
        mNoticeManager.cancel(this.hashCode());
    }
}
