/*
 * Keeps two double prices, ids, a status, a usercount and display strings for one item. It also
 * holds two collections: full BargainingrecordBean objects (amount, picture, user name) and a
 * separate list of picture strings. The two lists are set independently, so their sizes and order
 * need not match, and usercount is not derived from either list. Getters return the stored list
 * references, not copies.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class BafgainBean implements Serializable {

    /**
     * Both prices are doubles, so their difference can carry binary rounding: 100.0 - 99.9 gives
     * 0.09999999999999432 and should be rounded before it is shown.
     */
    private double bargainingprice;
    /**
     * Null until set; an empty list and a missing one are different states here.
     */
    private List<BargainingrecordBean> bargainingrecord;
    /**
     * Not kept in step with bargainingrecord: index i here need not belong to element i there,
     * even though each BargainingrecordBean also carries its own picurl.
     */
    private List<String> bargainingrecordpicurl;
    private int bpid;
    private double memberprice;
    private int orderid;
    private String picurl;
    private String productimg;
    private String productname;
    private int status;
    private String title;
    /**
     * Stored independently of the list sizes; an int that defaults to 0.
     */
    private int usercount;
    private String username;

    public double getBargainingprice() {
        return bargainingprice;
    }

    public void setBargainingprice(double bargainingprice) {
        this.bargainingprice = bargainingprice;
    }

    public List<BargainingrecordBean> getBargainingrecord() {
        return bargainingrecord;
    }

    public void setBargainingrecord(List<BargainingrecordBean> bargainingrecord) {
        this.bargainingrecord = bargainingrecord;
    }

    public List<String> getBargainingrecordpicurl() {
        return bargainingrecordpicurl;
    }

    public void setBargainingrecordpicurl(List<String> bargainingrecordpicurl) {
        this.bargainingrecordpicurl = bargainingrecordpicurl;
    }

    public int getBpid() {
        return bpid;
    }

    public void setBpid(int bpid) {
        this.bpid = bpid;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getProductimg() {
        return productimg;
    }

    public void setProductimg(String productimg) {
        this.productimg = productimg;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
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

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class BargainingrecordBean implements Serializable {

        /**
         * amount is a String here, while the outer prices are doubles. Combining them needs an
         * explicit parse, which throws NumberFormatException on text that is not a number.
         */
        private String amount;
        private String picurl;
        private String username;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
