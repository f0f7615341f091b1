/*
 * Holds app-wide settings and session state in a lazily created singleton: the application
 * Context, the logged-in user, a cached list of valid common codes, a debug flag and the storage
 * path. initWithContext must run before any method that reads preferences or resources, because
 * those use the stored Context. The user and the code list are loaded from the local database on
 * first request and kept after that. It also requests the app's permissions and classifies the
 * screen as portrait or landscape by its physical size.
 */
package com.alrolix.supervise.gty.special201806;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;
import com.fenrito.android.platform.util.DimensionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class SystemConfig {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile SystemConfig mInstance;
    private static Object initLock = new Object();

    private static final String SP_SKIN_INDEX = "skin_index";

    /**
     * Static and shared by the whole process; it stays null until initWithContext, and
     * getServiceUrl, getFileRootPath, getSkinIndex and getOrientationType throw without it.
     */
    private static Context mContext;

    /**
     * Filled by the first successful getCommonCode call; it stays null after a failed query, so
     * the next call retries.
     */
    private List<CommonCode> codes;

    /**
     * Set by initLoginedUser or read lazily in getLoginedUser; once non-null it is returned
     * without reading the table again.
     */
    private static LoginUser mLoginedUser;

    private boolean isDebug = false;

    private SystemConfig() {

    }

    public static SystemConfig getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (initLock) {
                if (mInstance == null) {
                    mInstance = new SystemConfig();
                }
            }
        }
        return mInstance;
    }

    public void initWithContext(Context context) {
        mContext = context;
    }

    public void initLoginedUser(LoginUser loginedUser) {
        mLoginedUser = loginedUser;
    }

    /**
     * Queries rows with SFYX '1', sorted by ZXPRIORITY, once and caches them; a DbException is
     * printed and null is returned.
     */
    public List<CommonCode> getCommonCode() {
        try {
            if (codes == null) {
                codes = DbHelper.getDao().selector(CommonCode.class)
                        .where("SFYX", "=", "1")
                        .orderBy("ZXPRIORITY")
                        .findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return codes;
    }

    public Map<String, String> getCommonCodeMap() {
        Map<String, String> map = new HashMap<>();
        List<CommonCode> commonCodes = getCommonCode();
        if (commonCodes == null) {
            return map;
        }
        // Entries are added in ZXPRIORITY order, so when two rows share a code the later one
        // overwrites the earlier; with no codes the map is empty, never null.
        for (CommonCode code : commonCodes) {
            map.put(code.getCode(), code.getContent());
        }

        return map;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @return 返回登录后的用户
     */
    public LoginUser getLoginedUser() {
        // Falls back to the stored LoginUser with the latest LOGIN_TIME (descending order, first
        // row). If the table is missing or the query fails, the user stays null and the lookup is
        // retried on the next call.
        if (mLoginedUser == null) {
            try {
                SQLiteDao dao = DbHelper.getDao();
                if (dao.isTableExist(LoginUser.class)) {
                    mLoginedUser = dao.selector(LoginUser.class)
                            .orderBy("LOGIN_TIME", true)
                            .findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mLoginedUser;
    }

    /**
     * @return 返回服务URL
     */
    public String getServiceUrl() {
        // A value saved under ydzf_service_url overrides the default URL from the string resource.
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("ydzf_service_url", mContext.getString(R.string.supervise_service_url));
    }

    /**
     * @return 应用程序文件存储根目录
     */
    public String getFileRootPath() {
        // 存储到SD卡
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/";
        path += mContext.getString(R.string.supervise_file_path);
        // Collapses the doubled slash produced when the resource path starts with '/'. For
        // example, root + '/' + '/app/files' becomes root + '/app/files', and the next step adds
        // the trailing '/'.
        path = path.replace("//", "/");
        if (!path.endsWith("/")) {
            path += "/";
        }
        // The directory tree is created on any call where it is absent, so callers can write
        // straight into the returned path.
        File root = new File(path);
        if (!root.exists()) {
            root.mkdirs();
        }

        return path;
    }

    @SuppressWarnings("unused")
    public static String getAppStorePath() {
        return SystemConfig.getInstance().getFileRootPath();
    }

    public int getSkinIndex() {
        // Returns 0 when no skin index has been saved.
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt(SP_SKIN_INDEX, 0);
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public enum OrientationType {
        PORTRAIT, LANDSCAPE
    }

    public OrientationType getOrientationType() {
        String portraitMax = getContext().getString(R.string.screen_portrait_max_size);
        // The limit comes from a string resource and must parse as a number, or parseDouble throws
        // NumberFormatException.
        double max = Double.parseDouble(portraitMax);

        // The test is strictly greater: with a limit of 7.0, a 10.1-inch screen is LANDSCAPE and a
        // 7.0-inch screen is PORTRAIT.
        if (DimensionUtils.getScreenPhysicalInch(getContext()) > max) {
            return OrientationType.LANDSCAPE;
        } else {
            return OrientationType.PORTRAIT;
        }
    }

    /**
     * activity must not null!
     *
     * @param activity 当前的Activity
     * @param observer 权限请求结果的回调，为空时使用默认回调
     */
    public void requestPermissions(final Activity activity, Observer<Permission> observer) {
        // The default observer reacts only to a granted READ_PHONE_STATE, by calling
        // onReadPhoneStateGranted; errors are printed and all other results are ignored.
        if (observer == null) {
            observer = new Observer<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Permission permission) {
                    if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)
                            && permission.granted) {
                        onReadPhoneStateGranted(activity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            };
        }

        // Apps targeting API 23 or higher must ask at run time; RxPermissions emits one Permission
        // per name to the observer.
        if (activity.getApplicationInfo().targetSdkVersion >= 23) {
            new RxPermissions(activity)
                    .requestEach(
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(observer);
        } else {
            // Below API 23 each permission is only checked and reported synchronously, in the
            // listed order, followed by onComplete; onSubscribe is never called on this path.
            observer.onNext(checkPermission(activity, Manifest.permission.ACCESS_WIFI_STATE));
            observer.onNext(checkPermission(activity, Manifest.permission.READ_PHONE_STATE));
            observer.onNext(checkPermission(activity, Manifest.permission.CAMERA));
            observer.onNext(checkPermission(activity, Manifest.permission.RECORD_AUDIO));
            observer.onNext(checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION));
            observer.onNext(checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            observer.onComplete();
        }
    }

    /**
     * Builds a Permission of the same type RxPermissions emits, so the observer handles both paths
     * the same way.
     */
    private Permission checkPermission(Activity activity, String permissionName) {
        int result = ActivityCompat.checkSelfPermission(activity, permissionName);

        boolean granted = result == PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);

        return new Permission(permissionName, granted, shouldShowRequestPermissionRationale);
    }

    /**
     * Empty hook, called by the default observer once READ_PHONE_STATE is granted.
     */
    public void onReadPhoneStateGranted(Context context){

    }
}
