package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 分段样式文字：由首段文字开始，每次 append 新起一段，颜色、字号（dp）、粗体与任意 span 作用于当前段。
 * 例：create(ctx, "¥").setTextSize(12).append("9.9").setTextSize(18).build()。
 */
public class SpanTextBuilder {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segmentStart;

    private SpanTextBuilder(Context context, CharSequence text) {
        this.context = context;
        append(text);
    }

    public static SpanTextBuilder create(Context context, CharSequence text) {
        return new SpanTextBuilder(context, text);
    }

    public SpanTextBuilder append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** 给当前段加任意 span（UrlSpan、CopySpan、RelativeSizeSpan……）。 */
    public SpanTextBuilder setSpan(Object span) {
        if (builder.length() > segmentStart) {
            builder.setSpan(span, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanTextBuilder setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanTextBuilder setTextSize(int sizeDp) {
        return setSpan(new AbsoluteSizeSpan(sizeDp, true));
    }

    public SpanTextBuilder setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
