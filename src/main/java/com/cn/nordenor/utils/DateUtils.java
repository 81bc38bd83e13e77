/*
 * Converts between date text and milliseconds with SimpleDateFormat under Locale.CHINA, using the
 * device's default time zone. A new formatter is created on each call. The string overload of
 * formatDate accepts 10-digit second timestamps, 13-digit millisecond timestamps, or any of the
 * known patterns. getTimeAgo and getDateLabel compare calendar days through isSameDay rather than
 * counting 24-hour spans.
 */
package com.cn.nordenor.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 按给定格式在日期文字与毫秒之间转换，以及列表里的相对时间（刚刚、x分钟前……）。
 */
public class DateUtils {
    /**
     * Patterns are tried in this order, longest first. SimpleDateFormat.parse can stop before the
     * end of the text, so trying "yyyy-MM-dd" first would accept a full date-time and drop its
     * time.
     */
    private static final String[] KNOWN_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 按 pattern 解析 time，得毫秒；空或解析失败为 0。 */
    public static long parseToMillis(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // The input is trimmed before parsing. Only ParseException is caught, so an invalid
            // pattern still throws.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 把日期文字（常见格式，或秒/毫秒时间戳）改写成 pattern；认不出时原样返回。 */
    public static String formatDate(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String t = time.trim();
        // Exactly 10 digits is read as seconds and multiplied by 1000. Exactly 13 digits is used
        // as milliseconds, and any other digit count falls through to the patterns.
        if (t.matches("\\d{10}")) {
            return formatDate(pattern, Long.parseLong(t) * 1000);
        }
        if (t.matches("\\d{13}")) {
            return formatDate(pattern, Long.parseLong(t));
        }
        for (String known : KNOWN_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(known, Locale.CHINA);
            // With lenient parsing off, an out-of-range month or day fails instead of rolling into
            // the next month.
            format.setLenient(false);
            try {
                Date date = format.parse(t);
                return formatDate(pattern, date);
            } catch (ParseException ignored) {
            }
        }
        // The untrimmed original is returned when no known pattern matches.
        return time;
    }

    public static String formatDate(long millis) {
        return formatDate("yyyy-MM-dd HH:mm", millis);
    }

    /** 刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / x天前 / MM-dd / yyyy-MM-dd。 */
    public static String getTimeAgo(long millis) {
        if (millis <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // A future time gives a negative diff, which is below MINUTE and so also shows 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // The minutes are truncated: for example, a diff of 150000 ms gives 2分钟前.
            return diff / MINUTE + "分钟前";
        }
        if (isSameDay(millis, now)) {
            return diff / HOUR + "小时前";
        }
        // Yesterday means the calendar day before now's day, found by checking now minus 24 hours,
        // not a 24-hour window.
        if (isSameDay(millis, now - DAY)) {
            return "昨天 " + formatDate("HH:mm", millis);
        }
        if (diff < 7 * DAY) {
            // The floor of 2 covers times two calendar days back but under 48 hours old. For
            // example, a diff of 30 hours gives diff / DAY = 1, and the label shows 2天前.
            return Math.max(2, diff / DAY) + "天前";
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        // The calendar first takes the current year and is then moved to millis. The year is left
        // out only when both fall in the same year.
        return c.get(Calendar.YEAR) == year ? formatDate("MM-dd", millis) : formatDate("yyyy-MM-dd", millis);
    }

    /** 今天 / 昨天 / MM月dd日。 */
    public static String getDateLabel(long millis) {
        long now = System.currentTimeMillis();
        if (isSameDay(millis, now)) {
            return "今天";
        }
        if (isSameDay(millis, now - DAY)) {
            return "昨天";
        }
        return formatDate("MM月dd日", millis);
    }

    /** 剩余毫秒写成 HH:mm:ss，超过一天时前加"x天"；负数按 0。 */
    public static String formatCountdown(long remainMillis) {
        // A negative value is clamped to 0. For example, 90061000 ms is 90061 s, which gives 1
        // day, 1 hour, 1 minute and 1 second, and the result is 1天01:01:01.
        long s = Math.max(0, remainMillis) / 1000;
        long days = s / 86400;
        long hours = s % 86400 / 3600;
        long minutes = s % 3600 / 60;
        long seconds = s % 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天" + hms : hms;
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // Two times match when their year and day of year are equal, both measured in the default
        // time zone.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
