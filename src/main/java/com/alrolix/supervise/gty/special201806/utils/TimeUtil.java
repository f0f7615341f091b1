/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" text with Joda-Time in the default time
 * zone, and reads today's year, month and day from Calendar.
 */
package com.alrolix.supervise.gty.special201806.utils;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * 时间处理工具类
 */
public class TimeUtil {

    public static String getWithMinus(long timeMillis){
        // Subtracts 60000 ms, one minute: a time of 12:00:30 is formatted as 11:59:30.
        return get(timeMillis - 60*1000);
    }

    public static String get(long timeMillis){
        return new DateTime(timeMillis).toString("yyyy-MM-dd HH:mm:ss");
    }

    public static long now(){
        return DateTime.now().getMillis();
    }

    /**
     * 获取当前年
     */
    public static int getCurrentYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月
     */
    public static int getCurrentMonth(){
        // Calendar.MONTH counts from 0, so January becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDayOfMonth(){
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
