/*
 * Reads installation details from PackageManager. Failures turn into fixed defaults instead of
 * exceptions: an empty string, version code 0, or day 1. getPackageInfo is the single lookup for
 * the version and install-time methods, and it returns null when the package is not found.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用名、版本等安装信息。
 */
public class AppInfoUtils {

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is read straight from PackageInfo; a missing package gives 0.
        return info == null ? 0 : info.versionCode;
    }

    /** 自安装起的天数（当天算第 1 天）。 */
    public static int getRegisterDays(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null || info.firstInstallTime <= 0) {
            // An unknown or non-positive install time counts as the first day.
            return 1;
        }
        // Integer division by one day's milliseconds drops partial days. For example, an install
        // 36 hours ago gives 129600000 / 86400000 = 1, and the method returns 2.
        long days = (System.currentTimeMillis() - info.firstInstallTime) / (24L * 60 * 60 * 1000);
        return (int) days + 1;
    }

    /** 没有店名时显示的名字：应用名加"自营"。 */
    public static String getDefaultShopName(Context context) {
        return getAppName(context) + "自营";
    }

    /**
     * The flags value 0 requests no extra package data. Only NameNotFoundException is caught, and
     * it maps to null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
