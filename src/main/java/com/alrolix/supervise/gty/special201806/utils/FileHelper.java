/*
 * Static helpers for four jobs: reading raw JSON resources as text, mapping a file-name suffix to
 * a MIME type and launching a viewer, splitting and normalizing path strings and renaming a file
 * on disk, and resolving a picked Uri to a local File. The path helpers turn backslashes into
 * slashes before splitting, so Windows-style and Unix-style strings are treated alike. For content
 * Uris, getFilePathFromUri and getFileFromUri go through getFileFromContentUri. It asks the
 * ContentResolver for a _data path and, when that path is absent, missing or empty, copies the
 * stream into the app cache through getPathFromInputStreamUri and createTemporalFileFrom. openFile
 * takes its intent type from fileType, and exist and renameTo both build the target path from
 * parseFilePreffix, the new name and the original suffix.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.fenrito.android.platform.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Every member is static and no fields are kept, so calls do not depend on one another.
 */
public class FileHelper {
    /**
     * Looks up a raw resource by name in the app's own package, decodes it as UTF-8 and returns
     * its lines joined with no separators, because readLine strips the line terminators; the lines
     * "{" and "\"a\":1}" come back as "{\"a\":1}".
     */
    public static String readJsonFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // A name with no matching raw resource yields id 0, and openRawResource then throws
        // Resources.NotFoundException outside the try block, so it reaches the caller.
        int ids = context.getResources().getIdentifier(fileName, "raw",
                context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(ids);
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            //分行读取
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the raw stream is closed; the readers wrapped around it hold nothing else to
            // release.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Performs the same read as readJsonFile: the named raw resource is decoded as UTF-8 and its
     * lines are returned joined with no separators, and nothing is written anywhere.
     */
    public static String writeJsonFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        int ids = context.getResources().getIdentifier(fileName, "raw",
                context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(ids);
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            //分行读取
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Asks the system to show the file in another app. It returns quietly if either argument is
     * null or the file does not exist, and also when the name has no dot, because the intent is
     * only sent inside that branch.
     */
    public static void openFile(Context ctx, File file) {
        if (ctx == null || file == null || !file.exists()) {
            return;
        }
        Uri uri = null;
        uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an Activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 根据后缀名取得文件类型
        String fileName = file.getName();
        String fileType = FileHelper.fileType(fileName);
        int skip = fileName.lastIndexOf(".");
        if (skip > -1) {
            String fileSuffix = fileName.substring(skip);
            if (TextUtils.isEmpty(fileType)) {
                fileType = "*/*";
            }
            intent.setDataAndType(uri, fileType);
            ctx.startActivity(intent);
        }

    }

    /**
     * Matches the text from the last dot onward, ignoring case, to a MIME type. "Report.PDF" gives
     * ".PDF" and so "application/pdf", and "backup.tar.gz" gives ".gz" and so
     * "application/x-gzip". A null or empty name, a name without a dot, or an unlisted suffix
     * returns the empty string.
     */
    public static String fileType(String fileName) {

        String type = "";
        if (TextUtils.isEmpty(fileName)) {
            return type;
        }
        int skip = fileName.lastIndexOf(".");
        if (skip > -1) {
            String fileSuffix = fileName.substring(skip);
            if (fileSuffix.equalsIgnoreCase(".3gp")) {
                type = "video/3gpp";
            } else if (fileSuffix.equalsIgnoreCase(".apk")) {
                type = "application/vnd.android.package-archive";
            } else if (fileSuffix.equalsIgnoreCase(".asf")) {
                type = "video/x-ms-asf";
            } else if (fileSuffix.equalsIgnoreCase(".avi")) {
                type = "video/x-msvideo";
            } else if (fileSuffix.equalsIgnoreCase(".bin")) {
                type = "application/octet-stream";
            } else if (fileSuffix.equalsIgnoreCase(".bmp")) {
                type = "image/bmp";
            } else if (fileSuffix.equalsIgnoreCase(".c")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".class")) {
                type = "application/octet-stream";
            } else if (fileSuffix.equalsIgnoreCase(".conf")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".cpp")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".doc")
                    || fileSuffix.equalsIgnoreCase(".docx")) {
                type = "application/msword";
            } else if (fileSuffix.equalsIgnoreCase(".exe")) {
                type = "application/octet-stream";
            } else if (fileSuffix.equalsIgnoreCase(".gif")) {
                type = "image/gif";
            } else if (fileSuffix.equalsIgnoreCase(".gtar")) {
                type = "application/x-gtar";
            } else if (fileSuffix.equalsIgnoreCase(".gz")) {
                type = "application/x-gzip";
            } else if (fileSuffix.equalsIgnoreCase(".h")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".htm")) {
                type = "text/html";
            } else if (fileSuffix.equalsIgnoreCase(".html")) {
                type = "text/html";
            } else if (fileSuffix.equalsIgnoreCase(".jar")) {
                type = "application/java-archive";
            } else if (fileSuffix.equalsIgnoreCase(".java")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".jpeg")) {
                type = "image/jpeg";
            } else if (fileSuffix.equalsIgnoreCase(".jpg")) {
                type = "image/jpeg";
            } else if (fileSuffix.equalsIgnoreCase(".js")) {
                type = "application/x-javascript";
            } else if (fileSuffix.equalsIgnoreCase(".log")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".m3u")) {
                type = "audio/x-mpegurl";
            } else if (fileSuffix.equalsIgnoreCase(".m4a")) {
                type = "audio/mp4a-latm";
            } else if (fileSuffix.equalsIgnoreCase(".m4b")) {
                type = "audio/mp4a-latm";
            } else if (fileSuffix.equalsIgnoreCase(".m4p")) {
                type = "audio/mp4a-latm";
            } else if (fileSuffix.equalsIgnoreCase(".m4u")) {
                type = "video/vnd.mpegurl";
            } else if (fileSuffix.equalsIgnoreCase(".m4v")) {
                type = "video/x-m4v";
            } else if (fileSuffix.equalsIgnoreCase(".mov")) {
                type = "video/quicktime";
            } else if (fileSuffix.equalsIgnoreCase(".mp2")) {
                type = "audio/x-mpeg";
            } else if (fileSuffix.equalsIgnoreCase(".mp3")) {
                type = "audio/x-mpeg";
            } else if (fileSuffix.equalsIgnoreCase(".mp4")) {
                type = "video/mp4";
            } else if (fileSuffix.equalsIgnoreCase(".mpc")) {
                type = "application/vnd.mpohun.certificate";
            } else if (fileSuffix.equalsIgnoreCase(".mpe")) {
                type = "video/mpeg";
            } else if (fileSuffix.equalsIgnoreCase(".mpeg")) {
                type = "video/mpeg";
            } else if (fileSuffix.equalsIgnoreCase(".mpg")) {
                type = "video/mpeg";
            } else if (fileSuffix.equalsIgnoreCase(".mpg4")) {
                type = "video/mp4";
            } else if (fileSuffix.equalsIgnoreCase(".mpga")) {
                type = "audio/mpeg";
            } else if (fileSuffix.equalsIgnoreCase(".msg")) {
                type = "application/vnd.ms-outlook";
            } else if (fileSuffix.equalsIgnoreCase(".ogg")) {
                type = "audio/ogg";
            } else if (fileSuffix.equalsIgnoreCase(".pdf")) {
                type = "application/pdf";
            } else if (fileSuffix.equalsIgnoreCase(".png")) {
                type = "image/png";
            } else if (fileSuffix.equalsIgnoreCase(".pps")) {
                type = "application/vnd.ms-powerpoint";
            } else if (fileSuffix.equalsIgnoreCase(".ppt")) {
                type = "application/vnd.ms-powerpoint";
            } else if (fileSuffix.equalsIgnoreCase(".prop")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".rar")) {
                type = "application/x-rar-compressed";
            } else if (fileSuffix.equalsIgnoreCase(".rc")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".rmvb")) {
                type = "audio/x-pn-realaudio";
            } else if (fileSuffix.equalsIgnoreCase(".rtf")) {
                type = "application/rtf";
            } else if (fileSuffix.equalsIgnoreCase(".sh")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".tar")) {
                type = "application/x-tar";
            } else if (fileSuffix.equalsIgnoreCase(".tgz")) {
                type = "application/x-compressed";
            } else if (fileSuffix.equalsIgnoreCase(".txt")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".wav")) {
                type = "audio/x-wav";
            } else if (fileSuffix.equalsIgnoreCase(".wma")) {
                type = "audio/x-ms-wma";
            } else if (fileSuffix.equalsIgnoreCase(".wmv")) {
                type = "video/x-ms-wmv";
            } else if (fileSuffix.equalsIgnoreCase(".wps")) {
                type = "application/vnd.ms-works";
            } else if (fileSuffix.equalsIgnoreCase(".xml")) {
                type = "text/plain";
            } else if (fileSuffix.equalsIgnoreCase(".z")) {
                type = "application/x-compress";
            } else if (fileSuffix.equalsIgnoreCase(".zip")) {
                type = "application/zip";
            } else if (fileSuffix.equalsIgnoreCase(".tif")) {
                type = "*/*";
            }
        }

        return type;
    }

    /**
     * Returns the text from the last dot to the end with the dot included, so "notes.v2.txt" gives
     * ".txt". The name must contain a dot, since lastIndexOf gives -1 otherwise and substring
     * rejects a negative start.
     */
    public static String getFileSuffix(String fileName) {
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }

    /**
     * 获取网络文件的名称，带后缀名的
     */
    public static String getUrlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String correctUrl = url.replace("\\", "/").replace("\\\\", "/").replace("//", "/");
        return correctUrl.substring(correctUrl.lastIndexOf("/") + 1);
    }

    /**
     * 从文件路径中解析出不带后缀的文件名
     */
    public static String parseFileNameNoSuffix(String filePathName) {
        // Null or empty input returns the empty string without calling parseFileName.
        if (TextUtils.isEmpty(filePathName)) {
            return "";
        }
        String fileName = FileUtils.parseFileName(filePathName);

        String fileNameNoSuffix = "";

        int index = fileName.lastIndexOf(".");
        // The test is index > 0, not >= 0, so a name with no dot and a name whose only dot is its
        // first character, such as ".nomedia", both give "". "a.b.txt" gives "a.b".
        if (index > 0) {
            fileNameNoSuffix = fileName.substring(0, index);
        }
        return fileNameNoSuffix;
    }

    /**
     * 判断重命名后的文件是否已存在
     *
     * @param pathName 文件的绝对路径
     * @param newName  新文件名
     */
    public static boolean exist(String pathName, String newName) {

        // The candidate path is the parent path from parseFilePreffix (with its trailing slash),
        // then newName, a dot and the suffix that FileUtils.parseFileSuffix returns, so the
        // original extension is kept.
        String fileName = FileUtils.parseFileName(pathName);
        String filePath = parseFilePreffix(pathName);

        String suffix = FileUtils.parseFileSuffix(pathName);

        String newFileNameNoSuffix = "";

        int index = fileName.lastIndexOf(".");

        // Only a name with a dot after its first character is checked; any other name gives false
        // without touching the disk.
        if (index > 0) {
            newFileNameNoSuffix = fileName.substring(0, index);

            String newFileName = filePath + newName + "." + suffix;
            File newFile = new File(newFileName);

            // For pathName "/sdcard/doc/a.pdf" and newName "b", this tests for a file named b in
            // "/sdcard/doc/" carrying the suffix parsed from a.pdf.
            return newFile.exists();
        }
        return false;
    }


    /**
     * 从文件路径中解析出去除文件名的路径
     */
    public static String parseFilePreffix(String filePathName) {
        String filePath = "";
        if (TextUtils.isEmpty(filePathName)) {
            return filePath;
        }

        // Separators are normalized as in getUrlFileName, and the result keeps its trailing slash
        // so a name can be appended directly: C:\dir\a.txt gives "C:/dir/".
        String correctPath = filePathName.replace("\\", "/").replace("\\\\", "/").replace("//", "/");

        int index = correctPath.lastIndexOf("/");
        // Because index must be above 0, a path with no slash, or whose only slash is the leading
        // one such as "/a.txt", returns "".
        if (index > 0) {
            filePath = correctPath.substring(0, index + 1);
        }
        return filePath;
    }

    /**
     * 重命名文件
     *
     * @param pathName 文件的绝对路径
     * @param newName  新文件名
     * @return 新文件的路径
     */
    public static String renameTo(Context context, String pathName, String newName) {
        // Renames the file to newName in its own directory, keeping its suffix, and returns the
        // new path. The empty string comes back when the name has no dot after its first character
        // or when File.renameTo reports failure.
        String filePath = "";
        String fileName = FileUtils.parseFileName(pathName);
        String fileNamePreffix = parseFilePreffix(pathName);
        String suffix = FileUtils.parseFileSuffix(pathName);

        String newFileNameNoSuffix = "";

        int index = fileName.lastIndexOf(".");

        if (index > 0) {
            File file = new File(pathName);

            filePath = file.getParent();

            newFileNameNoSuffix = fileName.substring(0, index);

            String newFileName = fileNamePreffix + newName + "." + suffix;
            File newFile = new File(newFileName);

            // File.renameTo returns false rather than throwing on failure, and in that case no
            // broadcast is sent.
            if (file.renameTo(newFile)) {
                // Two media-scanner broadcasts follow a successful rename: one for the new path
                // and one for the old path, which no longer has a file behind it.
                Intent intentNew = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri data = Uri.fromFile(new File(newFileName));
                intentNew.setData(data);
                context.sendBroadcast(intentNew);

                Intent intentOld = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                data = Uri.fromFile(file);
                intentOld.setData(data);
                context.sendBroadcast(intentOld);
                return newFileName;
            }
        }

        return "";
    }

    // 选择本地文件后取得文件路径
    public static String getFilePathFromUri(Uri uri, Context context) {
        // Null returns null. A content Uri is resolved through getFileFromContentUri, which may
        // copy the data into the cache; a file Uri maps straight to its path; any other scheme
        // gives null.
        if (uri == null) return null;
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                File contentFile = getFileFromContentUri(uri, context);
                return contentFile == null ? null : contentFile.getAbsolutePath();
            case ContentResolver.SCHEME_FILE:
                return new File(uri.getPath()).getAbsolutePath();
            default:
                break;
        }

        return null;
    }

    /**
     * Uses the same dispatch as getFilePathFromUri but returns the File itself; for a file Uri its
     * existence is not checked.
     */
    public static File getFileFromUri(Uri uri, Context context) {
        if (uri == null) return null;
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                return getFileFromContentUri(uri, context);
            case ContentResolver.SCHEME_FILE:
                return new File(uri.getPath());
            default:
                break;
        }

        return null;
    }

    // 获取通过ContentProvider封装的文件的绝对路径
    private static File getFileFromContentUri(Uri contentUri, Context context) {
        if (contentUri == null) {
            return null;
        }
        File file = null;
        String filePath;
        // _data holds a filesystem path where the provider exposes one, and _display_name is kept
        // as the name for the cache copy if that path cannot be used.
        String[] filePathColumn = {"_data", "_display_name"};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, filePathColumn, null,
                null, null);
        // A null cursor skips all the work below, and null is returned.
        if (cursor != null) {
            String fileName = null;
            filePath = null;
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a column the provider lacks, so each value is read
                // only when its index is valid and stays null otherwise.
                int nameIndex = cursor.getColumnIndex(filePathColumn[1]);
                int dataIndex = cursor.getColumnIndex(filePathColumn[0]);
                fileName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                filePath = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
            }
            // The cursor is closed before any copying starts, so it is not held open during the
            // stream copy.
            cursor.close();

            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
            // A copy is made when _data is absent or empty, names no existing file, or names an
            // empty file. A provider that returns only _display_name "photo.jpg" leads to a copy
            // at <cache>/photo.jpg.
            if (file == null || !file.exists() || file.length() <= 0 || TextUtils.isEmpty(filePath)) {
                // 无法直接取得可用路径时，先通过InputStream保存为本地缓存文件，再取其路径
                filePath = getPathFromInputStreamUri(context, contentUri, fileName);
            }
            // If the copy also gives no path, file stays as built from _data, or null when _data
            // was empty.
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
        }
        return file;
    }

    /**
     * Copies the Uri's content into the app cache under the last segment of fileName and returns
     * the copy's path. It returns null when the Uri has no authority or when any step throws,
     * including a null fileName.
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri, String fileName) {

        String path = null;

        InputStream inputStream = null;

        if (uri.getAuthority() != null) {

            try {

                inputStream = context.getContentResolver().openInputStream(uri);

                // A null stream makes createTemporalFileFrom return null; the getPath call then
                // throws, and the catch turns that into a null result.
                File file = createTemporalFileFrom(context, inputStream, fileName);

                path = file.getPath();

            }catch (Exception e) {

                e.printStackTrace();

            }finally {

                // The stream is opened and closed here; createTemporalFileFrom only reads from it.
                if (inputStream != null) {

                    try {

                        inputStream.close();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }

        }

        return path;

    }

    /**
     * Writes the stream to the cache directory and returns that file, or returns null when
     * inputStream is null.
     */
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName) throws IOException {

        File targetFile = null;

        if (inputStream != null) {

            int read;
            byte[] buffer = new byte[8 * 1024];
            File cacheDir = context.getCacheDir();
            // Only the last segment of fileName is used, so "docs/report.pdf" becomes
            // <cache>/report.pdf; a null fileName makes the File constructor throw
            // NullPointerException.
            targetFile = new File(cacheDir, new File(fileName).getName());
            // The canonical parent must equal the canonical cache directory. A name such as ".."
            // survives getName but resolves above the cache directory, so it is rejected with an
            // IOException before anything is written.
            File canonicalParent = targetFile.getCanonicalFile().getParentFile();
            if (canonicalParent == null || !canonicalParent.equals(cacheDir.getCanonicalFile())) {
                throw new IOException("Invalid file name: " + fileName);
            }
            // An older copy with the same name is removed first, so two picks with the same
            // display name share one cache file and the later one replaces the earlier.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            try {
                // Copies in 8 KiB chunks until read returns -1; only the count actually read is
                // written, so the last partial chunk adds no stale bytes.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();
            } finally {
                try {
                    // Close failures are only printed, and the file is still returned.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return targetFile;
    }

}
