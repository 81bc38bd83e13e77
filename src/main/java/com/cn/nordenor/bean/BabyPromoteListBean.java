/*
 * Holds a list of ListBean records, each with ids, start and end dates, display strings and an
 * ordersn, amount and payment status as plain fields. The outer getter hands back the stored List
 * reference itself, so changes made through it are seen by every holder of this bean. An unset
 * list is null rather than empty.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class BabyPromoteListBean implements Serializable {

    /**
     * Null until setList runs; check for null before iterating, because no empty list is created
     * by default.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int adTypeId;
        /**
         * Start and end dates are kept as raw strings, with no parsing or ordering check, so an
         * enddate before startdate is stored as given.
         */
        private String enddate;
        private int gotype;
        /**
         * hits is held as a String, not a number, so any numeric use needs an explicit parse that
         * can fail on text that is not all digits.
         */
        private String hits;
        private int id;
        private String keyword;
        /**
         * A double, so amounts such as 0.1 + 0.2 come out as 0.30000000000000004; round before
         * display or equality checks.
         */
        private double orderAmount;
        private String ordersn;
        /**
         * pay_status, gotype and adTypeId are bare ints with no range check, and an unset value
         * reads as 0.
         */
        private int pay_status;
        private String picurl;
        private int productId;
        private String productname;
        private String startdate;
        private String title;

        public int getAdTypeId() {
            return adTypeId;
        }

        public void setAdTypeId(int adTypeId) {
            this.adTypeId = adTypeId;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public int getGotype() {
            return gotype;
        }

        public void setGotype(int gotype) {
            this.gotype = gotype;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
