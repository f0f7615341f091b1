/*
 * Builds Intents that ask the system to open a local file, picking a MIME type from the file's
 * extension in openFile. Most builders go through getFileIntent, which turns the path into a URI
 * with getUriForFile and adds the read-permission grant flag. From Android 7.0 (API 24) the URI
 * comes from FileProvider with the authority package name plus ".fileprovider", so a matching
 * provider must cover the file's directory or FileProvider throws. Below API 24 a plain file URI
 * is used. The HTML builder makes a content URI with a fixed authority instead, and the PDF
 * builder uses an app-specific action.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileCompatUtils {
	/**
	 * Characters to be treated as invalid in file names.
	 */
	public static final String INVALID_CHAR = "/\\:*?<>|\"";
	public static final String MIME_TYPE_HTML = "text/html";
	public static final String MIME_TYPE_WORD = "application/msword";
	public static final String MIME_TYPE_EXCEL = "application/vnd.ms-excel";
	public static final String MIME_TYPE_PDF = "application/pdf";
	public static final String MIME_TYPE_VIDEO = "video/*";
	public static final String MIME_TYPE_AUDIO = "audio/*";
	public static final String MIME_TYPE_IMAGE = "image/*";
	public static final String MIME_TYPE_CHM = "application/x-chm";
	public static final String MIME_TYPE_TXT = "text/plain";
	public static final String MIME_TYPE_POWER_POINT = "application/vnd.ms-powerpoint";
	public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

	/**
	 * 调用系统自带的软件打开文件
	 * 
	 * @param filePath
	 */
	public static Intent openFile(Context context, String filePath) {
		// Returns null for a missing file, a name with no dot, or an unknown extension, so callers
		// must check before starting an activity.
		File file = new File(filePath);
		if (!file.exists())
			return null;
		/* 取得扩展名 */
		String name = file.getName();
		int dot = name.lastIndexOf(".");
		if (dot == -1)
			return null;
		// Takes the text after the last dot, lowercased: "Report.PDF" gives "pdf" and goes to
		// getPdfFileIntent, while "x.tar.gz" gives "gz" and returns null.
		String end = name.substring(dot + 1).toLowerCase(Locale.getDefault());
		/* 依扩展名的类型决定open方式 */
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav") || end.equals("amr")
				|| end.equals("3gpp")) {
			return getAudioFileIntent(context, filePath); // 播放声音
		} else if (end.equals("3gp") || end.equals("mp4")) {
			return getVideoFileIntent(context, filePath); // 播放视频
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
			return getImageFileIntent(context, filePath); // 打开图片
		} else if (end.equals("apk")) {
			return getApkFileIntent(context, filePath);// 安装apk
		} else if (end.equals("ppt") || end.equals("pptx")) {
			return getPptFileIntent(context, filePath); // 打开powerpoint
		} else if (end.equals("xls") || end.equals("xlsx")) {
			return getExcelFileIntent(context, filePath); // 打开Excel。
		} else if (end.equals("docx") || end.equals("doc")) {
			return getWordFileIntent(context, filePath);// 打开word。
		} else if (end.equals("pdf")) {
			return getPdfFileIntent(context, filePath); // 打开pdf。
		} else if (end.equals("chm")) {
			return getChmFileIntent(context, filePath); // 打开Chm。
		} else if (end.equals("txt")) {
			// isUri is false, so the path is turned into a URI through getUriForFile.
			return getTextFileIntent(context, filePath, false);// 打开txt。
		} else if (end.equals("htm") || end.equals("html") || end.equals("php") || end.equals("jsp")) {
			return getHtmlFileIntent(context, filePath); // 打开Html
		} else {
			return null;// 打不开
		}
	}

	/**
	 * 安装apk
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static Intent getApkFileIntent(Context context, String filePath) {
		// NEW_TASK allows starting the installer from a non-activity context, and the read grant
		// lets it open a FileProvider content URI.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(getUriForFile(context, new File(filePath)), MIME_TYPE_APK);
		return intent;
	}

	/**
	 * Android获取一个用于打开 视频文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getVideoFileIntent(Context context, String filePath) {
		Intent intent = getFileIntent(context, filePath, MIME_TYPE_VIDEO);
		// Adds CLEAR_TOP and the same two integer extras that the audio builder sets.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		return intent;
	}

	/**
	 * Android获取一个用于打开 音频文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getAudioFileIntent(Context context, String filePath) {
		Intent intent = getFileIntent(context, filePath, MIME_TYPE_AUDIO);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		return intent;
	}

	/**
	 * Android获取一个用于打开 超文本文件的intent
	 * @param filePath
	 * @return
	 */
	public static Intent getHtmlFileIntent(Context context, String filePath) {
		// The path string is placed as the path of a content URI with a fixed authority.
		// FileProvider is not used and no read grant is added, unlike the other builders.
		Uri uri = Uri.parse(filePath).buildUpon().encodedAuthority("com.android.htmlfileprovider").scheme("content").encodedPath(filePath).build();
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(uri, MIME_TYPE_HTML);
		return intent;
	}

	/**
	 * Android获取一个用于打开 图片文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getImageFileIntent(Context context, String filePath) {
		return getFileIntent(context, filePath, MIME_TYPE_IMAGE);
	}

	/**
	 * Android获取一个用于打开PowerPoint文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getPptFileIntent(Context context, String filePath) {
		return getFileIntent(context, filePath, MIME_TYPE_POWER_POINT);
	}

	/**
	 * Android获取一个用于打开Excel文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getExcelFileIntent(Context context, String filePath) {
		return getFileIntent(context, filePath, MIME_TYPE_EXCEL);
	}

	/**
	 * Android获取一个用于打开Word文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getWordFileIntent(Context context, String filePath) {
		return getFileIntent(context, filePath, MIME_TYPE_WORD);
	}

	/**
	 * Android获取一个用于打开CHM文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getChmFileIntent(Context context, String filePath) {
		return getFileIntent(context, filePath, MIME_TYPE_CHM);
	}

	/**
	 * Android获取一个用于打开文本文件的intent
	 * 
	 * @param filePath
	 * @param isUri
	 * @return
	 */
	public static Intent getTextFileIntent(Context context, String filePath, boolean isUri) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		// When true, filePath is parsed as a URI string and no read grant is added. When false, it
		// is a file path converted through getUriForFile with the grant flag.
		if (isUri) {
			Uri uri = Uri.parse(filePath);
			intent.setDataAndType(uri, MIME_TYPE_TXT);
		} else {
			File file = new File(filePath);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(getUriForFile(context, file), MIME_TYPE_TXT);
		}
		return intent;
	}

	/**
	 * Android获取一个用于打开PDF文件的intent
	 * 该Intent是自定义的 需要在绑定一个Activity
	 * @param filePath
	 * @return
	 */
	public static Intent getPdfFileIntent(Context context, String filePath) {
		// An activity must declare this custom action in an intent filter; otherwise starting the
		// Intent throws ActivityNotFoundException.
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.VIEW_PDF").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(getUriForFile(context, new File(filePath)), MIME_TYPE_PDF);
		return intent;
	}

	/**
	 * Android获取一个用于打开文件的intent
	 * 
	 * @param filePath
	 * @return
	 */
	public static Intent getFileIntent(Context context, String filePath, String param) {
		// param is the MIME type; every call in this class passes one of the constants above.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		File file = new File(filePath);
		Uri uri = getUriForFile(context, file);
		intent.setDataAndType(uri, param);
		return intent;
	}

	/**
	 * @param context
	 * @param file
	 * @return
	 */
	public static Uri getUriForFile(Context context, File file) {
		Uri fileUri = null;
		// Android 7.0 and up go through FileProvider.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fileUri = getUriForFile24(context, file);
		} else {
			fileUri = Uri.fromFile(file);
		}
		return fileUri;
	}

	/**
	 * 适配Android7.0获取文件的Uri
	 *
	 * @param context
	 * @param file
	 * @return
	 */
	public static Uri getUriForFile24(Context context, File file) {
		// The authority is built from the running package name, so it must match the authority
		// declared for the provider in the manifest.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}
}
