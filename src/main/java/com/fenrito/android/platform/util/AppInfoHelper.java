/*
 * Queries the PackageManager about installed apps and their launcher entries: version numbers,
 * launcher activities, installation checks, signatures and APK paths. It can also add a
 * home-screen shortcut for the calling activity. Every method is static and stateless, and several
 * catch their own exceptions and return a fallback such as 1, "1.0", null, false or an empty
 * string. addAppShortcut first calls hasShortcut, which finds the launcher's content provider
 * through queryLauncherContentProvider and looks up its favorites table by title. The install
 * broadcast is sent only when no entry with the app label is found.
 */
package com.fenrito.android.platform.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AppInfoHelper {
    private static final String TAG = "AppInfoHelper.java";

    /**
     * 获取当前应用的版本号 android:versionCode="2"
     * 
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        return getVersionCode(context, null);
    }

    /**
     * 获取应用的版本号，android:versionCode="2"
     * 
     * @param context
     * @param pkgName
     *            应用的包名
     * @return
     */
    public static int getVersionCode(Context context, String pkgName) {
        // Returned unchanged when the package lookup fails.
        int version = 1;
        try {
            // null or empty falls back to the calling app's own package.
            if(TextUtils.isEmpty(pkgName)){
                pkgName = context.getPackageName();
            }
            // A package that is not installed throws NameNotFoundException, which is caught, so
            // the result is then 1.
            version = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取当前应用的版本号相信息，如android:versionName="1.0"
     * 
     * @param context
     * @return:android:versionName="1.0"
     */
    public static String getVersionName(Context context) {
        // Fallback used when the lookup throws.
        String versionName = "1.0";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 通过应用匹配字符串获取打开应用的包名以及打开应用的类名
     * 
     * @param context
     * @param match
     *            应用名称
     * @return String[0] 包名, String[1] 类名
     */
    public static String[] getAppInfo(Context context, String match) {
        PackageManager manager = context.getPackageManager();
        String[] val = null;
        Intent mainIntent = new Intent();
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every activity that appears in the launcher, across all installed apps.
        List<ResolveInfo> apps = manager.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : apps) {
            ActivityInfo actInfo = info.activityInfo;
            ApplicationInfo appInfo = actInfo.applicationInfo;
            String label = manager.getApplicationLabel(appInfo).toString();
            // Exact, case-sensitive label match; the first matching activity wins, and null is
            // returned when none matches.
            if (label.equals(match)) {
                String apkPkg = actInfo.packageName;
                String apkCls = actInfo.name;
                val = new String[] { apkPkg, apkCls };
                break;
            }
        }
        return val;
    }

    /**
     * 获取指定应用的启动主类
     * 
     * @param context
     * @param pkgName
     * @return 主类名
     */
    public static String getLauncherActivity(Context context, String pkgName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Restricts resolution to one package, so only that app's launcher activity can match.
        intent.setPackage(pkgName);
        PackageManager pm = context.getPackageManager();
        // null when the package has no launcher activity or is not installed.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return info.activityInfo.name;
    }

    /**
     * 添加打开应用的桌面快捷方式
     * 
     * @param activity
     */
    public static void addAppShortcut(Activity activity) {
        PackageManager pkgmamager = activity.getPackageManager();
        try {
            ApplicationInfo appInfo = pkgmamager.getApplicationInfo(activity.getPackageName(), 0);
            String labelName = pkgmamager.getApplicationLabel(appInfo).toString();
            // Skips the broadcast when a shortcut with this label is already found.
            if (!hasShortcut(activity, labelName)) {
                Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, labelName);
                // Asks the launcher not to add a second copy of the shortcut.
                intent.putExtra("duplicate", false);
                // open the activity
                Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The shortcut opens the calling activity's class, not necessarily the app's
                // launcher activity.
                mainIntent.setClass(activity, activity.getClass());
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
                // get icon
                Parcelable icon = Intent.ShortcutIconResource.fromContext(activity, appInfo.icon);
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
                // Fire-and-forget: nothing reports whether the launcher added the shortcut.
                activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询是否存在快捷方式
     * 
     * @param context
     *            传入一个上下文对象
     * @param shortcutName
     *            需要查找的快捷方式名称
     * @return 是否存在
     */
    private static boolean hasShortcut(Context context, String shortcutName) {
        boolean state = false;
        Cursor cursor = null;
        ProviderInfo providerInfo = null;
        try {
            // With no matching provider the query is skipped and the result stays false.
            providerInfo = queryLauncherContentProvider(context);
            if (providerInfo != null) {
                String url = "content://" + providerInfo.authority + "/favorites?notify=true";
                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                // Counts favorites rows whose title equals the label exactly; one or more rows
                // means the shortcut exists.
                cursor = resolver.query(Uri.parse(url), null, "title=? ", new String[] { shortcutName }, null);
                if (cursor != null && (cursor.getCount() > 0)) {
                    state = true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query usually means a missing permission, so the provider's required read
            // and write permissions are logged.
            Log.i(TAG, "需要添加的权限：" + providerInfo.readPermission);
            Log.i(TAG, "需要添加的权限：" + providerInfo.writePermission);
            if (cursor != null) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * 查询当前用户桌面对应的ContentProvider
     * 
     * @param context
     * @return ContentProvider信息
     */
    private static ProviderInfo queryLauncherContentProvider(Context context) {
        ProviderInfo providerInfo = null;
        PackageManager pm = context.getPackageManager();
        // 获取当前API所有的ContentProvider
        List<ProviderInfo> providers = pm.queryContentProviders(null, 0, 0);

        if (providers != null && providers.size() > 0) {
            for (ProviderInfo tempProviderInfo : providers) {
                String readPermission = tempProviderInfo.readPermission;
                String writePermission = tempProviderInfo.writePermission;

                // Matching by suffix accepts any launcher package, e.g.
                // "com.android.launcher3.permission.READ_SETTINGS" passes.
                boolean hasReadPermission = (readPermission != null) && readPermission.endsWith(".launcher.permission.READ_SETTINGS");
                boolean hasWritePermission = (writePermission != null) && writePermission.endsWith(".launcher.permission.WRITE_SETTINGS");
                // Both permissions must match; the first provider in the list that matches is
                // used.
                if (hasReadPermission && hasWritePermission) {
                    providerInfo = tempProviderInfo;
                    break;
                }
            }
        }
        return providerInfo;
    }
    
    /**
     * 判断指定包名、类名的Activity是否存在。
     * 
     * @param context
     *            上下文环境
     * @param pkgName
     *            应用包名
     * @param className
     *            Activity类名
     * @return true 应用可用，false 应用不可用
     */
    public static boolean isAppAvailable(Context context, String pkgName, String className) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        // An explicit component, so only that exact activity can resolve.
        intent.setClassName(pkgName, className);
        
        boolean availabe = true;
        // Available when at least one activity resolves for the component.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (resolveInfos == null || resolveInfos.size() <= 0) {
            availabe = false;
        }
        return availabe;
    }
    
    /**
     * 判断应用是否可用，即是否安装了指定包名的应用。
     * 
     * @param context
     *            上下文环境
     * @param appPkg
     *            应用包名
     * @return true 应用可用，false 应用不可用
     */
    public static boolean isAppAvailable(Context context, String appPkg) {
        PackageManager pm = context.getPackageManager();
        PackageInfo appInfo = null;

        boolean availabe = true;
        try {
            // Throws NameNotFoundException for an uninstalled package; the empty catch leaves
            // appInfo null, which gives false.
            appInfo = pm.getPackageInfo(appPkg, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }

        if (appInfo == null) {
            availabe = false;
        }
        return availabe;
    }

    /**
     * 获取未安装的APK的签名信息【这种方式不推荐】
     * 
     * @param archiveFilePath
     *            APK的绝对路径
     * @return 签名信息，获取失败时为空字符串
     **/
    public static String getUnInstalledApkSignature(String archiveFilePath) {
        String sign = "";
        try {
            // Uses the platform's hidden PackageParser through reflection; any class, method or
            // field not found throws and is caught, giving "".
            String PATH_PackageParser = "android.content.pm.PackageParser";
            Class<?> pkgParserCls = Class.forName(PATH_PackageParser);
            Constructor<?> constructor = pkgParserCls.getConstructor();
            Object pkgParser = constructor.newInstance();
            File apkFile = new File(archiveFilePath);

            final Class[] typeArgs = new Class[2];
            typeArgs[0] = File.class;
            typeArgs[1] = int.class;
            // getDeclaredMethod needs exact parameter types, here File and int.
            Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", typeArgs);

            final Object[] parArgs = new Object[2];
            parArgs[0] = apkFile;
            parArgs[1] = PackageManager.GET_SIGNATURES;
            // The parsed package object, used as both argument and holder for the certificate
            // step.
            Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, parArgs);

            final Class[] typeArgs_collectCerts = new Class[2];
            // Uses the returned object's runtime class as the parameter type for
            // collectCertificates.
            typeArgs_collectCerts[0] = pkgParserPkg.getClass();
            typeArgs_collectCerts[1] = int.class;

            Method collectCertificatesMtd = pkgParserCls.getDeclaredMethod("collectCertificates", typeArgs_collectCerts);

            final Object[] param = new Object[2];
            param[0] = pkgParserPkg;
            param[1] = PackageManager.GET_SIGNATURES;
            // Fills the parsed package's signatures, which are read from the mSignatures field
            // next.
            collectCertificatesMtd.invoke(pkgParser, param);

            // PackageParser$Package 中的 mSignatures[]
            Field mSignaturesField = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            Signature[] signature = (Signature[]) mSignaturesField.get(pkgParserPkg);
            // Only the first signature is returned, in its character-string form.
            sign = signature[0].toCharsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * 获取已安装的APK的签名信息【这种方式不推荐】
     * 
     * @param context
     *            上下文，用于获取应用安装包信息
     * @param packageName
     *            APK的包名
     * @return 签名信息
     **/
    public static String getInstalledApkSignature(Context context,
            String packageName) {
        // Linear scan over every installed package, each fetched with signatures.
        for (PackageInfo packageInfo : context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (packageInfo.packageName.equals(packageName)) {
                // Returns the first signature of the first package whose name equals packageName;
                // "" when none does.
                return packageInfo.signatures[0].toCharsString();
            }
        }
        return "";
    }

	/**
	 * 获取指定包名的应用的安装包路径
	 * 
	 * @param context
	 *            上下文
	 * @param packageName
	 *            要查看的应用的包名
	 * @return apk路径
	 **/
	public static String getApkSourcePath(Context context, String packageName) {
		// Empty or null names return null without a lookup.
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}

		try {
			// sourceDir is the path of the installed package's base APK; an unknown package
			// returns null.
			return context
					.getPackageManager()
					.getApplicationInfo(packageName, 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
