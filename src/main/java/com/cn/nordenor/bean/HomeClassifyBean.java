/*
 * Carries two product groupings side by side as data: a title and picture for each, plus a list of
 * BaokuanBean entries and a list of YanxuanBean entries. BaokuanBean holds a wide product record
 * with ids, prices, counters, text flags and media links, while YanxuanBean holds a narrower
 * subset of those values. Each method only reads or writes one field. The pairing of bk_title and
 * bk_pic with baokuan, and of yx_title and yx_pic with yanxuan, rests on how callers fill the
 * bean, not on any code here.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Unlike HomeActivitisListBean, it does not implement Serializable, so it cannot pass through Java
 * object serialization as it stands.
 */
public class HomeClassifyBean {

    /**
     * The bk_ pair and the yx_ pair are four independent Strings; setting a title does not touch
     * its picture, and each is null until set.
     */
    private String bk_title;
    private String bk_pic;
    private String yx_title;
    private String yx_pic;

    /**
     * Stores the caller's list reference as is, so later changes to that list remain visible
     * through getBaokuan; a null list stays null.
     */
    private List<BaokuanBean> baokuan;

    private List<YanxuanBean> yanxuan;

    public String getBk_title() {
        return bk_title;
    }

    public void setBk_title(String bk_title) {
        this.bk_title = bk_title;
    }

    public String getBk_pic() {
        return bk_pic;
    }

    public void setBk_pic(String bk_pic) {
        this.bk_pic = bk_pic;
    }

    public String getYx_title() {
        return yx_title;
    }

    public void setYx_title(String yx_title) {
        this.yx_title = yx_title;
    }

    public String getYx_pic() {
        return yx_pic;
    }

    public void setYx_pic(String yx_pic) {
        this.yx_pic = yx_pic;
    }

    public List<BaokuanBean> getBaokuan() {
        return baokuan;
    }

    public void setBaokuan(List<BaokuanBean> baokuan) {
        this.baokuan = baokuan;
    }

    public List<YanxuanBean> getYanxuan() {
        return yanxuan;
    }

    public void setYanxuan(List<YanxuanBean> yanxuan) {
        this.yanxuan = yanxuan;
    }

    /**
     * Static nested, so entries can be created without an enclosing HomeClassifyBean; fields start
     * at 0, 0.0 or null until their setters run.
     */
    public static class BaokuanBean {
        private int id;
        /**
         * id and productid are separate ints with no link kept between them, as are userid and
         * shopid.
         */
        private int productid;
        private int userid;
        /**
         * orders is an int here, whereas HistoryMsgBean.ListBean keeps its Orders as a String.
         */
        private int orders;
        private int shopid;
        private int columnid;
        private String productname;
        private double marketprice;
        private double memberprice;
        /**
         * isonsale, isdel, isvirtual, ispresent and isspecialoffer are Strings rather than
         * booleans, so readers must compare text and handle null, where a boolean would default to
         * false.
         */
        private String isonsale;
        private String picurl;
        private int hits;
        private int collectcount;
        private int buycount;
        private String isdel;
        private String isvirtual;
        private String ispresent;
        private String isspecialoffer;
        /**
         * activityprice and activityId are plain values; an activityId of 0 is just the int
         * default and cannot be told apart from an unset field.
         */
        private double activityprice;
        private int activityId;
        private String video_url;
        private String video_pic;
        private String coupon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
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

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(String isvirtual) {
            this.isvirtual = isvirtual;
        }

        public String getIspresent() {
            return ispresent;
        }

        public void setIspresent(String ispresent) {
            this.ispresent = ispresent;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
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

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * Static nested and narrower than BaokuanBean: it keeps id, picurl, memberprice, buycount,
     * shopid, productname and coupon, but no marketprice, activity fields or video links, so code
     * handling both types must not assume those getters exist here.
     */
    public static class YanxuanBean {
        private int id;
        private String picurl;
        private double memberprice;
        private int buycount;
        private int shopid;
        private String productname;
        private String coupon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }
}
