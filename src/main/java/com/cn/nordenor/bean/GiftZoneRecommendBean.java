/*
 * Holds one recommended item: an int id, a double member price and a picture URL string, with
 * plain accessors and Java serialization support.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class GiftZoneRecommendBean implements Serializable {

    /**
     * Primitive, so a missing id reads 0.
     */
    private int id;
    private double memberprice;
    private String picurl;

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
}
