/*
 * Carries one order-related record as plain mutable properties: contact text, an order id, a
 * status, a product name and picture, and two amounts. No method validates or derives anything, so
 * each getter returns the last value set, with strings null and numbers zero until set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MsgModel implements Serializable {

    private String address;
    private String mobile;
    /**
     * orderamount is a double while total is a String, so the two are not interchangeable, and
     * comparing them needs the caller to parse total first.
     */
    private double orderamount;
    private int orderid;
    private String picurl;
    private String productname;
    private String realname;
    /**
     * status is an int with no range check, so any value, negatives included, is stored as given.
     */
    private int status;
    private String total;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
