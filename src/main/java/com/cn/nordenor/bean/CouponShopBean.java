/*
 * Holds a shop-level coupon record, with money fields stored as doubles, plus a list of
 * ProductlistBean entries. Each entry holds a markprice, a picurl string and a product id. Both
 * classes only store values, and nothing relates the outer amounts to the listed products.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CouponShopBean implements Serializable {

    /**
     * amount, discount and orderamount are doubles, so values like 0.1 carry binary rounding error
     * and should not be compared with ==.
     */
    private double amount;
    private String couponid;
    private double discount;
    /**
     * An int that reads 0 when never set, which looks the same as an explicit 0.
     */
    private int isreceive;
    private double orderamount;
    /**
     * Null until set and returned as the same list, so callers must null-check it before
     * iterating.
     */
    private List<ProductlistBean> productlist;
    private String shopname;
    private String shopno;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(int isreceive) {
        this.isreceive = isreceive;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductlistBean> productlist) {
        this.productlist = productlist;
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

    public static class ProductlistBean implements Serializable {

        /**
         * markprice is a double here but a String in CouponProductBean, so values cannot be shared
         * between the two product types without conversion.
         */
        private double markprice;
        private String picurl;
        private int productid;

        public double getMarkprice() {
            return markprice;
        }

        public void setMarkprice(double markprice) {
            this.markprice = markprice;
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
    }
}
