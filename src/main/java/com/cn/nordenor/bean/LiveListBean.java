/*
 * Wraps a list of ListBean entries, each grouping an InfoBean, a list of ProductsBean and a
 * ShopBean. InfoBean keeps almost every value as a String, including counts and the id, with only
 * status as an int, so numeric use needs parsing by the reader. ProductsBean and ShopBean closely
 * mirror LiveGoodsBean and LiveInfoBean.ShopBean, but they are distinct types with fewer or
 * differently named fields. Every getter hands back the stored reference, so the list returned by
 * getList or getProducts is the same object the bean holds.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {

    /**
     * Null until setList runs; callers iterating it must check first, since no empty list is
     * created here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private ListBean.InfoBean info;
        /**
         * Serializing succeeds only if the List implementation assigned here is itself
         * Serializable, as ArrayList is; the declared List type does not guarantee it.
         */
        private List<ListBean.ProductsBean> products;
        private ListBean.ShopBean shop;

        public ListBean.InfoBean getInfo() {
            return info;
        }

        public void setInfo(ListBean.InfoBean info) {
            this.info = info;
        }

        public List<ListBean.ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ListBean.ProductsBean> products) {
            this.products = products;
        }

        public ListBean.ShopBean getShop() {
            return shop;
        }

        public void setShop(ListBean.ShopBean shop) {
            this.shop = shop;
        }

        /**
         * Here id, likes and onlines are Strings, unlike the int fields of the same names in
         * LiveInfoBean.LiveBean; Integer.parseInt throws on null or non-numeric text.
         */
        public static class InfoBean implements Serializable {

            private String id;
            private String likes;
            private String location;
            private String onlines;
            private String picurl;
            private String playurl;
            private String prid;
            private String pushurl;
            private String socketUrl;
            /**
             * The only numeric field in InfoBean, defaulting to 0 when never set.
             */
            private int status;
            private String title;
            private String userid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLikes() {
                return likes;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getOnlines() {
                return onlines;
            }

            public void setOnlines(String onlines) {
                this.onlines = onlines;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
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

            public String getPushurl() {
                return pushurl;
            }

            public void setPushurl(String pushurl) {
                this.pushurl = pushurl;
            }

            public String getSocketUrl() {
                return socketUrl;
            }

            public void setSocketUrl(String socketUrl) {
                this.socketUrl = socketUrl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Same shape as LiveGoodsBean except that the price field is named price rather than
         * memberprice, so the two cannot be swapped without mapping.
         */
        public static class ProductsBean implements Serializable {

            private int id;
            private String picurl;
            /**
             * A double, so decimal prices are approximated in binary; format the value before
             * display rather than printing it raw.
             */
            private double price;
            private String productname;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }

        /**
         * Has only picurl and shopName, a subset of LiveInfoBean.ShopBean.
         */
        public static class ShopBean implements Serializable {

            private String picurl;
            private String shopName;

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
        }
    }
}
