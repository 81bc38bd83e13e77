/*
 * Wraps a list of ListBean rows, each describing one ad order. A row holds the order number, the
 * order amount and an int pay_status, along with the linked product's id, name and picture URL. It
 * also carries a category name and cid, the ad's title, weizhi and hits, and start and end dates.
 * Apart from the list there is no status code or message, unlike most reply beans here.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AdOrderListBean implements Serializable {

    /**
     * Null until set; an empty server list and a missing one reach callers differently.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so rows can be passed or serialized without the wrapper.
     */
    public static class ListBean implements Serializable {

        private String categoryname;
        /**
         * A String, while id and productId are ints, so comparing it with numeric ids needs a
         * conversion.
         */
        private String cid;
        /**
         * Both dates are kept as raw Strings; any parsing or comparison is left to the caller.
         */
        private String enddate;
        /**
         * A String rather than a number, so counting or sorting by hits needs parsing first.
         */
        private String hits;
        private int id;
        /**
         * Double here, whereas AppyShopBean keeps orderAmount as a String, so moving values
         * between the two types needs a conversion.
         */
        private double orderAmount;
        private String ordersn;
        /**
         * The meaning of each pay_status value is not defined here; an unset field reads 0.
         */
        private int pay_status;
        private String picurl;
        private int productId;
        private String productname;
        private String startdate;
        private String title;
        private String weizhi;

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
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

        public String getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(String weizhi) {
            this.weizhi = weizhi;
        }
    }
}
