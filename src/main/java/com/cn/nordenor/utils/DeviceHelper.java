/*
 * Reads device details from android.os.Build constants for reporting.
 */
package com.cn.nordenor.utils;

import android.os.Build;

/**
 * 设备信息，随请求上报。
 */
public class DeviceHelper {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** 由硬件与系统构建信息得出的稳定设备码。 */
    public static String getDeviceCode() {
        // The build fields are joined without separators and hashed with Md5Utils, so the code
        // stays the same as long as these fields do.
        String raw = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return Md5Utils.md5(raw);
    }
}
