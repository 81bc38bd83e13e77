/*
 * Wraps an int code with a list of nested DataBean records. Each record holds ints (count,
 * couponId, isdel, limitnum, num, shopid, use_count), two double amounts, strings for name, picurl
 * and its begin and end times, and a boolean ishomeshow. ProductDetailBean reuses this nested
 * DataBean for its coupon list, so changing a field here changes what both classes carry.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCoponModel implements Serializable {

    private int code;
    /**
     * Null until set. getData returns this same list rather than a copy, so a caller that sorts or
     * trims it also changes the model.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, which lets ProductDetailBean refer to it as ProductCoponModel.DataBean;
     * inside that class a bare DataBean would resolve to its own nested type instead.
     */
    public static class DataBean implements Serializable {

        /**
         * begintime and endtime are plain strings. Comparing or formatting them is left to
         * callers, and nothing checks that begintime comes before endtime.
         */
        private String begintime;
        private int count;
        private int couponId;
        private String endtime;
        /**
         * isdel is an int while ishomeshow is a boolean, so the two flag-like fields are set with
         * different types and default to 0 and false.
         */
        private int isdel;
        private boolean ishomeshow;
        private int limitnum;
        /**
         * minusprice and price are independent doubles with no relation enforced between them.
         * Likewise count, num, limitnum and use_count are separate ints defaulting to 0; for
         * example, use_count may exceed limitnum without any error.
         */
        private double minusprice;
        private String name;
        private int num;
        private String picurl;
        private double price;
        private int shopid;
        private int use_count;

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

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public boolean isIshomeshow() {
            return ishomeshow;
        }

        public void setIshomeshow(boolean ishomeshow) {
            this.ishomeshow = ishomeshow;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public void setMinusprice(double minusprice) {
            this.minusprice = minusprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }
    }
}
