/*
 * Compares two yyyy-MM-dd dates parsed in the default time zone.
 */
package com.alrolix.supervise.gty.special201806.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期比较
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 比较两个 yyyy-MM-dd 日期（月、日可为一位数，如 2021-3-5）
     *
     * @param start 开始日期
     * @param end   结束日期
     * @return 1 结束日期与开始日期同一天或晚于开始日期；-1 结束日期早于开始日期；0 任一日期无法解析
     */
    public static int compare_date(String start, String end) {
        // A formatter is made per call because SimpleDateFormat keeps state while parsing and is
        // not thread-safe; its default lenient parsing accepts one-digit months and days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date startDate = format.parse(start);
            Date endDate = format.parse(end);
            // Equal dates are not before one another, so they give 1.
            return endDate.before(startDate) ? -1 : 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
