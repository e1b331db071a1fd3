/*
 * Static helpers that turn date strings and colon-separated durations into seconds, and turn
 * seconds back into a countdown string.
 */
package com.daltevan.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间换算，结果均以秒为单位
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /*"yyyy-MM-dd HH:mm:ss"（本机时区）转为秒级时间戳*/
    public static long toTimestamp(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            // Turns a parse failure into an unchecked exception, so callers need no try block.
            throw new IllegalArgumentException("bad date time: " + dateTime, e);
        }
    }

    /*抢购时长 "HH:mm:ss" 转为秒数，如 "01:30:00" 得 5400*/
    public static long parseRushSort(String length) {
        String[] parts = length.split(":");
        long seconds = 0;
        for (String part : parts) {
            // Each part multiplies the running total by 60 before adding, so any number of parts
            // works: "05:00" gives 300 and "90" gives 90. A part that is not a number throws
            // NumberFormatException.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /*剩余秒数显示为 "HH:mm:ss"，负数按 0 计*/
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        // Hours are not capped at 24, so 90061 seconds show as "25:01:01".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
