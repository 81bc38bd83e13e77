/*
 * Forwards a message to LogUtils.errorLong under a fixed tag, and String.valueOf turns null into
 * "null".
 */
package com.cn.nordenor.utils;

/**
 * 无标签的调试输出，走 LogUtils（仅调试模式输出，过长分段）。
 */
public class ConsoleLog {
    private static final String TAG = "ConsoleLog";

    public static void log(String message) {
        LogUtils.errorLong(TAG, String.valueOf(message));
    }
}
