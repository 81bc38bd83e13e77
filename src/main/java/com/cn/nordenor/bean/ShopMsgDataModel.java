/*
 * Stores one shop's profile in a DataBean: names, pictures, contact, region, numeric ratings and a
 * favourite flag. The outer class adds no fields. Setters store values unchanged and getters
 * return them, so nothing checks ranges or formats. Because no serialVersionUID is declared, the
 * JVM derives one from the class shape, and adding or renaming fields makes copies serialized
 * earlier unreadable.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Has no fields of its own. All data is in the nested DataBean.
 */
public class ShopMsgDataModel implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * The field name VIP is upper case, and its accessors are getVIP/setVIP. Renaming the
         * field changes the serialized form.
         */
        private int VIP;
        private String createDate;
        private String fans;
        /**
         * Field names with underscores keep the same spelling in their accessors (getHead_url,
         * getShop_url, getWeb_logo). Renaming one side without the other breaks the pairing that
         * property-based tools rely on.
         */
        private String head_url;
        /**
         * The boolean accessor is isIs_fav_shop. It defaults to false when never set.
         */
        private boolean is_fav_shop;
        private String logo;
        private String mobile;
        /**
         * money is an int, so it holds no fractional part, unlike score and the star fields, which
         * are doubles.
         */
        private int money;
        private String nickname;
        private String region;
        /**
         * score and the three star fields default to 0.0, and their setters accept any double,
         * including negatives and NaN.
         */
        private double score;
        private String shop_url;
        /**
         * shopid and shopuserid are independent ints. Nothing ties one to the other.
         */
        private int shopid;
        private String shopname;
        private int shopuserid;
        private double star_buyer;
        private double star_intro;
        private double star_logic;
        /**
         * state is free text with no fixed set of values enforced here.
         */
        private String state;
        private String url;
        private String web_logo;

        public int getVIP() {
            return VIP;
        }

        public void setVIP(int VIP) {
            this.VIP = VIP;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public boolean isIs_fav_shop() {
            return is_fav_shop;
        }

        public void setIs_fav_shop(boolean is_fav_shop) {
            this.is_fav_shop = is_fav_shop;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public int getShopuserid() {
            return shopuserid;
        }

        public void setShopuserid(int shopuserid) {
            this.shopuserid = shopuserid;
        }

        public double getStar_buyer() {
            return star_buyer;
        }

        public void setStar_buyer(double star_buyer) {
            this.star_buyer = star_buyer;
        }

        public double getStar_intro() {
            return star_intro;
        }

        public void setStar_intro(double star_intro) {
            this.star_intro = star_intro;
        }

        public double getStar_logic() {
            return star_logic;
        }

        public void setStar_logic(double star_logic) {
            this.star_logic = star_logic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeb_logo() {
            return web_logo;
        }

        public void setWeb_logo(String web_logo) {
            this.web_logo = web_logo;
        }
    }
}
