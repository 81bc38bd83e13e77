package com.cn.nordenor.application;

/**
 * 售后接口（与 ApiUrls 同一服务器）
 */
public class ApiConstants {
    /**
     * 售后详情
     */
    public static final String AFTER_SALE_DETAIL_URL = "https://api.mall.example/common/Handler.ashx?action=getaftersaledetail" + ApiUrls.sysParams;
    /**
     * 撤销售后申请
     */
    public static final String CANCEL_AFTER_SALE_URL = "https://api.mall.example/common/Handler.ashx?action=cancelaftersale" + ApiUrls.sysParams;
}
