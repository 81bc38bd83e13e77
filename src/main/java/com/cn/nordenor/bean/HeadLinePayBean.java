/*
 * Pairs an order number with a title as two Strings; both stay null until their setters are
 * called.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class HeadLinePayBean implements Serializable {

    private String ordersn;
    private String title;

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
