/*
 * Holds a response envelope with an int code, errmsg text and a list of DataBean product entries.
 * Each entry carries ids, prices, stock and count numbers, flag Strings and shop details. Every
 * method only reads or writes one field, and no price, stock or count is derived from another; for
 * example, nothing here subtracts ActivityBuyCount from ActivityStorage. The IsApprove flag is
 * reachable through two accessor pairs that share one field. Unset numbers read 0 or false, and
 * unset Strings and the list read null.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SeckillDataListModel {

    private int code;
    private String errmsg;
    /**
     * The getter hands back the stored list itself, so edits a caller makes change this model's
     * list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int ID;
        private int ProductId;
        private int ActivityTypeId;
        private int ActivityId;
        private int ShopId;
        private int columnid;
        private String productname;
        /**
         * marketprice, memberprice and activityprice are three independent doubles; none is
         * computed from another.
         */
        private double marketprice;
        private double memberprice;
        private String picurl;
        /**
         * storage and buycount are separate from ActivityStorage and ActivityBuyCount. The class
         * holds both sets and links neither.
         */
        private int storage;
        private String addtime;
        private double activityprice;
        private int ActivityStorage;
        private int ActivityBuyCount;
        private int buycount;
        /**
         * isonsale and isdel are Strings, not booleans, so any check on them compares text, and no
         * conversion happens here.
         */
        private String isonsale;
        private String isdel;
        private int Orders;
        /**
         * A single boolean backs both isApprove/setApprove and isIsApprove/setIsApprove. Writing
         * through either pair changes what both getters return.
         */
        private boolean IsApprove;
        private String ShopName;
        private String ShopNo;
        /**
         * Held as an int, unlike the double price fields, so it only stores whole numbers.
         */
        private int shippingfee;

        /**
         * Reads the same IsApprove field as isIsApprove, so the two getters always agree.
         */
        public boolean isApprove() {
            return IsApprove;
        }

        public void setApprove(boolean approve) {
            IsApprove = approve;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        /**
         * The parameter name differs from the field only in case, so the bare assignment reaches
         * the field without this.
         */
        public void setActivityStorage(int activityStorage) {
            ActivityStorage = activityStorage;
        }

        public int getActivityBuyCount() {
            return ActivityBuyCount;
        }

        public void setActivityBuyCount(int activityBuyCount) {
            ActivityBuyCount = activityBuyCount;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getActivityTypeId() {
            return ActivityTypeId;
        }

        public void setActivityTypeId(int ActivityTypeId) {
            this.ActivityTypeId = ActivityTypeId;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public void setActivityId(int ActivityId) {
            this.ActivityId = ActivityId;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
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

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        /**
         * Second accessor pair over IsApprove. setIsApprove and setApprove overwrite the same
         * value, and the last call wins.
         */
        public boolean isIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(boolean IsApprove) {
            this.IsApprove = IsApprove;
        }

        public String getShopName() {
            return ShopName;
        }

        /**
         * As with ActivityStorage, the lower-case parameter lets the bare assignment reach the
         * capitalised field.
         */
        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        public String getShopNo() {
            return ShopNo;
        }

        public void setShopNo(String shopNo) {
            ShopNo = shopNo;
        }
    }
}
