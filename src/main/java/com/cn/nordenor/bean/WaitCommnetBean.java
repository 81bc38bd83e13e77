/*
 * Holds two lists of order-line records, each a flat set of product, price, quantity and id values
 * with one getter and one setter per field. The outer object only carries the two lists, and the
 * nested classes carry the data. WaitmorecommentsBean differs from WaitcommentsBean only by its
 * extra content_sec text. No method computes, checks or converts anything: setters store the
 * argument as given, and getters return that same reference, so a list passed in stays shared with
 * the caller. Unset fields keep Java defaults: 0 for int, 0.0 for double, and null for String,
 * Object and List.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Neither list is created here, so both getters on a new instance return null until the matching
 * setter is called; a caller that iterates must check for null first.
 */
public class WaitCommnetBean   {
    /**
     * Read and written only through getWaitcomments and setWaitcomments; nothing here ties its
     * entries to those in waitmorecomments.
     */
    private List<WaitcommentsBean> waitcomments;
    /**
     * Entries have the same shape as in waitcomments, plus one content_sec string each.
     */
    private List<WaitmorecommentsBean> waitmorecomments;

    public List<WaitcommentsBean> getWaitcomments() {
        // Returns the held list itself rather than a copy, so adding to or removing from the
        // result changes this bean's contents.
        return waitcomments;
    }

    public void setWaitcomments(List<WaitcommentsBean> waitcomments) {
        this.waitcomments = waitcomments;
    }

    public List<WaitmorecommentsBean> getWaitmorecomments() {
        return waitmorecomments;
    }

    public void setWaitmorecomments(List<WaitmorecommentsBean> waitmorecomments) {
        this.waitmorecomments = waitmorecomments;
    }

    /**
     * Static nested, so instances need no enclosing WaitCommnetBean and can be built and filled on
     * their own.
     */
    public  static class WaitmorecommentsBean {
        /**
         * The id fields item_id, orderid, columnid, product_id, good_id, parent_id, suitid,
         * commentid and activityId are plain ints. A value that was never set reads as 0, which
         * cannot be told apart from a real 0.
         */
        private int item_id;
        private int orderid;
        private int columnid;
        private int product_id;
        private int good_id;
        private String productname;
        /**
         * The one field this class has that WaitcommentsBean lacks; its accessors sit at the end
         * of the class.
         */
        private String content_sec;
        private String productnumber;
        /**
         * market_price is an int, while shop_price, shiptotal and subtotal are doubles. Arithmetic
         * that mixes them widens the int, so 100 + 19.9 yields the double 119.9.
         */
        private int market_price;
        private double shop_price;
        private int ordernum;
        /**
         * shiptotal and subtotal are stored exactly as given. Nothing here derives subtotal from
         * shop_price and ordernum, so a caller that changes one must update the other itself.
         */
        private double shiptotal;
        private double subtotal;
        private String memo;
        private String product_attr;
        private String product_attr_id;
        /**
         * is_real and is_gift are Strings, not booleans, so callers test them by string comparison
         * and must allow for null.
         */
        private String is_real;
        private String is_gift;
        private int weight;
        private int score;
        private int changescore;
        private int parent_id;
        private int suitid;
        private int commentid;
        private String product_img;
        private int activityId;
        /**
         * Typed Object, so a reader must check its runtime type before treating it as text; it is
         * null when unset.
         */
        private Object activityname;

        /**
         * These accessors come before the shopname declaration. Java resolves fields at class
         * level rather than in source order, so the placement changes nothing.
         */
        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        private String shopname;

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getGood_id() {
            return good_id;
        }

        public void setGood_id(int good_id) {
            this.good_id = good_id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public int getMarket_price() {
            return market_price;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public double getShiptotal() {
            return shiptotal;
        }

        public void setShiptotal(double shiptotal) {
            this.shiptotal = shiptotal;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        public String getProduct_attr_id() {
            return product_attr_id;
        }

        public void setProduct_attr_id(String product_attr_id) {
            this.product_attr_id = product_attr_id;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getChangescore() {
            return changescore;
        }

        public void setChangescore(int changescore) {
            this.changescore = changescore;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getSuitid() {
            return suitid;
        }

        public void setSuitid(int suitid) {
            this.suitid = suitid;
        }

        public int getCommentid() {
            return commentid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        /**
         * Returns the stored reference unchanged. A caller that expects a String has to cast it or
         * call toString, after guarding against null.
         */
        public Object getActivityname() {
            return activityname;
        }

        public void setActivityname(Object activityname) {
            this.activityname = activityname;
        }

        public String getContent_sec() {
            return content_sec;
        }

        public void setContent_sec(String content_sec) {
            this.content_sec = content_sec;
        }
    }

    /**
     * Has the same fields and accessors as WaitmorecommentsBean except content_sec, and the two
     * classes share no supertype. Code that moves data between them must therefore copy each field
     * by hand.
     */
    public static class WaitcommentsBean {
        private int item_id;
        private int orderid;
        private int columnid;
        private int product_id;
        private int good_id;
        private String productname;
        private String productnumber;
        private int market_price;
        private double shop_price;
        private int ordernum;
        private double shiptotal;
        private double subtotal;
        private String memo;
        private String product_attr;
        private String product_attr_id;
        private String is_real;
        private String is_gift;
        private int weight;
        private int score;
        private int changescore;
        private int parent_id;
        private int suitid;
        private int commentid;
        private String product_img;
        private int activityId;
        private Object activityname;
        /**
         * Declared with the other fields here, unlike in WaitmorecommentsBean, where it follows
         * its accessors.
         */
        private String shopname;


        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }
        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getGood_id() {
            return good_id;
        }

        public void setGood_id(int good_id) {
            this.good_id = good_id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public int getMarket_price() {
            return market_price;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public double getShiptotal() {
            return shiptotal;
        }

        public void setShiptotal(double shiptotal) {
            this.shiptotal = shiptotal;
        }

        /**
         * Returns whatever setSubtotal last stored, or 0.0 if it was never called; no total is
         * worked out on read.
         */
        public double getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        public String getProduct_attr_id() {
            return product_attr_id;
        }

        public void setProduct_attr_id(String product_attr_id) {
            this.product_attr_id = product_attr_id;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getChangescore() {
            return changescore;
        }

        public void setChangescore(int changescore) {
            this.changescore = changescore;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getSuitid() {
            return suitid;
        }

        public void setSuitid(int suitid) {
            this.suitid = suitid;
        }

        public int getCommentid() {
            return commentid;
        }

        /**
         * No range check: any int, including 0 or a negative value, is stored as is.
         */
        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getActivityname() {
            return activityname;
        }

        /**
         * Accepts any object, including null, with no type check, so getActivityname may return
         * something other than a String.
         */
        public void setActivityname(Object activityname) {
            this.activityname = activityname;
        }
    }
}
