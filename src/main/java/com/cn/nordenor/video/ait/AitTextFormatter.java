/*
 * Converts mentions between their two forms. getFormattedText and getAitIds walk the edit text's
 * spans in start order: the first splices each span's upload text into the plain text, and the
 * second collects the ids in those upload texts. format goes the other way, turning each marker
 * found in server content into a colored "@nickname " run. The same pattern is used for extracting
 * ids and for formatting.
 */
package com.cn.nordenor.video.ait;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.cn.nordenor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ 文字的两种形态之间转换：输入框里显示 "@Amy "，提交时换成 "[#id:12,nickname:Amy#]"；
 * 显示服务器内容时再把格式文字还原成带颜色的 "@Amy "。
 */
public class AitTextFormatter {
    /**
     * Group 1 is the numeric id and group 2 the nickname; the reluctant match stops at the first
     * "#]".
     */
    private static final Pattern AIT_PATTERN = Pattern.compile("\\[#id:(\\d+),nickname:(.*?)#\\]");

    /** 输入框里的文字（去掉首尾空白）。 */
    public static String getPlainText(AitEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /** 把每段 @ 文字换成它的提交格式后的全文。 */
    public static String getFormattedText(AitEditText editText) {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        List<AitSpan> spans = sortedSpans(editText);
        StringBuilder sb = new StringBuilder();
        int cursor = 0;
        for (AitSpan span : spans) {
            // A span that overlaps an earlier one, runs past the end of the text, or has no upload
            // text is left as it was typed.
            if (span.getStart() < cursor || span.getEnd() > text.length() || span.getUploadText() == null) {
                continue;
            }
            // Example: "hi @Amy !" with span [3,8) and upload "[#id:12,nickname:Amy#]" becomes "hi
            // [#id:12,nickname:Amy#]!".
            sb.append(text, cursor, span.getStart());
            sb.append(span.getUploadText());
            cursor = span.getEnd();
        }
        // Appends the text after the last replaced span, or all of it when no span was replaced.
        sb.append(text.substring(Math.min(cursor, text.length())));
        return sb.toString().trim();
    }

    /** 被 @ 的用户 id，逗号分隔（按出现顺序）。 */
    public static String getAitIds(AitEditText editText) {
        StringBuilder sb = new StringBuilder();
        for (AitSpan span : sortedSpans(editText)) {
            if (span.getUploadText() == null) {
                continue;
            }
            // Ids come from each span's upload text, not from the visible text. Non-matching spans
            // are skipped and repeated ids are kept, for example "12,34,12".
            Matcher m = AIT_PATTERN.matcher(span.getUploadText());
            if (m.find()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(m.group(1));
            }
        }
        return sb.toString();
    }

    /** 服务器内容里的 @ 格式文字还原成带颜色的 "@昵称 "。 */
    public static CharSequence format(String content, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content == null) {
            return builder;
        }
        int color = context.getResources().getColor(R.color.AppRed);
        Matcher m = AIT_PATTERN.matcher(content);
        int cursor = 0;
        while (m.find()) {
            builder.append(content, cursor, m.start());
            String show = "@" + m.group(2) + " ";
            int start = builder.length();
            builder.append(show);
            // The color stops before the trailing space; for "@Amy " (5 characters), only the
            // first 4 are colored.
            builder.setSpan(new ForegroundColorSpan(color), start, start + show.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cursor = m.end();
        }
        // Appends the content after the last match, or the whole content when nothing matched.
        builder.append(content.substring(cursor));
        return builder;
    }

    private static List<AitSpan> sortedSpans(AitEditText editText) {
        List<AitSpan> spans = new ArrayList<>(editText.spans);
        Collections.sort(spans, new Comparator<AitSpan>() {
            @Override
            public int compare(AitSpan a, AitSpan b) {
                // Orders spans by their current start; a detached span uses its stored start.
                return a.getStart() - b.getStart();
            }
        });
        return spans;
    }
}
