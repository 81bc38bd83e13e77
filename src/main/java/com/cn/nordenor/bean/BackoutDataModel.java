/*
 * Holds a response made of a numeric code, an error message and a list of DataBean entries. Each
 * entry has an int ID, a String ExpressName and four fields typed as Object. The class only stores
 * these values and does not interpret the code.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class BackoutDataModel {

    /**
     * Nothing here checks the value; what each code means is left to the caller.
     */
    private int code;
    private String errmsg;
    /**
     * Null until set, which differs from an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing BackoutDataModel.
     */
    public static class DataBean {

        private int ID;
        private String ExpressName;
        /**
         * PicUrl, Tel, ExpressCode and Orders are Object, so readers must check the runtime type
         * before casting; a null is returned as it was stored.
         */
        private Object PicUrl;
        private Object Tel;
        private Object ExpressCode;
        private Object Orders;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public void setExpressName(String ExpressName) {
            this.ExpressName = ExpressName;
        }

        public Object getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(Object PicUrl) {
            this.PicUrl = PicUrl;
        }

        public Object getTel() {
            return Tel;
        }

        public void setTel(Object Tel) {
            this.Tel = Tel;
        }

        public Object getExpressCode() {
            return ExpressCode;
        }

        public void setExpressCode(Object ExpressCode) {
            this.ExpressCode = ExpressCode;
        }

        public Object getOrders() {
            return Orders;
        }

        public void setOrders(Object Orders) {
            this.Orders = Orders;
        }
    }
}
