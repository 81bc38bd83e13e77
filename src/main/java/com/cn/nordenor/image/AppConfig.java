/*
 * Exposes PACKAGE_NAME, a compile-time constant equal to AppConstants.APPLICATION_ID.
 */
package com.cn.nordenor.image;

/**
 * 构建配置
 */
public class AppConfig {
    public static final String PACKAGE_NAME = AppConstants.APPLICATION_ID;
}
