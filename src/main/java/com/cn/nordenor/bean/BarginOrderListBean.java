/*
 * Flat serializable record holding an ordersn, a product id and name, a goods_id, a shop name and
 * number, a picture string, an int status and two double prices. Each field has its own getter and
 * setter, with no validation or derived values.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class BarginOrderListBean implements Serializable {

    /**
     * Both prices are doubles with no rounding on set or get; a value like 19.9 is stored as the
     * nearest binary fraction.
     */
    private double bargainingpprice;
    /**
     * goods_id is a String while productid is an int. Nothing here ties the two together, so
     * either can be set without the other.
     */
    private String goods_id;
    private double memberprice;
    private String ordersn;
    private String picurl;
    private int productid;
    private String productname;
    private String shopname;
    private String shopno;
    private int status;

    public double getBargainingpprice() {
        return bargainingpprice;
    }

    public void setBargainingpprice(double bargainingpprice) {
        this.bargainingpprice = bargainingpprice;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopno() {
        return shopno;
    }

    public void setShopno(String shopno) {
        this.shopno = shopno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
