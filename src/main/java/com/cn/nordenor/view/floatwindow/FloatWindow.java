/*
 * Static holder for one floating window, returned through get. The class cannot be instantiated.
 */
package com.cn.nordenor.view.floatwindow;

/**
 * 应用内唯一的悬浮小窗；没有打开的小窗时 get() 返回 null。
 */
public class FloatWindow {
    private static IFloatWindow current;

    private FloatWindow() {
    }

    public static IFloatWindow get() {
        return current;
    }
}
