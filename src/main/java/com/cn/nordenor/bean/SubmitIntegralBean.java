/*
 * Carries an order's serial string, amount and id. Gson @SerializedName fixes the JSON keys
 * OrderSn, OrderAmount and orderid, so renaming the Java fields does not change the wire format.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class SubmitIntegralBean {

    @SerializedName("OrderSn")
    private String orderSn;
    @SerializedName("OrderAmount")
    private double orderAmount;
    @SerializedName("orderid")
    private int orderid;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String OrderSn) {
        this.orderSn = OrderSn;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double OrderAmount) {
        this.orderAmount = OrderAmount;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
