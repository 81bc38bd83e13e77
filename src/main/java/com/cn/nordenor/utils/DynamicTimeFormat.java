/*
 * Formats a date relative to the current calendar date. A date in another year shows as
 * year-month-day, a date on another day of this year as month-day with time, and a date today as
 * time only. The text is then placed into the caller's format string. parse does not use these
 * patterns; it falls back to the default date instance.
 */
package com.cn.nordenor.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头"上次更新"时间：今天只写时分，今年写月日，更早写年月日；结果填进给定格式（如 "更新于 %s"）。
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String format;

    public DynamicTimeFormat(String format) {
        // The HH:mm pattern given to the superclass is not used by format, which builds its own
        // formatter on each call.
        super("HH:mm", Locale.CHINA);
        // A null or empty format becomes "%s", so the date text is appended unchanged.
        this.format = format == null || format.isEmpty() ? "%s" : format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        String text = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        // The format string must contain exactly one %s-style slot; String.format fills it with
        // the date text.
        return toAppendTo.append(String.format(format, text));
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        // Parsing uses the locale's default date format, so text produced by format may not parse
        // back.
        return DateFormat.getDateInstance().parse(text, pos);
    }
}
