/*
 * Describes one product by int id, double memberprice, picurl and productname, and is embedded as
 * the product of LiveChatBean.ChatBean. No constructor sets values, so absent numbers read as 0
 * and absent strings as null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class LiveGoodsBean implements Serializable {

    private int id;
    private double memberprice;
    private String picurl;
    private String productname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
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
}
