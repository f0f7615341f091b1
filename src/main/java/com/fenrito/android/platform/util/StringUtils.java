/*
 * Small string helpers. File-name extraction delegates to FileUtils, joining renders each list
 * element with String.valueOf, and title extraction maps a list through a DistillStrategy into a
 * list of the same size.
 */
package com.fenrito.android.platform.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 从路径中取出文件名（含后缀），同 {@link FileUtils#parseFileName(String)}
     */
    public static String parseFileName(String path) {
        return FileUtils.parseFileName(path);
    }

    /**
     * 用分隔符连接列表各项的字符串形式（String.valueOf），例如 [a, b] 与 "," 得到 "a,b"
     */
    public static String joinStringItem(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // The separator goes before every item except the first, so an empty list gives "" and
            // a single item gives no separator.
            if (i > 0) {
                sb.append(separator);
            }
            // A null item is rendered as the text "null".
            sb.append(String.valueOf(items.get(i)));
        }
        return sb.toString();
    }

    /**
     * 按策略提取每一项的标题，顺序与原列表相同
     */
    public static <T> List<String> distillItemsTitle(List<T> items, DistillStrategy<T> strategy) {
        List<String> titles = new ArrayList<>(items.size());
        for (T item : items) {
            // Whatever getTitle returns, including null, is stored unchanged.
            titles.add(strategy.getTitle(item));
        }
        return titles;
    }
}
