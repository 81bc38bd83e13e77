package com.cn.nordenor.image;

/**
 * 全局常量
 */
public class AppConstants {
    /** 调试模式：打开时 LogUtils 打印日志 */
    public static final boolean DEBUG = true;
}
