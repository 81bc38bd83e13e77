/*
 * Stores one item with two int identifiers (id and productId), a member price, a picture and a
 * buycount, each set and read through plain accessors.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class StrictRecommendBean implements Serializable {

    /**
     * buycount is a String, kept exactly as set.
     */
    private String buycount;
    /**
     * id and productId are separate ints, both 0 by default. Nothing here links them.
     */
    private int id;
    /**
     * Defaults to 0.0 when never set.
     */
    private double memberprice;
    private String picurl;
    private int productId;

    public String getBuycount() {
        return buycount;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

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

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
