package com.cn.nordenor.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules the order, coupon and comment screens show their times with. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void emptyOrBadTextParsesToZero() {
        assertEquals(0, DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", ""));
        assertEquals(0, DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", "not a date"));
    }

    @Test
    public void reformatsDateTextAndTimestamps() throws Exception {
        assertEquals("2024-03-05", DateUtils.formatDate("yyyy-MM-dd", "2024-03-05 08:09:10"));
        assertEquals("2024-03-05", DateUtils.formatDate("yyyy-MM-dd", "2024-03-05"));
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2024-03-05 08:09").getTime();
        assertEquals("2024-03-05 08:09", DateUtils.formatDate("yyyy-MM-dd HH:mm", String.valueOf(millis)));
        assertEquals("2024-03-05 08:09", DateUtils.formatDate("yyyy-MM-dd HH:mm", String.valueOf(millis / 1000)));
        assertEquals("", DateUtils.formatDate("yyyy-MM-dd", (String) null));
    }

    @Test
    public void countdownShowsDaysOnlyWhenNeeded() {
        assertEquals("00:00:00", DateUtils.formatCountdown(-5));
        assertEquals("01:01:01", DateUtils.formatCountdown(3661000));
        assertEquals("2天03:00:00", DateUtils.formatCountdown((2 * 24 + 3) * 3600 * 1000L));
    }

    @Test
    public void timeAgoCountsMinutesAndHours() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getTimeAgo(now - 10 * 1000));
        assertEquals("5分钟前", DateUtils.getTimeAgo(now - 5 * 60 * 1000));
        assertEquals("", DateUtils.getTimeAgo(0));
    }
}
