/*
 * One mention range plus the text that replaces it on submit. uploadText stays null until it is
 * set, and the formatter passes over spans whose upload text is null.
 */
package com.cn.nordenor.video.ait;

/**
 * 一段 @ 文字与它提交时要替换成的格式文字（如 "[#id:12,nickname:Amy#]"）。
 */
public class AitSpan extends AitRange {
    private String uploadText;

    public AitSpan(int start, int end) {
        super(start, end);
    }

    public String getUploadText() {
        return uploadText;
    }

    public void setUploadText(String uploadText) {
        this.uploadText = uploadText;
    }
}
