package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Holds one product: address, buycount, picurl, productname and weight as strings, and productId,
 * marketprice and memberprice as ints.
 */
public class UseckillBean implements Serializable {

    private String address;
    /**
     * buycount and weight are strings, so arithmetic on them needs parsing first, and a null or
     * non-numeric value must be handled by the caller.
     */
    private String buycount;
    /**
     * Prices are ints, so they hold whole units only; a value such as 9.9 cannot be stored in
     * either field.
     */
    private int marketprice;
    private int memberprice;
    private String picurl;
    private int productId;
    private String productname;
    private String weight;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuycount() {
        return buycount;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public int getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(int marketprice) {
        this.marketprice = marketprice;
    }

    public int getMemberprice() {
        return memberprice;
    }

    public void setMemberprice(int memberprice) {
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

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
