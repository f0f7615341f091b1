/*
 * Sends a file to a chosen app with ACTION_SEND. shareToQQ passes a fixed package name.
 * shareToWebchat looks one up with AppInfoHelper.getAppInfo by the label "微信" and uses its first
 * element. shareFile turns the path into a FileProvider content URI, asks PackageManager which
 * activities accept ACTION_SEND for type application/pdf, and starts the first one whose package
 * contains the given string. It returns true once it starts one, and false if none match.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.fenrito.android.platform.util.AppInfoHelper;

import java.io.File;
import java.util.List;

public class SocialProxy {
    /**
     * Request code passed to startActivityForResult, so an Activity's onActivityResult can
     * recognise the return from a share (0x30F is 783).
     */
    public static final int REQUEST_ID_SHARE = 0x30F;

    public static boolean shareToQQ(Context context, String filepath) {
        String qqPkgName = "com.tencent.mobileqq";
        return SocialProxy.shareFile(context, qqPkgName, filepath);
    }

    public static boolean shareToWebchat(Context context, String filepath) {
        String[] wechatInfo = AppInfoHelper.getAppInfo(context, "微信");
        // A null or empty lookup result means no package was found, so no share is tried and false
        // is returned.
        if (wechatInfo != null && wechatInfo.length > 0) {
            return SocialProxy.shareFile(context, wechatInfo[0], filepath);
        }
        return false;
    }

    /**
     * 分享文件
     * @param sharePackage 微信或者QQ
     * @param filepath 分享文件的路径
     * @return 是否找到可分享的应用
     */
    public static boolean shareFile(Context context, String sharePackage, String filepath) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        // The authority must match a provider declared as the app package plus ".fileprovider",
        // and getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        Uri shareUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(filepath));
        // The MIME type is always application/pdf, whatever the file is, so the query finds only
        // apps that accept PDFs.
        share.setDataAndType(shareUri, "application/pdf");
        PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resInfos = pm.queryIntentActivities(share, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                // A fresh intent is built for each candidate, so only the matching one carries the
                // package and the EXTRA_STREAM extra.
                share = new Intent(android.content.Intent.ACTION_SEND);
                share.setDataAndType(shareUri, "application/pdf");
                final String packageName = resInfo.activityInfo.packageName;
                // This is a substring match, not equality: a sharePackage of "a.b" also matches
                // "a.b.lite", and the first match in query order wins.
                if (packageName.contains(sharePackage)) {
                    share.setPackage(packageName);
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // Inside an Activity the share starts for a result with REQUEST_ID_SHARE;
                    // other contexts use a plain startActivity.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(share, REQUEST_ID_SHARE);
                    }else {
                        context.startActivity(share);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private static Uri getShareUri(Context context, String filepath) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new File(filepath));
        }else {
            return Uri.fromFile(new File(filepath));
        }
    }

}
