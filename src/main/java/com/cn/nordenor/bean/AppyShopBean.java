/*
 * Pairs an order number with its amount. The amount is a String, unlike the double orderAmount in
 * AdOrderListBean.ListBean, so arithmetic needs parsing first.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AppyShopBean implements Serializable {

    private String orderAmount;
    private String ordersn;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }
}
