/*
 * Starts the camera app with ACTION_IMAGE_CAPTURE and tells it to write the photo to the given
 * path. It first creates parent directories, then chooses a content Uri or a file Uri depending on
 * the Android version. The result comes back through the activity's onActivityResult.
 */
package com.fenrito.android.platform.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调用系统功能的帮助类
 */
public class SystemFunctionHelper {

    /**
     * 打开系统相机拍照，照片存到 path，结果回到 activity 的 onActivityResult(requestCode, ...)。
     * Android 7.0 起通过 "包名.fileprovider" 的 FileProvider 交出路径，该路径须在其配置范围内。
     */
    public static void startupCameraWithPath(Activity activity, int requestCode, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Creates missing parent directories so the camera app has somewhere to write. A path with
        // no parent directory skips this step.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags give the camera app read and write access to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
