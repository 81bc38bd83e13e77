/*
 * Combines a LiveBean, a ShopBean and an opt flag into one Serializable record. LiveBean holds
 * counters, identifiers and strings such as playurl and socketUrl, and ShopBean holds picurl,
 * shopName, shopno and the isfav flag. Every accessor is a plain field read or write, so any
 * agreement between live.shopid and the shop object is left to whoever fills the bean.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class LiveInfoBean implements Serializable {

    private LiveBean live;
    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean opt;
    private ShopBean shop;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public boolean isOpt() {
        return opt;
    }

    public void setOpt(boolean opt) {
        this.opt = opt;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * The fields id, likes, onlines and shopid are ints that default to 0, while liveno, prid and
     * curproduct are Strings that default to null.
     */
    public static class LiveBean implements Serializable {

        private String curproduct;
        private int id;
        private int likes;
        private String liveno;
        private String location;
        private int onlines;
        /**
         * playurl and socketUrl are stored as raw strings with no format check; callers that open
         * them must handle null or malformed values.
         */
        private String playurl;
        private String prid;
        private int shopid;
        private String shortcontent;
        private String socketUrl;
        private String viewerNotice;

        public String getCurproduct() {
            return curproduct;
        }

        public void setCurproduct(String curproduct) {
            this.curproduct = curproduct;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getLiveno() {
            return liveno;
        }

        public void setLiveno(String liveno) {
            this.liveno = liveno;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getOnlines() {
            return onlines;
        }

        public void setOnlines(int onlines) {
            this.onlines = onlines;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShortcontent() {
            return shortcontent;
        }

        public void setShortcontent(String shortcontent) {
            this.shortcontent = shortcontent;
        }

        public String getSocketUrl() {
            return socketUrl;
        }

        public void setSocketUrl(String socketUrl) {
            this.socketUrl = socketUrl;
        }

        public String getViewerNotice() {
            return viewerNotice;
        }

        public void setViewerNotice(String viewerNotice) {
            this.viewerNotice = viewerNotice;
        }
    }

    /**
     * A separate type from LiveListBean.ListBean.ShopBean, which has only picurl and shopName;
     * values must be copied field by field between the two.
     */
    public static class ShopBean implements Serializable {

        private boolean isfav;
        private String picurl;
        private String shopName;
        private String shopno;

        /**
         * Named isIsfav because the is prefix is added to the field name; JavaBeans introspection
         * reads this as a boolean property called isfav.
         */
        public boolean isIsfav() {
            return isfav;
        }

        public void setIsfav(boolean isfav) {
            this.isfav = isfav;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }
    }
}
