/*
 * Builds full image and shop addresses from stored paths, tests whether a string is a web address,
 * and lazily creates one shared ShopApiService.
 */
package com.cn.nordenor.image;

import android.text.TextUtils;

/**
 * 接口服务入口与图片地址拼接：服务端只存相对路径，展示时拼成完整地址并按需加上尺寸/样式后缀。
 */
public class ImageUrlUtils {

    private static ShopApiService apiService;

    /**
     * synchronized so two threads cannot both see null and create two RetrofitApiClient instances.
     */
    public static synchronized ShopApiService getApiService() {
        if (apiService == null) {
            apiService = new RetrofitApiClient();
        }
        return apiService;
    }

    /** 存储路径 -> 完整地址（已是网络地址的原样返回） */
    public static String getImageUrl(String path) {
        return getImageUrl(path, null);
    }

    /** 存储路径 -> 完整地址，再加上调用方给的尺寸或样式后缀 */
    public static String getImageUrl(String path, String suffix) {
        if (TextUtils.isEmpty(path)) {
            // Returns "" even when a suffix is given, so an empty path never becomes a bare
            // suffix.
            return "";
        }
        String url = path.trim();
        if (!isNetworkUrl(url)) {
            // Strips every leading slash, so "//a/b.jpg" becomes IMAGE_BASE_URL + "a/b.jpg", since
            // the base already ends in a slash.
            while (url.startsWith("/")) {
                url = url.substring(1);
            }
            url = AppConstants.IMAGE_BASE_URL + url;
        }
        // The endsWith check keeps a suffix from being added twice when a finished URL is passed
        // back in.
        if (TextUtils.isEmpty(suffix) || url.endsWith(suffix)) {
            return url;
        }
        if (suffix.startsWith("?") && url.contains("?")) {
            return url + "&" + suffix.substring(1);
        }
        return url + suffix;
    }

    public static boolean isNetworkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** 应用内跳转路径（如 product_12），不是网页地址 */
    public static boolean isRouteUrl(String url) {
        // True for any non-empty text without an http or https prefix, so plain words count as
        // well.
        return !TextUtils.isEmpty(url) && !isNetworkUrl(url);
    }

    public static boolean isNotEmpty(String url) {
        // Unlike TextUtils.isEmpty alone, also rejects whitespace-only text such as "  ".
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim());
    }

    /** 聊天里的店铺链接内容（店铺 id 或地址）-> 店铺页地址 */
    public static String toShopLinkUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (isNetworkUrl(content)) {
            return content.trim();
        }
        return AppConstants.SHOP_LINK_URL + content.trim();
    }
}
