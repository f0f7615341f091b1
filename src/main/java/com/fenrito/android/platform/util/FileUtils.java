/*
 * Static file helpers built around string path parsing: parseFileName and parseFileSuffix feed
 * openFile's MIME lookup and getFileIconId's icon choice. The other methods write to disk:
 * recursive deletion, saving bitmaps and UTF-8 text, and appending dated exception traces to a
 * daily log on external storage. Failures are printed and swallowed, not thrown;
 * createFileByContent signals failure by returning null. LetterOrder gives subclasses a collation
 * helper for sorting by name.
 */
package com.fenrito.android.platform.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.fenrito.android.platform.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：解析文件名/后缀，删除、保存文件，按类型打开文件，记录错误日志
 */
public class FileUtils {

    /**
     * 错误日志目录：外部存储根目录下的 Alrolix，每天一个 yyyyMMdd.txt
     */
    private static final String ERROR_LOG_DIR = "Alrolix";

    /**
     * 从路径中取出文件名（含后缀），例如 /a/b/IMG_1.jpg 得到 IMG_1.jpg；空路径得到 ""
     */
    public static String parseFileName(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        // Backslashes become slashes so Windows-style paths split too. With no slash, lastIndexOf
        // returns -1 and the whole string is kept; a trailing slash gives "".
        String p = path.replace("\\", "/");
        return p.substring(p.lastIndexOf("/") + 1);
    }

    /**
     * 取文件后缀（不含点，大小写不变），例如 a/b.dltemp 得到 dltemp；没有后缀得到 ""
     */
    public static String parseFileSuffix(String path) {
        String name = parseFileName(path);
        // Only the last dot counts; e.g. archive.tar.gz gives gz, .profile gives profile and name.
        // gives "".
        int index = name.lastIndexOf(".");
        if (index < 0) {
            return "";
        }
        return name.substring(index + 1);
    }

    /**
     * 删除文件；是目录时连同其中所有文件一起删除
     */
    public static void deleteFiles(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        deleteFile(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. listFiles
     * returns null when the directory cannot be read.
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 把位图保存为 dir + name（两者直接拼接，dir 需以 "/" 结尾）；.png 存 PNG，其他存 JPEG
     */
    public static void saveBitmap(String dir, String name, Bitmap bitmap) {
        File file = new File(dir + name);
        File parent = file.getParentFile();
        // Parent directories are created first, because FileOutputStream does not create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Lowercasing makes .PNG match too; names such as photo.jpg or photo.webp both end up as
        // JPEG.
        Bitmap.CompressFormat format = name.toLowerCase(Locale.getDefault()).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            // FileNotFoundException for a path that cannot be written is an IOException, so it is
            // caught here too.
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when flush throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在目录 dir 下创建文件 name，写入 UTF-8 文本 content（已存在则覆盖）
     */
    public static File createFileByContent(String dir, String name, String content) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // FileOutputStream truncates an existing file, which gives the overwrite behaviour.
        File file = new File(dirFile, name);
        OutputStreamWriter writer = null;
        try {
            // The charset is named explicitly so the output does not depend on the platform
            // default.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // null tells callers that writing failed; a partly written file may remain on disk.
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 按文件后缀构造查看文件的 Intent（ACTION_VIEW，MIME 由后缀得出，未知类型为 *&#47;*）
     */
    public static Intent openFile(String path) {
        File file = new File(path);
        // Lowercased before lookup so JPG and jpg get the same MIME type.
        String suffix = parseFileSuffix(path).toLowerCase(Locale.getDefault());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (mime == null) {
            mime = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setDataAndType is used because setData and setType each clear the other.
        intent.setDataAndType(Uri.fromFile(file), mime);
        return intent;
    }

    /**
     * 按文件名后缀取文件图标（R.mipmap.file_icon_*），未知类型为 file_icon_unknown
     */
    public static int getFileIconId(Context context, String fileName) {
        // A name without a dot gives "" and falls through to the default icon.
        String suffix = parseFileSuffix(fileName).toLowerCase(Locale.getDefault());
        // A string switch compares with equals, so the lowercasing above is what makes DOC and doc
        // match.
        switch (suffix) {
            case "doc":
            case "docx":
            case "wps":
                return R.mipmap.file_icon_word;
            case "xls":
            case "xlsx":
            case "et":
                return R.mipmap.file_icon_excel;
            case "csv":
                return R.mipmap.file_icon_csv;
            case "ppt":
            case "pptx":
            case "dps":
                return R.mipmap.file_icon_ppt;
            case "pps":
            case "ppsx":
                return R.mipmap.file_icon_slide;
            case "key":
                return R.mipmap.file_icon_keynote;
            case "pdf":
                return R.mipmap.file_icon_pdf;
            case "txt":
            case "log":
                return R.mipmap.file_icon_txt;
            case "rtf":
                return R.mipmap.file_icon_rtf;
            case "xml":
                return R.mipmap.file_icon_xml;
            case "htm":
            case "html":
            case "mht":
                return R.mipmap.file_icon_html;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.mipmap.file_icon_image;
            case "psd":
                return R.mipmap.file_icon_psd;
            case "mp4":
                return R.mipmap.file_icon_mp4;
            case "3gp":
            case "avi":
            case "mkv":
            case "mov":
            case "wmv":
            case "rmvb":
                return R.mipmap.file_icon_video;
            case "swf":
            case "flv":
                return R.mipmap.file_icon_flash;
            case "mp3":
            case "wav":
            case "amr":
            case "m4a":
            case "aac":
            case "ogg":
            case "mid":
                return R.mipmap.file_icon_audio;
            case "zip":
            case "rar":
            case "7z":
            case "gz":
            case "tar":
                return R.mipmap.file_icon_zip;
            case "exe":
                return R.mipmap.file_icon_exe;
            case "url":
            case "lnk":
                return R.mipmap.file_icon_link;
            default:
                return R.mipmap.file_icon_unknown;
        }
    }

    /**
     * 把异常的时间与堆栈追加到 外部存储/Alrolix/yyyyMMdd.txt
     */
    public static void saveError(Throwable ex) {
        // getExternalStorageDirectory gives the shared external storage root, and writing there
        // can require storage permission.
        File dir = new File(Environment.getExternalStorageDirectory(), ERROR_LOG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Date now = new Date();
        // The same instant names the file and stamps the entry, so an entry written around
        // midnight stays in the file for its own day.
        File file = new File(dir, DateUtils.formatDate(now, DateUtils.FORMAT_DATE_NONE) + ".txt");
        PrintWriter writer = null;
        try {
            // FileWriter in append mode keeps earlier entries from the same day.
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println(DateUtils.formatDate(now, DateUtils.FORMAT_DATE_TIME_S));
            ex.printStackTrace(writer);
            // A blank line separates the entries.
            writer.println();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * 按名称字母顺序（中文按拼音）排序的比较器，子类在 compare 中调用 compareName
     */
    public static abstract class LetterOrder<T> implements Comparator<T> {
        private final Collator collator = Collator.getInstance(Locale.CHINA);

        protected int compareName(String lhs, String rhs) {
            // null names compare as "", so compare never fails on a missing name and two nulls
            // compare as equal.
            return collator.compare(lhs == null ? "" : lhs, rhs == null ? "" : rhs);
        }
    }
}
