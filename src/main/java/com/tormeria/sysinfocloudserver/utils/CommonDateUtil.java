/*
 * Static date helpers: pinning a date to a time of day, turning a past publish time into a coarse
 * Chinese relative-age label, and counting whole hours between two millisecond timestamps.
 */
package com.tormeria.sysinfocloudserver.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonDateUtil {
    /**
     * Keeps the calendar day of d in the default time zone and replaces the time with the given
     * values, with milliseconds zeroed; setPrecise(d, 23, 59, 59) gives the last second of d's
     * day.
     */
    public static Date setPrecise(Date d, int hour, int min, int second) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * 计算 时间发表时间
     *
     * @param publishDate
     */
    public static String articleTimestamp(Date publishDate) {
        if (null == publishDate) {
            return null;
        }

        if (publishDate.before(new Date())) {
            long publishTime = publishDate.getTime();
            long now = System.currentTimeMillis();
            long diff = now - publishTime;
            // Months are fixed 30-day blocks and years 360 days: a 365-day gap gives 12 months and
            // 1 year, so "1年前", while 359 days gives 11 months, so "11月前".
            long years = diff / (12 * 30L * 24 * 60 * 60 * 1000);
            long months = diff / (30L * 24 * 60 * 60 * 1000);
            long days = diff / (24 * 60 * 60 * 1000);
            long hours = diff / (60 * 60 * 1000);
            long minutes = diff / (60 * 1000);
            if (0 <= minutes && minutes < 10) {
                return "刚刚";
            } else if (10 <= minutes && minutes < 30) {
                return minutes + "分钟前";
            } else if (30 <= minutes && minutes < 60) {
                return "半小时前";
            } else if (1 <= hours && hours < 24) {
                return hours + "小时前";
            } else if (1 <= days && days < 30) {
                return days + "天前";
            } else if (1 <= months && months < 12) {
                return months + "月前";
            } else if (years >= 1) {
                return years + "年前";
            }
        }

        // Publish times at or after the current moment end here with null.
        return null;
    }

    //返回相差时间
    public static int getTimeDifference(long startTime, long endTime) {

        if (startTime > endTime) {

            return 0;

        } else {

            // Integer division truncates to whole hours: 5,400,000 ms (1.5 h) gives 1.
            return (int) ((endTime - startTime) / 3600000);

        }

    }
}
