/*
 * One mention range in the input text. It is tracked either by its own start and end fields or,
 * once attached, by an invisible marker span on the host text, whose positions the text updates on
 * each edit. The getters read the marker while it is still on the text and otherwise fall back to
 * the stored fields, which are never updated from the marker.
 */
package com.cn.nordenor.video.ait;

import android.text.Spannable;
import android.text.Spanned;

/**
 * 输入框中一段 @ 文字的范围 [start, end)。加进 AitEditText.spans 后挂到输入框文字上，位置随编辑自动更新；
 * 未挂上时按 shiftEnd 手动移动。
 */
public abstract class AitRange {
    protected int start;
    protected int end;
    private Spannable host;
    /**
     * A private object, so removeSpan takes off only this range's marker.
     */
    private final Object marker = new Object();

    protected AitRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    void attach(Spannable text) {
        // Attaches only a non-empty range that lies inside the text; otherwise the range stays
        // detached and uses its fields.
        if (text != null && start >= 0 && end <= text.length() && start < end) {
            host = text;
            // With exclusive edges, text typed right before or after the mention is not taken into
            // the range.
            text.setSpan(marker, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    void detach() {
        if (host != null) {
            host.removeSpan(marker);
            host = null;
        }
    }

    private boolean attached() {
        // getSpanStart returns -1 once the marker is no longer on the text, and the getters then
        // fall back to the stored fields.
        return host != null && host.getSpanStart(marker) >= 0;
    }

    public int getStart() {
        return attached() ? host.getSpanStart(marker) : start;
    }

    public int getEnd() {
        return attached() ? host.getSpanEnd(marker) : end;
    }

    /** 编辑区 [editStart, editEnd) 与本段重叠（改动落在 @ 文字内部或把它整个替换）时为 true。 */
    public boolean isWithin(int editStart, int editEnd) {
        int s = getStart();
        int e = getEnd();
        if (editStart == editEnd) {
            // Example, range [5,10): an insertion at 5 or 10 is outside, while one at 7 is inside.
            return editStart > s && editStart < e;
        }
        // Example, range [5,10): deleting [3,6) overlaps it, while [10,12) does not.
        return editStart < e && editEnd > s;
    }

    /** 本段前面的文字长度变化了 count（插入为正、删除为负）：未挂到文字上时整体移动，挂上时位置已自动更新。 */
    public void shiftEnd(int count) {
        if (host == null) {
            start += count;
            end += count;
        }
    }
}
