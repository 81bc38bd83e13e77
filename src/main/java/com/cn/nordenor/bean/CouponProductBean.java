/*
 * Holds one product entry as six independent fields with plain accessors and no logic.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class CouponProductBean implements Serializable {

    /**
     * buycount, coupon and markprice are strings, so counts and prices must be parsed before any
     * arithmetic. productid is the only numeric field and reads 0 when never set.
     */
    private String buycount;
    private String coupon;
    /**
     * Named markprice, not marketprice as in CommodityDataModel, so code that copies values
     * between the two must map the names by hand.
     */
    private String markprice;
    private String picurl;
    private int productid;
    private String productname;

    public String getBuycount() {
        return buycount;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getMarkprice() {
        return markprice;
    }

    public void setMarkprice(String markprice) {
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

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}
