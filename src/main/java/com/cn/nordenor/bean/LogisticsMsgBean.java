/*
 * Wraps a list of ListBean records, each joining an order and a product with a shipno, a title, a
 * readstatus and a long timestamp. The bean only stores values; nothing here orders the list,
 * marks items read or checks shipno.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsMsgBean implements Serializable {

    /**
     * Null until setList runs, and getList returns that same list, so edits made through it change
     * this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        /**
         * orderid is an int while id is a String, so the two identifiers cannot be compared
         * directly.
         */
        private int orderid;
        private String picurl;
        private String productname;
        private int readstatus;
        private String shipno;
        /**
         * A long, so values beyond the int range, such as millisecond counts, fit; the unit itself
         * is not fixed by this class.
         */
        private long timestamp;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(int readstatus) {
            this.readstatus = readstatus;
        }

        public String getShipno() {
            return shipno;
        }

        public void setShipno(String shipno) {
            this.shipno = shipno;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
