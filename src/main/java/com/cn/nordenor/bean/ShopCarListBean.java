/*
 * Models a shopping cart as a list of shops, each with a shop name, a checkbox flag, its own
 * coupon list and its own product list. Selection is kept at two levels, a checkbox on each
 * ShopsBean and one on each ProductListBean, and the class never syncs them. Ticking a shop does
 * not tick its products, nor the reverse, so any code that changes one must update the other
 * itself. Product quantities and prices are Strings while coupon amounts are doubles, so totals
 * over a cart need parsing before summing.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCarListBean implements Serializable {

    private List<ShopsBean> shops;

    public List<ShopsBean> getShops() {
        return shops;
    }

    public void setShops(List<ShopsBean> shops) {
        this.shops = shops;
    }

    /**
     * One shop group. coupons and productList both start as null, so a shop with empty lists and a
     * shop whose lists were never set are different states.
     */
    public static class ShopsBean implements Serializable {

        private boolean checkbox;
        private List<ShopsBean.Coupons> coupons;
        private List<ShopsBean.ProductListBean> productList;
        private String shopname;

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }

        public List<ShopsBean.Coupons> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<ShopsBean.Coupons> coupons) {
            this.coupons = coupons;
        }

        public List<ShopsBean.ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ShopsBean.ProductListBean> productList) {
            this.productList = productList;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * One coupon offered by the shop: validity begin and end times as text, integer count
         * fields and two double amounts. The class checks none of them against each other; for
         * example, it does not check that begintime comes before endtime.
         */
        public static class Coupons implements Serializable {

            private String begintime;
            private int count;
            private int couponId;
            private String endtime;
            private int limitnum;
            /**
             * minusprice and price are two separate doubles; nothing here derives one from the
             * other, and both default to 0.0.
             */
            private double minusprice;
            private double price;
            /**
             * use_count sits beside count and limitnum as a third int. None of them is bounded or
             * compared here, and all default to 0.
             */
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getUse_count() {
                return use_count;
            }

            public void setUse_count(int use_count) {
                this.use_count = use_count;
            }
        }

        /**
         * One cart line: the product id as an int, a record id as a String, name, image, attribute
         * text, quantity and price. product_id and rec_id are separate ids with separate types.
         */
        public static class ProductListBean implements Serializable {

            private String adordersn;
            /**
             * The line's own selection flag, independent of the shop's checkbox above; it defaults
             * to false.
             */
            private boolean checkbox;
            private String product_attr;
            /**
             * Quantity is kept as text. For example, a value of "2" must be parsed to the int 2
             * before multiplying by a parsed shop_price such as "19.90" to get 39.8.
             */
            private String product_count;
            private int product_id;
            private String product_img;
            private String product_name;
            private String rec_id;
            private String shop_price;

            public String getAdordersn() {
                return adordersn;
            }

            public void setAdordersn(String adordersn) {
                this.adordersn = adordersn;
            }

            public boolean isCheckbox() {
                return checkbox;
            }

            public void setCheckbox(boolean checkbox) {
                this.checkbox = checkbox;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public void setProduct_attr(String product_attr) {
                this.product_attr = product_attr;
            }

            public String getProduct_count() {
                return product_count;
            }

            public void setProduct_count(String product_count) {
                this.product_count = product_count;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }
        }
    }
}
