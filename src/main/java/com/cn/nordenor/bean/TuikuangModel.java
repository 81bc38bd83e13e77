package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nests an int code over a DataBean whose list holds ListBean entries. Each entry carries ids, an
 * order number, an order type, a picture, a product name, a read status, a timestamp and a title.
 * A caller reads getData, checks it for null, then walks getData().getList(). Neither level
 * creates its list or object, so both may be null.
 */
public class TuikuangModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * DataBean.ListBean resolves to the nested class below, not to any other ListBean in the
         * package.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String orderid;
            private String ordersn;
            /**
             * ordertype and readstatus are ints with no meaning defined here; they read 0 until
             * set.
             */
            private int ordertype;
            private String picurl;
            private String productname;
            private int readstatus;
            /**
             * Held as an int, so it can store at most 2147483647. A thirteen-digit millisecond
             * count would not fit, unlike the long timestamp in SystemMsgBean.
             */
            private int timestamp;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }

            public int getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(int ordertype) {
                this.ordertype = ordertype;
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

            public int getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(int timestamp) {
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
}
