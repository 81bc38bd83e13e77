package com.cn.nordenor.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    private String begintime;
    private int count;
    private String couponId;
    private String endtime;
    private double minusprice;
    private double price;

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public double getMinusprice() {
        return minusprice;
    }

    public void setMinusprice(double minusprice) {
        this.minusprice = minusprice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
