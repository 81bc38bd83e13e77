/*
 * Holds one page of point-redeemable products. The outer class carries counters and paging figures
 * for the whole result, and the nested ListBean describes one product row. Both classes are plain
 * getter and setter pairs with no checks, defaults or derived values, so an unset int reads 0, an
 * unset double 0.0 and an unset reference null. Values go in through the setters and come out
 * through the getters. Nothing here relates one field to another, so any consistency between the
 * counts and the list is up to whoever fills the object.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class IntegralProductBean {

    private int rank_points;
    private int curnum;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    /**
     * Typed as Object, so whatever value is stored comes back untyped, and callers must check and
     * cast it themselves before using it as text or a number.
     */
    private Object title;
    /**
     * setList keeps the caller's list reference rather than a copy, so later changes to that list
     * show through getList. The field stays null until set, so iterate only after a null check.
     */
    private List<ListBean> list;

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public int getApprovecount() {
        return approvecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The capitalised field name is kept as it is, and getRow and setRow read and write it
         * directly.
         */
        private int Row;
        private int productid;
        private int columnid;
        private String productname;
        private double marketprice;
        private double memberprice;
        /**
         * isonsale, isdel and isspecialoffer are flags held as Strings, not booleans. Tests on
         * them are string comparisons, and a null means the value was never set.
         */
        private String isonsale;
        private String picurl;
        private int hits;
        private int collectcount;
        private int buycount;
        private int orders;
        private String isdel;
        private String isspecialoffer;
        private int shopId;
        /**
         * activityprice and activityId sit beside marketprice and memberprice as separate fields.
         * No method picks between these prices, so the caller decides which one to show.
         */
        private double activityprice;
        private int activityId;
        private String video_pic;
        private String video_url;
        /**
         * points is a String. Arithmetic on it needs parsing first, and Integer.parseInt would
         * throw NumberFormatException on non-numeric or null text.
         */
        private String points;
        /**
         * Typed as Object like title, so limitnum may hold any stored type, including null, and
         * needs a type check before it is used as a number.
         */
        private Object limitnum;
        /**
         * storage is an int and defaults to 0 when never set, which cannot be told apart from an
         * explicit zero.
         */
        private int storage;

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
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

        public void setMemberprice(int memberprice) {
            this.memberprice = memberprice;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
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

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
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

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public Object getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(Object limitnum) {
            this.limitnum = limitnum;
        }

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }
    }
}
