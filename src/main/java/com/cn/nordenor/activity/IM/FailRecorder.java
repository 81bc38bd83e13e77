/*
 * Holds a recording failure category together with the throwable behind it, both fixed once at
 * construction.
 */
package com.cn.nordenor.activity.IM;

public class FailRecorder {
    private final FailType failType;
    private final Throwable cause;

    public FailRecorder(FailType type, Throwable tr) {
        failType = type;
        cause = tr;
    }

    public enum FailType {
        // 未授权录音
        NO_PERMISSION,
        // 录音出错
        UNKNOWN
    }
}
