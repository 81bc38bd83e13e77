/*
 * Flat record of one ad entry: an int id, an int adtype, a double price, a title and a remark,
 * each with its own getter and setter.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AdListBean implements Serializable {

    /**
     * The meaning of each adtype value is not defined in this class; unset, it is 0.
     */
    private int adtype;
    private int id;
    private double price;
    private String remark;
    private String title;

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
