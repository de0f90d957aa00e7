/*
 * Formats a date with the given pattern and builds a new SimpleDateFormat on every call, so no
 * formatter instance is shared between threads.
 */
package com.tormeria.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateTimeUtil {

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
