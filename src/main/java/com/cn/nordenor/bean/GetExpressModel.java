/*
 * Holds a response made of an int code, an error message string and a list of DataBean entries,
 * each with an id and five other attributes. Every accessor reads or writes one field with no
 * checks. The list stays null and code stays 0 until set.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class GetExpressModel {

    private int code;
    private String errmsg;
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

    public static class DataBean {

        /**
         * The fields start with capital letters. Introspection of getID keeps the property name ID
         * because its first two letters are both capitals, while getExpressName yields
         * expressName.
         */
        private int ID;
        private String ExpressName;
        private String PicUrl;
        private String Tel;
        private String ExpressCode;
        private String Orders;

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

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getExpressCode() {
            return ExpressCode;
        }

        public void setExpressCode(String ExpressCode) {
            this.ExpressCode = ExpressCode;
        }

        /**
         * Returns the stored String typed as Object, while setOrders takes a String. Callers
         * therefore need a cast to use the value as text.
         */
        public Object getOrders() {
            return Orders;
        }

        public void setOrders(String Orders) {
            this.Orders = Orders;
        }
    }
}
