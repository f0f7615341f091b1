/*
 * Parses and formats dates with SimpleDateFormat in the default locale and turns dates into
 * calendar facts and Chinese relative-time phrases. The parse methods fall back to the current
 * time on empty or unparseable input, so they never return null, but the caller cannot tell a
 * failure from a real result. The relative-time helpers compare against the clock at call time, so
 * the same input gives different text later.
 */
package com.fenrito.android.platform.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 日期工具
 */
public class DateUtils {

    public static final String FORMAT_TIME_HMS = "HH:mm:ss";

    public static final String FORMAT_TIME_HM = "HH:mm";

    public static final String FORMAT_DATE_DASH = "yyyy-MM-dd";

    public static final String FORMAT_DATE_SLASH = "yyyy/MM/dd";

    public static final String FORMAT_DATE_NONE = "yyyyMMdd";

    public static final String FORMAT_DATE_TIME_S = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_DATE_TIME_M = "yyyy-MM-dd HH:mm";

    public static final int SECONDS_OF_DAY = 24 * 60 * 60;

    /**
     * Computed in int arithmetic: 86,400 × 1000 = 86,400,000, which fits in an int before widening
     * to long.
     */
    public static final long MILLIS_OF_DAY = SECONDS_OF_DAY * 1000;

    /**
     * 是否是周末
     *
     * @param date
     *            日期
     * @return
     */
    public static boolean isWeekendDay(Date date) {
        // A null date is never a weekend day.
        if (date == null)
            return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return isWeekendDay(calendar);
    }

    /**
     * 是否是周末
     *
     * @param calendar
     *            Calendar
     * @return
     */
    public static boolean isWeekendDay(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return Calendar.SATURDAY == day || Calendar.SUNDAY == day;
    }

    /**
     * 格式化指定的时间为Date类型
     *
     * @param input
     *            指定的时间
     * @return
     */
    public static Date parseDate(String input) {
        if (TextUtils.isEmpty(input)) {
            return new Date();
        }
        // Chooses the pattern by trimmed length: 19 matches the "yyyy-MM-dd HH:mm:ss" pattern, 16
        // matches "yyyy-MM-dd HH:mm", and any other length is parsed as a plain date. The
        // untrimmed input is what gets parsed.
        int length = input.trim().length();
        String format = DateUtils.FORMAT_DATE_DASH;
        if (19 == length) {
            format = DateUtils.FORMAT_DATE_TIME_S;
        } else if (16 == length) {
            format = DateUtils.FORMAT_DATE_TIME_M;
        }
        return parseDate(input, format);
    }

    /**
     * 格式化指定的时间为Date类型
     *
     * @param input
     *            指定的时间
     * @param format
     *            格式化的格式
     * @return
     */
    public static Date parseDate(String input, String format) {
        try {
            if (!TextUtils.isEmpty(input)) {
                // A new formatter is built on each call, so threads share no SimpleDateFormat
                // state; a parse failure returns the current time.
                SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
                return formatter.parse(input);
            } else {
                return new Date();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * 格式化指定的时间
     *
     * @param date
     *            指定的时间
     * @param format
     *            格式化格式
     * @return
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * 格式化指定的时间
     *
     * @param dateStamp
     *            指定的时间
     * @param curFormat
     *            格式化解析格式
     * @param targetFormat
     *            转换后的时间格式
     * @return
     */
    public static String formatDate(String dateStamp, String curFormat, String targetFormat) {
        // Input that will not parse is formatted as the current time.
        Date date = parseDate(dateStamp, curFormat);
        return formatDate(date, targetFormat);
    }

    /**
     * 格式化毫秒数为指定的格式
     *
     * @param dateStamp
     * @param format
     * @return
     */
    public static String formatMilliSeconds(long dateStamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(dateStamp);
    }

    /**
     * 验证指定的起始时间有效性
     *
     * @param startTime
     *            开始时间
     * @param endTime
     *            结束时间
     * @return 返回开始时间是否小于结束时间
     */
    public static boolean validDateDationality(String startTime, String endTime) {
        boolean isOk = true;
        // True when either side is missing. A value with no ":" is padded, the start to 00:00 and
        // the end to 23:59, so the same date-only string for both gives true, while two equal full
        // timestamps give false.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            Date startDate = DateUtils.parseDate(startTime + (startTime.contains(":") ? "" : " 00:00"),
                    DateUtils.FORMAT_DATE_TIME_M);
            Date endDate = DateUtils.parseDate(endTime + (endTime.contains(":") ? "" : " 23:59"),
                    DateUtils.FORMAT_DATE_TIME_M);
            isOk = startDate.before(endDate);
        }
        return isOk;
    }

    public static int getIntervalDays(String startTime, String endTime) {
        // Each side that will not parse counts as today.
        Date satrtDtae = parseDate(startTime, DateUtils.FORMAT_DATE_DASH);
        Date endDtae = parseDate(endTime, DateUtils.FORMAT_DATE_DASH);
        return getIntervalDays(satrtDtae, endDtae);
    }

    /**
     * [获取指定的日期间隔]
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return int 间隔天数
     */
    public static int getIntervalDays(Date startDate, Date endDate) {
        // Sets both dates to midnight by hour, minute and second (milliseconds are left as they
        // are), takes the absolute difference and rounds it to whole days. A 23-hour gap gives
        // 0.96 and so 1, and the result is never negative whatever the argument order.
        long intervDays = 0;
        Calendar curDate = Calendar.getInstance();
        curDate.setTime(startDate);
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.SECOND, 0);
        long startMsc = curDate.getTimeInMillis();
        curDate.setTime(endDate);
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.SECOND, 0);
        long endMsc = curDate.getTimeInMillis();
        intervDays = Math.abs(startMsc - endMsc);
        double dDays = (double) intervDays / MILLIS_OF_DAY;

        return (int) Math.round(dDays);
    }

    /**
     * 产生自增序列流水数
     *
     * @return
     */
    public static String generateSerialNum() {
        String formatTime = formatDate(new Date(), "yyyyMMddHHmm");
        // The UUID is what makes values unique; the minute-precision time prefix only orders
        // values made in different minutes.
        return formatTime + UUID.randomUUID().toString();
    }

    /**
     * 判断是否为闰年
     *
     * @return
     */
    public static boolean isLeapYear(int year) {
        // 1. 普通的年份(非整百数) 能被4整除的为闰年
        // 2. 世纪之年 (末尾是00的整百数) 能被400整除的是闰年
        return year % 4 == 0 && year % 100 > 0 || year % 100 == 0 && year % 400 == 0;
    }

    /**
     * 获得n年前
     *
     * @return 某个日期
     */
    public static Date getDayBefore(Date date, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // Each set is read back through get, which makes the lenient calendar roll an out-of-range
        // day into the month before. Day is subtracted first, then month, then year; a null date
        // starts from now.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - day);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - month);
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - year);
        return c.getTime();
    }

    /**
     * 获得n年前
     *
     * @return 某个日期
     */
    public static Date getDateBefore(Date date, int year, int month, int day,
                                     int hour, int minute) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }

        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - day);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - month);
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - year);
        // HOUR is the 12-hour field, but because the new value is its own current value minus
        // hour, lenient resolution still moves the time back by that many hours, across noon or
        // midnight.
        c.set(Calendar.HOUR, c.get(Calendar.HOUR) - hour);
        c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) - minute);
        return c.getTime();
    }

    /**
     * 获得时间的描述
     *
     * @param date
     * @return
     */
    public static String getDayDescription(Date date) {

        // Entries with "#" get "前" or "后" at the end, so index 2 gives "前天" or "后天" and index 3
        // gives "3天前". The table is indexed only when the interval is below 7.
        String[] descs = {"今天", "昨天", "#天", "3天#", "4天#", "5天#", "6天#",};
        Date curDate = new Date();

        // The interval is always positive, so whether the date is past or future comes only from
        // curDate.after(date).
        int interval = getIntervalDays(date, curDate);
        String target;
        if (interval > 60) {
            target = "两个月#";
        } else if (interval > 30) {
            target = "一个月#";
        } else if (interval > 14) {
            target = "两周#";
        } else if (interval >= 7) {
            target = "一周#";
        } else {
            descs[1] = curDate.after(date) ? "昨天" : "明天";
            target = descs[interval];
        }
        return target.replace("#", curDate.after(date) ? "前" : "后");
    }

    /**
     * 解析分贝的时间为moment风格
     *
     * @param date
     * @return
     */
    public static String parseTimeDesc(Date date) {
        Calendar c = Calendar.getInstance();
        long curTime = c.getTimeInMillis();
        // SparseArray keeps its keys sorted, so the loop tries the limits in rising order: 60 s, 1
        // h, 1 day, 4 days. The first limit greater than the gap picks the template and divisor. A
        // gap of 150 s fails 60 but passes 3600, so 150 / 60 = 2 gives "2分钟前". A future date has a
        // negative gap and gives "刚刚".
        SparseArray<Object[]> diffs = new SparseArray<>();
        diffs.put(1 * 60, new Object[]{"刚刚", 60});
        diffs.put(60 * 60, new Object[]{"%d分钟前", 60});
        diffs.put(60 * 60 * 24, new Object[]{"%d小时前", 3600});
        diffs.put(60 * 60 * 24 * 4, new Object[]{"%d天前", 86400});//其实显示反正显示的是时间

        c.setTime(date);
        long diff = curTime - c.getTimeInMillis();
        String format = "";
        int amount_diff = -1;
        int i;
        for (i = 0; i < diffs.size(); i++) {
            // 相差秒数
            int t = Integer.valueOf(diffs.keyAt(i));
            if (diff / 1000 < t) {
                Object[] os = diffs.valueAt(i);
                format = (String) os[0];
                amount_diff = (int) (diff / 1000 / Integer.valueOf(os[1].toString()));
                break;
            }
        }

        // At 4 days or more no limit matches, format stays empty and the date is shown as
        // yyyy-MM-dd; "刚刚" has no placeholder, so the extra argument is ignored.
        if (!TextUtils.isEmpty(format) || format.contains("%d")) {
            return String.format(format, amount_diff);
        } else {
            return formatDate(date, FORMAT_DATE_DASH);
        }
    }


    /**
     * Null or blank input gives "". Integer division picks the largest whole unit, so 90,000
     * seconds gives "1天前". Input that will not parse becomes now, and future times give zero or
     * negative quotients; both end at "刚刚".
     */
    public static String handTime(String beginTime) {
        if (beginTime == null || "".equals(beginTime.trim())) {
            return "";
        }

        try {

            Date past = parseDate(beginTime, DateUtils.FORMAT_DATE_TIME_S);
            long interval = (System.currentTimeMillis() - past.getTime()) / 1000;
            if (interval / SECONDS_OF_DAY > 0) {
                return interval / SECONDS_OF_DAY + "天前";
            }
            if (interval / (3600) > 0) return interval / (3600) + "小时前";
            if (interval / (60) > 0) return interval / (60) + "分钟前";
            return "刚刚";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 人性化时间
     *
     * @param time 时间
     * @return
     */
    public static String subjectiveTime(long time) {

        Calendar now = new GregorianCalendar();
        Calendar theday = new GregorianCalendar();
        theday.setTimeInMillis(time);
        int year = theday.get(Calendar.YEAR);
        int month = theday.get(Calendar.MONTH);
        int day = theday.get(Calendar.DAY_OF_MONTH);
        // Another year gives the full year-month-day, the same day gives H:mm with minutes padded
        // to two digits (9:05), and any other day gives month-day. MONTH is zero-based, hence the
        // +1.
        if (year != now.get(Calendar.YEAR)) {
            return year + "年" + (month + 1) + "月" + day + "日";
        } else {
            if (month == now.get(Calendar.MONTH) && day == now.get(Calendar.DAY_OF_MONTH))
            {
                int minute = theday.get(Calendar.MINUTE);
                return theday.get(Calendar.HOUR_OF_DAY) + ":" + (minute < 10 ? "0" : "") + minute;
            } else
                return (month + 1) + "月" + day + "日";
        }
    }

    /**
     * 判断两个日期是否是同一天(主要只算天单位间隔的,如果是大于或等于1天,不算)
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isTheSameDay(Date time1, Date time2) {
        // Times a day or more apart are never the same day; closer pairs are compared by local day
        // number.
        if (Math.abs(time1.getTime() - time2.getTime()) < MILLIS_OF_DAY) {
            long l1 = millis2Day(time1.getTime());
            long l2 = millis2Day(time2.getTime());
            return l1 == l2;
        }
        return false;
    }

    /**
     * 偏移
     *
     * @param t
     * @return
     */
    private static long millis2Day(long t) {
        // Adds the default zone's offset at t so the integer division by a day counts local days,
        // not UTC days.
        return (t + TimeZone.getDefault().getOffset(t)) / MILLIS_OF_DAY;
    }
}
