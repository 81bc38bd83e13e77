package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Holds one coupon: a double amount, a string id, an int isuse and a double orderamount. isuse is
 * an int, so callers compare it to numbers rather than reading it as a boolean; it is 0 until set.
 */
public class ThematicCouponBean implements Serializable {

    private double amount;
    private String id;
    private int isuse;
    private double orderamount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }
}
