/*
 * Wraps a list of product entries. Each entry carries brand and product text, prices and a
 * discount as strings, two float dimensions, an int id and a nested list of picture URLs. Every
 * nested class is Serializable, so the whole object graph can go through Java serialization. The
 * lists assigned must also be serializable, as ArrayList is, or writing the object throws
 * NotSerializableException. Setters store the list reference they are given, so later changes the
 * caller makes to that list show through the getters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionBean implements Serializable {

    private List<ProductlistBean> productlist;

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductlistBean> productlist) {
        this.productlist = productlist;
    }

    /**
     * This class is static nested, so it can be created without a PromotionBean instance. Its
     * numeric fields start at 0, and its strings and list start at null until set.
     */
    public static class ProductlistBean implements Serializable {

        private String brandname;
        private String brandpicurl;
        private String discount;
        private float gifheight;
        private float gifwidth;
        private int id;
        /**
         * The qualified type ProductlistBean.ImglistBean is the same class as ImglistBean declared
         * below.
         */
        private List<ProductlistBean.ImglistBean> imglist;
        /**
         * Both prices stay as text, so any arithmetic or comparison on them must parse them first.
         */
        private String marketprice;
        private String memberprice;
        private String productname;

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getBrandpicurl() {
            return brandpicurl;
        }

        public void setBrandpicurl(String brandpicurl) {
            this.brandpicurl = brandpicurl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public float getGifheight() {
            return gifheight;
        }

        public void setGifheight(float gifheight) {
            this.gifheight = gifheight;
        }

        public float getGifwidth() {
            return gifwidth;
        }

        public void setGifwidth(float gifwidth) {
            this.gifwidth = gifwidth;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ProductlistBean.ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ProductlistBean.ImglistBean> imglist) {
            this.imglist = imglist;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(String memberprice) {
            this.memberprice = memberprice;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public static class ImglistBean implements Serializable {

            private String picurl;

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }
    }
}
