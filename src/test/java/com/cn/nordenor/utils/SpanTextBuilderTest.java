package com.cn.nordenor.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Price and notice texts are built segment by segment; each style lands on the segment just appended. */
@RunWith(RobolectricTestRunner.class)
public class SpanTextBuilderTest {

    @Test
    public void stylesApplyToTheLastSegment() {
        SpannableStringBuilder text = SpanTextBuilder.create(RuntimeEnvironment.application, "¥").setTextSize(12)
                .append("9.9").setTextSize(18).setForegroundColor(0xFFFF0000).setBold().build();
        assertEquals("¥9.9", text.toString());
        AbsoluteSizeSpan[] sizes = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.length);
        assertEquals(0, text.getSpanStart(sizes[0]));
        assertEquals(1, text.getSpanEnd(sizes[0]));
        assertEquals(12, sizes[0].getSize());
        assertEquals(1, text.getSpanStart(sizes[1]));
        assertEquals(18, sizes[1].getSize());
        ForegroundColorSpan color = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(1, text.getSpanStart(color));
        assertEquals(4, text.getSpanEnd(color));
        assertEquals(1, text.getSpans(1, 4, StyleSpan.class).length);
    }
}
