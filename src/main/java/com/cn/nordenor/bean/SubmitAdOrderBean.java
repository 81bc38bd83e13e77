/*
 * Carries a single order number string, ordersn, which stays null until setOrdersn is called.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SubmitAdOrderBean implements Serializable {

    private String ordersn;

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }
}
