package com.cn.nordenor.video.ait;

/**
 * 可被 @ 的对象：输入框里显示的文字（如 "@Amy "）、提交时的格式文字与显示颜色。
 */
public interface AitItem {
    String showText();

    String uploadFormatText();

    int color();
}
