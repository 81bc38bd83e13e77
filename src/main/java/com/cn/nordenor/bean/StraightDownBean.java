/*
 * Holds a list of product entries. Each entry carries prices, counts, ids, a coupon, image URLs,
 * and three lists whose element types are nested in ProductDetailBean.DataBean. Entries are built
 * by setters and read by getters with no checks. Serializing a bean also serializes those lists,
 * so their elements must be serializable too.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class StraightDownBean implements Serializable {

    /**
     * Null until setProductlist, and getProductlist returns the same list reference.
     */
    private List<ProductlistBean> productlist;

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductlistBean> productlist) {
        this.productlist = productlist;
    }

    /**
     * Reuses element types from ProductDetailBean.DataBean. Changing those classes changes what
     * these lists hold.
     */
    public static class ProductlistBean implements Serializable {

        /**
         * The upper-case field name PRODUCT_HASH is kept in its accessor names.
         */
        private List<ProductDetailBean.DataBean.PRODUCTHASHBean> PRODUCT_HASH;
        private String buycount;
        /**
         * coupon is null until set. Reading the price needs a null check, for example getCoupon()
         * != null before getCoupon().getPrice().
         */
        private ProductlistBean.CouponBean coupon;
        /**
         * goods_id is a String and id is an int, stored independently of each other.
         */
        private String goods_id;
        private int id;
        private List<ProductlistBean.ImglistBean> imglist;
        /**
         * is_favorite is an int, not a boolean, so any number is accepted. It defaults to 0.
         */
        private int is_favorite;
        /**
         * marketprice and memberprice default to 0.0. Nothing enforces either one being less than
         * the other.
         */
        private double marketprice;
        private double memberprice;
        /**
         * pingjia_list and product_spec_list are stored as given and may be null or empty.
         */
        private List<ProductDetailBean.DataBean.PingjiaListBean> pingjia_list;
        private List<ProductDetailBean.DataBean.ProductSpecListBean> product_spec_list;
        private String productname;
        /**
         * shopid is an int and shopno a String, each set separately.
         */
        private int shopid;
        private String shopno;
        /**
         * storage is kept as a String. Arithmetic on it needs parsing first.
         */
        private String storage;

        public List<ProductDetailBean.DataBean.PRODUCTHASHBean> getPRODUCT_HASH() {
            return PRODUCT_HASH;
        }

        public void setPRODUCT_HASH(List<ProductDetailBean.DataBean.PRODUCTHASHBean> PRODUCT_HASH) {
            this.PRODUCT_HASH = PRODUCT_HASH;
        }

        public String getBuycount() {
            return buycount;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public ProductlistBean.CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(ProductlistBean.CouponBean coupon) {
            this.coupon = coupon;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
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

        public List<ProductDetailBean.DataBean.PingjiaListBean> getPingjia_list() {
            return pingjia_list;
        }

        public void setPingjia_list(List<ProductDetailBean.DataBean.PingjiaListBean> pingjia_list) {
            this.pingjia_list = pingjia_list;
        }

        public List<ProductDetailBean.DataBean.ProductSpecListBean> getProduct_spec_list() {
            return product_spec_list;
        }

        public void setProduct_spec_list(List<ProductDetailBean.DataBean.ProductSpecListBean> product_spec_list) {
            this.product_spec_list = product_spec_list;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        /**
         * Holds only a double price, defaulting to 0.0.
         */
        public static class CouponBean implements Serializable {

            private double price;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * Holds one picture String per image. An entry's images are the order of its imglist.
         */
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
