/*
 * Holds one detail record: an int id, an int pintuan_status, a long time, three title strings, and
 * two lists of nested records. ProductsBean carries a name, an image and two double prices, and
 * UsersBean carries a single head_url. Getters return the stored list references themselves, not
 * copies, so changes made to a returned list show up in the bean.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class PintuanDetailBean implements Serializable {

    private String bot_title;
    private int id;
    private int pintuan_status;
    /**
     * Null until set. Serializing this bean succeeds only if the list object and every element in
     * it are serializable; both nested element classes are.
     */
    private List<ProductsBean> products;
    private String short_title;
    /**
     * Declared as a long, unlike the int fields, so values beyond the int range fit. The class
     * gives it no unit and never reads it.
     */
    private long time;
    private String title;
    private List<UsersBean> users;

    public String getBot_title() {
        return bot_title;
    }

    public void setBot_title(String bot_title) {
        this.bot_title = bot_title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPintuan_status() {
        return pintuan_status;
    }

    public void setPintuan_status(int pintuan_status) {
        this.pintuan_status = pintuan_status;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class ProductsBean implements Serializable {

        /**
         * Both prices are doubles, so amounts such as 0.1 are stored with binary rounding. Sums or
         * equality checks on them need to allow for that.
         */
        private double market_price;
        private String product_img;
        private String productname;
        private double shop_price;

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }
    }

    /**
     * Holds only one string, head_url, for each entry in the users list.
     */
    public static class UsersBean implements Serializable {

        private String head_url;

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }
    }
}
