package com.cn.nordenor.video.ait;

/**
 * 输入框中一段 @ 文字的范围 [start, end)，随编辑移动。
 */
public abstract class AitRange {
    protected int start;
    protected int end;

    protected AitRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /** 编辑区 [editStart, editEnd) 与本段重叠（改动落在 @ 文字内部或把它整个替换）时为 true。 */
    public boolean isWithin(int editStart, int editEnd) {
        if (editStart == editEnd) {
            return editStart > start && editStart < end;
        }
        return editStart < end && editEnd > start;
    }

    /** 本段前面的文字长度变化了 count（插入为正、删除为负）时整体后移/前移。 */
    public void shiftEnd(int count) {
        start += count;
        end += count;
    }
}
