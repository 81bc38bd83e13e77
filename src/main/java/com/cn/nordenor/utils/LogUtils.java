/*
 * Debug-only wrappers around android.util.Log, gated on AppConstants.DEBUG. errorLong splits long
 * messages into chunks so that each one fits a single log entry.
 */
package com.cn.nordenor.utils;

import android.util.Log;

import com.cn.nordenor.image.AppConstants;

public class LogUtils {
    //调试信息
    public static void info(String tag, String msg) {
        //Debug模式下才打出日志
        if (AppConstants.DEBUG) Log.i(tag, msg);
    }

    //警告信息
    public static void warning(String tag, String msg) {
        if (AppConstants.DEBUG) Log.w(tag, msg);
    }

    //错误信息，过长时分段打印
    public static void errorLong(String tag, String msg) {

        if (AppConstants.DEBUG) {
            // Each chunk is 2001 minus the tag length. With tag "Net", a 5000-character message
            // logs as 1998, 1998 and 1004 characters. An empty message logs once as empty.
            int segmentSize = 2001 - tag.length();//限制长度
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                Log.e(tag, logContent);
                msg = msg.substring(segmentSize);
            }
            Log.e(tag, msg);
        }
    }
}
