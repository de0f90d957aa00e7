package com.tormeria.sysinfocloudserver.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonDateUtil {
    /**
     * Keeps d's calendar day in the default time zone, sets the clock fields and zeroes
     * milliseconds; (d, 23, 59, 59) gives 23:59:59.000. The calendar is lenient, so out-of-range
     * values roll over.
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
        // Null input and a publish date not before now both return null.
        String str = null;
        if (null == publishDate) {
            return str;
        }

        if (publishDate.before(new Date())) {
            long publishTime = publishDate.getTime();
            long now = System.currentTimeMillis();
            long diff = now - publishTime;
            // Months count as 30 days and years as 360. Branches run from the smallest unit up, so
            // a 45-day gap gives "1月前".
            long years = diff / (12 * 30L * 24 * 60 * 60 * 1000);
            long months = diff / (30L * 24 * 60 * 60 * 1000);
            long days = diff / (24 * 60 * 60 * 1000);
            long hours = diff / (60 * 60 * 1000);
            long minutes = diff / (60 * 1000);
            if (0 <= minutes && minutes < 10) {
                str = "刚刚";
                return str;
            } else if (10 <= minutes && minutes < 30) {
                str = minutes + "分钟前";
                return str;
            } else if (30 <= minutes && minutes < 60) {
                str = "半小时前";
                return str;
            } else if (1 <= hours && hours < 24) {
                str = hours + "小时前";
                return str;
            } else if (1 <= days && days < 30) {
                str = days + "天前";
                return str;
            } else if (1 <= months && months < 12) {
                str = months + "月前";
                return str;
            } else if (years >= 1) {
                str = years + "年前";
                return str;
            }
        }

        return str;
    }

    //返回相差时间
    public static int getTimeDifference(long startTtime, long enTime) {

        if (startTtime > enTime) {

            return 0;

        } else {

            long data = enTime - startTtime;

            int hours = (int) (data / 3600000);

            return hours;

        }

    }
}
