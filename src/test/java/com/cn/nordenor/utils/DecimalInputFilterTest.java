package com.cn.nordenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price fields (order amount, activity price, freight) take at most two decimals and no more than their limit. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    private static CharSequence type(DecimalInputFilter filter, String current, String typed) {
        SpannableStringBuilder dest = new SpannableStringBuilder(current);
        return filter.filter(typed, 0, typed.length(), dest, current.length(), current.length());
    }

    @Test
    public void acceptsUpToTwoDecimals() {
        DecimalInputFilter filter = new DecimalInputFilter(99999.00d);
        assertNull(type(filter, "12", "."));
        assertNull(type(filter, "12.", "3"));
        assertNull(type(filter, "12.3", "4"));
        assertEquals("", type(filter, "12.34", "5"));
    }

    @Test
    public void rejectsLeadingPointLeadingZerosAndSecondPoint() {
        DecimalInputFilter filter = new DecimalInputFilter(999d);
        assertEquals("", type(filter, "", "."));
        assertEquals("", type(filter, "0", "1"));
        assertNull(type(filter, "0", "."));
        assertEquals("", type(filter, "1.2", "."));
    }

    @Test
    public void rejectsValuesAboveTheLimit() {
        DecimalInputFilter filter = new DecimalInputFilter(2000.0);
        assertNull(type(filter, "200", "0"));
        assertEquals("", type(filter, "2000", "1"));
        assertEquals("", new DecimalInputFilter("15.5").filter("6", 0, 1, new SpannableStringBuilder("1"), 1, 1));
        assertNull(new DecimalInputFilter("15.5").filter("5", 0, 1, new SpannableStringBuilder("1"), 1, 1));
    }
}
