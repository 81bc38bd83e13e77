/*
 * Carries one page of a product listing: a page count, an untyped data slot and a list of ListBean
 * rows, each describing one product with prices, counters, picture and video links. Both classes
 * are plain mutable holders with no constructors, so every field starts at 0, false or null until
 * a setter or a field-filling mapper sets it. Nothing here validates, copies or computes. The two
 * toString methods only print the whole tree, the outer one reaching each row's toString through
 * the list.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ThematicVideoGoodsBean {

    /**
     * Stays 0 when unset; nothing here ties it to the size of list.
     */
    private int pages;
    /**
     * Declared as Object, so whatever is stored comes back unchanged and prints through its own
     * toString; callers must check its type and cast it themselves.
     */
    private Object data;
    /**
     * Null until set. getList returns this same reference, so changes made through it alter the
     * bean.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product row. Primitive fields default to 0 or false when a source omits them, so a
     * missing count reads the same as a real zero.
     */
    public static class ListBean {

        private int activityid;
        private int activitytypeid;
        private int orders;
        /**
         * The getter is named isIsapprove because the boolean "is" prefix is added to the field
         * name as written.
         */
        private boolean isapprove;
        private int activitystorage;
        private int activitybuycount;
        private int columnid;
        private String productname;
        /**
         * Prices are doubles, so arithmetic on them can carry binary rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double marketprice;
        private double memberprice;
        private String picurl;
        private int hits;
        private int buycount;
        /**
         * Kept as a String, unlike the boolean isapprove, so checks on it must use string equality
         * rather than a truth test.
         */
        private String isdel;
        private int id;
        /**
         * coupon is an untyped Object while coupons below is a separate int; the two names differ
         * by one letter and no code here links them.
         */
        private Object coupon;
        private String biaoqian;
        private int shopId;
        private int coupons;
        /**
         * The video picture and video address are stored as given, with no check that either is
         * present or well formed.
         */
        private String video_pic;
        private String video_url;
        private String isonsale;

        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public int getActivitytypeid() {
            return activitytypeid;
        }

        public void setActivitytypeid(int activitytypeid) {
            this.activitytypeid = activitytypeid;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public int getActivitystorage() {
            return activitystorage;
        }

        public void setActivitystorage(int activitystorage) {
            this.activitystorage = activitystorage;
        }

        public int getActivitybuycount() {
            return activitybuycount;
        }

        public void setActivitybuycount(int activitybuycount) {
            this.activitybuycount = activitybuycount;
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

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCoupon() {
            return coupon;
        }

        public void setCoupon(Object coupon) {
            this.coupon = coupon;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes but not escaped, so a null productname
            // prints as productname='null', the same as the text null; doubles use
            // Double.toString, so a price of 10 prints as 10.0.
            return "ListBean{" +
                    "activityid=" + activityid +
                    ", activitytypeid=" + activitytypeid +
                    ", orders=" + orders +
                    ", isapprove=" + isapprove +
                    ", activitystorage=" + activitystorage +
                    ", activitybuycount=" + activitybuycount +
                    ", columnid=" + columnid +
                    ", productname='" + productname + '\'' +
                    ", marketprice=" + marketprice +
                    ", memberprice=" + memberprice +
                    ", picurl='" + picurl + '\'' +
                    ", hits=" + hits +
                    ", buycount=" + buycount +
                    ", isdel='" + isdel + '\'' +
                    ", id=" + id +
                    ", coupon=" + coupon +
                    ", biaoqian='" + biaoqian + '\'' +
                    ", shopId=" + shopId +
                    ", coupons=" + coupons +
                    ", video_pic='" + video_pic + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", isonsale='" + isonsale + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // List.toString calls ListBean.toString for each row, so a null list prints as list=null
        // while an empty one prints as list=[].
        return "ThematicVideoGoodsBean{" +
                "pages=" + pages +
                ", data=" + data +
                ", list=" + list +
                '}';
    }
}
