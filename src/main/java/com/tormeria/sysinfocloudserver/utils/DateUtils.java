/*
 * Formats dates as text, by default to the second, and moves a date to the last second of its day
 * through CommonDateUtil.
 */
package com.tormeria.sysinfocloudserver.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    public static String getStrByTimestamp(Date date) {
        return getStrByTimestampAndFormart(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getStrByTimestampAndFormart(Date date, String format) {
        // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class between
        // threads. A null date gives null instead of throwing.
        return date == null ? null : new SimpleDateFormat(format).format(date);
    }

    /**
     * 当天的最后一秒
     */
    public static Date getLastTimeByDate(Date date) {
        return CommonDateUtil.setPrecise(date, 23, 59, 59);
    }
}
