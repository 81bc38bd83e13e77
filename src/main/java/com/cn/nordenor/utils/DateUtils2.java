/*
 * Formats and parses dates for display. It converts both ways with the fixed "yyyy-MM-dd HH:mm:ss"
 * pattern, formats with patterns the caller chooses, spells out durations as days, hours, minutes
 * and seconds, and counts calendar days between dates. Two relative labels pick today's time, 昨天,
 * a weekday name, a month and day, or a full date, depending on how far the time lies from now.
 * Each method builds its own SimpleDateFormat or Calendar per call in the default locale and time
 * zone. parseToMillis also stores its formatter in sharedFormat. formatRelativeTime and
 * formatRelativeDate share one decision ladder and differ only in the patterns they pass to the
 * formatting helpers at the bottom.
 */
package com.cn.nordenor.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    static SimpleDateFormat sharedFormat;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1; that field counts Sunday as 1, so index 0 is
     * Sunday.
     */
    static String[] WEEK_NAMES = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long time) {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared;
        // the output is in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMillisWithPattern(long time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(time));
    }

    /**
     * Splits whole seconds into days, hours, minutes and seconds and drops leftover milliseconds.
     * For example, 90061000 ms is 90061 s; one day leaves 3661 s, which gives 1 hour, 1 minute and
     * 1 second, shown as "1天01时01分01秒". Days are not padded.
     */
    public static String formatDuration(long time){
        int second = (int)(time / 1000);
        int day = second/(24*60*60);
        int hour = (second-day*60*60*24)/(60*60);
        int min = (second-day*60*60*24-hour*60*60)/60;
        int sec  = second-day*60*60*24-hour*60*60-min*60;
        return String.format("%d天%02d时%02d分%02d秒", day,hour,min,sec);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateTime(String time) {
        // Returns null when the text does not match the pattern, because the ParseException is
        // swallowed.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
        }
        return date;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateTimeSafe(String time) {
        // Returns null on failure like parseDateTime does, but here the ParsePosition overload
        // reports the failure through the position instead of an exception.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(time, new ParsePosition(0));
    }

    @SuppressLint("SimpleDateFormat")
    public static Long parseToMillis(String time) throws ParseException {
        // Unlike the two parsers above, a failure propagates as ParseException; the millis are
        // boxed into a Long.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sharedFormat = format;
        return format.parse(time).getTime();
    }

    /** 
     * 计算两个日期之间相差多少天. 
     */
    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(Date startDate,Date endDate) {
        // Both dates are cut to local midnight first, so only calendar days count. The result is
        // negative when endDate is before startDate.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        startDate = cal.getTime();
        cal.setTime(endDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        endDate = cal.getTime();
        // cal still holds endDate at this point, so endMillis must be read before cal is reset to
        // startDate.
        long endMillis = cal.getTime().getTime();
        cal.setTime(startDate);
        long startMillis = cal.getTime().getTime();
        // Math.round absorbs days of 23 or 25 hours around daylight-saving changes, e.g. a 23-hour
        // gap is 0.958 days and still counts as 1.
        long between_days=Math.round((endMillis-startMillis)/(1000d*3600*24));
        return (int) between_days;
    }


    private static SimpleDateFormat secondaryFormat;
    /**
     * Labels a timestamp against now. The same day gives "HH:mm", the previous day of the month
     * gives only "昨天 ", and two to six days back in the same WEEK_OF_MONTH gives a weekday name;
     * other cases fall back to date patterns that include the time. Day differences are taken
     * within one month only, so the last day of the previous month shows as a date, not as
     * yesterday. Later days in the same month give a negative difference and reach the default
     * branch.
     */
    public static String formatRelativeTime(long time) {
        String pattern;
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        int hour = target.get(Calendar.HOUR_OF_DAY);
        boolean isSameYear = now.get(Calendar.YEAR) == target.get(Calendar.YEAR);
        // 若为跨年 -> 返回格式为yyyy年M月d日 HH:mm
        if (isSameYear) {
            boolean isSameMonth = now.get(Calendar.MONTH) == target.get(Calendar.MONTH);
            // 若不是当月 -> 返回格式为M月d日 HH:mm
            if (isSameMonth) {
                int dayDifference = now.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH);
                switch (dayDifference) {
                    case 0:
                        pattern = formatTime(time);
                        break;
                    case 1:
                        pattern = "昨天" + " ";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // WEEK_OF_MONTH depends on the default locale's first day of the week, so
                        // which earlier days count as this week varies by locale; e.g. with weeks
                        // starting on Sunday, on a Friday the 15th a Wednesday the 13th shows as
                        // "周三".
                        boolean isSameWeek = target.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH);
                        // 若为当周且不是周日则返回周xx
                        // 否则返回格式为M月d日 HH:mm
                        pattern = isSameWeek
                                ? target.get(Calendar.DAY_OF_WEEK) != 1 ? WEEK_NAMES[target.get(Calendar.DAY_OF_WEEK) - 1] : formatMillisMonthDay(time, "M月d日 HH:mm")
                                : formatMillisMonthDay(time, "M月d日 HH:mm");
                        break;
                    default:
                        pattern = formatMillisMonthDay(time, "M月d日 HH:mm");
                        break;
                }
            } else {
                pattern = formatMillisMonthDay(time, "M月d日 HH:mm");
            }
        } else {
            // A different year, past or future, uses the full date with the year.
            pattern = formatMillisYearDate(time, "yyyy年M月d日 HH:mm");
        }
        return pattern;
    }

    /**
     * Uses the same ladder as formatRelativeTime, but the fallback date patterns carry no time and
     * end with a space; the same-day case still returns "HH:mm".
     */
    public static String formatRelativeDate(long time) {
        String pattern;
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        int hour = target.get(Calendar.HOUR_OF_DAY);
        boolean isSameYear = now.get(Calendar.YEAR) == target.get(Calendar.YEAR);
        // 若为跨年 -> 返回格式为yyyy/MM/dd
        if (isSameYear) {
            boolean isSameMonth = now.get(Calendar.MONTH) == target.get(Calendar.MONTH);
            // 若不是当月 -> 返回格式为M月d日
            if (isSameMonth) {
                int dayDifference = now.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH);
                switch (dayDifference) {
                    case 0:
                        pattern = formatTime(time);
                        break;
                    case 1:
                        pattern = "昨天" + " ";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        boolean isSameWeek = target.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH);
                        // 若为当周且不是周日则返回周xx
                        // 否则返回格式为M月d日
                        pattern = isSameWeek
                                ? target.get(Calendar.DAY_OF_WEEK) != 1 ? WEEK_NAMES[target.get(Calendar.DAY_OF_WEEK) - 1] : formatMillisMonthDay(time, "M月d日 ")
                                : formatMillisMonthDay(time, "M月d日 ");
                        break;
                    default:
                        pattern = formatMillisMonthDay(time, "M月d日 ");
                        break;
                }
            } else {
                pattern = formatMillisMonthDay(time, "M月d日 ");
            }
        } else {
            pattern = formatMillisYearDate(time, "yyyy/MM/dd ");
        }
        return pattern;
    }

    /**
     * Uses a new formatter per call, the default time zone and a 24-hour clock, e.g. "21:05".
     */
    public static String formatTime(long time) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(new Date(time));
    }

    /**
     * Behaves the same as formatMillisWithPattern; the pattern passed in alone decides the output.
     */
    public static String formatMillisMonthDay(long time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(time));
    }

    /**
     * Behaves the same as formatMillisMonthDay and is used here for the patterns that include the
     * year.
     */
    public static String formatMillisYearDate(long time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(time));
    }
}
