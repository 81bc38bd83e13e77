/*
 * Collects app-wide constants: a debug switch, the application id, base addresses, image
 * processing suffixes, clipboard and loading-page markers, and in-app route names. All are static
 * final, and the Strings built from literals are compile-time constants, so callers get the values
 * inlined and must be recompiled after a change.
 */
package com.cn.nordenor.image;

/**
 * 全局常量
 */
public class AppConstants {
    /** 调试模式：打开时 LogUtils 打印日志 */
    public static final boolean DEBUG = true;

    /**
     * AppConfig.PACKAGE_NAME reads this value.
     */
    public static final String APPLICATION_ID = "com.cn.nordenor";

    /** 图片、视频等存储路径的前缀 */
    public static final String IMAGE_BASE_URL = "https://images.example/";
    /**
     * ImageUrlUtils.toShopLinkUrl appends trimmed shop content to this base when the content is
     * not already an http or https address.
     */
    public static final String SHOP_LINK_URL = "https://api.mall.example/shop/";
    public static final String VIDEO_LINK = "video";

    /** 图片处理参数（OSS 样式） */
    private static final String RESIZE = "?x-oss-process=image/resize,m_fill,";
    /**
     * Each size suffix is RESIZE plus w_ and h_ values; this one yields
     * "?x-oss-process=image/resize,m_fill,w_750,h_750".
     */
    public static final String IMAGE_SIZE_LARGE = RESIZE + "w_750,h_750";
    public static final String IMAGE_SIZE_MEDIUM = RESIZE + "w_400,h_400";
    public static final String IMAGE_SIZE = RESIZE + "w_300,h_300";
    public static final String THUMB_SIZE = RESIZE + "w_200,h_200";

    /**
     * IMAGE_SUFFIX_S and HEAD_IMAGE_SUFFIX hold the same string.
     */
    public static final String IMAGE_SUFFIX_S = RESIZE + "w_120,h_120";
    public static final String IMAGE_SUFFIX_TASK_ICON = RESIZE + "w_96,h_96";
    public static final String HEAD_IMAGE_SUFFIX = RESIZE + "w_120,h_120";

    /**
     * Every suffix begins with "?", which ImageUrlUtils.getImageUrl swaps for "&" when the address
     * already has a query.
     */
    public static final String IMAGE_STYLE_BANNER = RESIZE + "w_750,h_360";
    public static final String NEWS_IMAGE_STYLE = RESIZE + "w_240,h_180";

    /** 剪贴板里分享红包口令的标记 */
    public static final String RED_PACKET_MARK = "redpacketshare";
    /** 加载页不显示提示文字时传的数据 */
    public static final String HIDE_MSG_DATA = "hide_msg";

    /** 应用内跳转路径：路径名_参数 */
    public static final String seckill = "seckill";
    /**
     * Route names are all lowercase literals, so comparisons against them are case-sensitive.
     */
    public static final String discoverGoods = "discovergoods";
    public static final String onSale = "onsale";
    public static final String dailyGoodShops = "dailygoodshops";
    public static final String mainRedPacket = "mainredpacket";
    public static final String playIntegral = "playintegral";
    public static final String videoProductList = "videoproductlist";
    public static final String mainHome = "mainhome";
    public static final String order = "order";
    public static final String specialSale = "specialsale";
    /**
     * Same value as RED_PACKET_MARK, so the two constants compare equal.
     */
    public static final String redPacketShare = "redpacketshare";
    public static final String giftZone = "giftzone";
    public static final String strictSelect = "strictselect";
    public static final String thematic = "thematic";
    public static final String classify = "classify";
    public static final String integralMall = "integralmall";
    public static final String product = "product";
    public static final String userCoupon = "usercoupon";
    public static final String headLine = "headline";
    public static final String shopHome = "shophome";
    public static final String groupBooking = "groupbooking";
    /**
     * A second route name kept alongside groupBooking.
     */
    public static final String groupBookingAlt = "pintuan";
    public static final String live = "live";
    public static final String newProduct = "newproduct";
    public static final String juHeSuan = "juhesuan";
    public static final String chat = "chat";
    public static final String pjCommodity = "pjcommodity";
    public static final String searchResult = "searchresult";
    public static final String moreCoupon = "morecoupon";
    public static final String releaseArticle = "releasearticle";
    public static final String videoRecord = "videorecord";
    public static final String me = "me";
}
