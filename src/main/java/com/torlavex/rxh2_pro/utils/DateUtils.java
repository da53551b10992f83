/*
 * Converts date strings from the server, which use the pattern in SERVER_PATTERN, into other
 * display patterns or into epoch milliseconds. Both methods create new SimpleDateFormat objects on
 * every call, so no formatter is shared between threads. When parsing fails they return a fallback
 * value instead of throwing.
 */
package com.torlavex.rxh2_pro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字符串转换; 服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * 把服务器时间按 pattern 重新格式化; 无法解析时原样返回
     */
    public static String getFormatDateTime(String dateTime, String pattern) {
        try {
            // Parses the input with the server pattern, then formats it with the caller's pattern;
            // for example, "2018-05-03 14:20:00" with pattern "MM-dd" gives "05-03".
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * yyyy-MM-dd 转毫秒; 无法解析时为 0
     */
    public static long stringToLong(String date) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            // Zero is also the epoch instant, so callers cannot tell a parse failure apart from a
            // real 1970-01-01 value.
            return 0;
        }
    }
}
