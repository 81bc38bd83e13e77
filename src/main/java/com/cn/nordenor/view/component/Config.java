/*
 * Screen height and width in pixels, kept in static fields that are shared across the app and
 * written by callers.
 */
package com.cn.nordenor.view.component;

/**
 * 屏幕尺寸（像素），由界面在创建时写入。
 */
public class Config {
    public static int EXACT_SCREEN_HEIGHT;
    public static int EXACT_SCREEN_WIDTH;
}
