/*
 * Holds a response of a numeric code, an error message and a list of DataBean card entries.
 * DataBean has the same eleven fields as CardListBean minus its isCheck flag. The two are
 * unrelated classes, though, so an entry of one is not an instance of the other, and moving data
 * between them means copying fields. The class interprets neither the code nor the entries.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CardListModel {

    /**
     * Not checked here; what a given code means is left to the caller.
     */
    private int code;
    private String errmsg;
    /**
     * Null until set, which differs from an empty list of cards.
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
     * Static nested class, so entries can be created without a CardListModel instance.
     */
    public static class DataBean {

        private int ID;
        private int userid;
        private String Address;
        private String BankName;
        private String AccountName;
        private String AccountNumber;
        /**
         * A plain string; the class does no date parsing.
         */
        private String CreateTime;
        /**
         * Defaults to false when never set; isIsDefault reads it.
         */
        private boolean IsDefault;
        /**
         * Typed as Object, as Orders is in CardListBean, so any value type can be stored.
         */
        private Object Orders;
        private String PicBig;
        private String PicSmall;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public void setAccountNumber(String AccountNumber) {
            this.AccountNumber = AccountNumber;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public boolean isIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(boolean IsDefault) {
            this.IsDefault = IsDefault;
        }

        public Object getOrders() {
            return Orders;
        }

        public void setOrders(Object Orders) {
            this.Orders = Orders;
        }

        public String getPicBig() {
            return PicBig;
        }

        public void setPicBig(String PicBig) {
            this.PicBig = PicBig;
        }

        public String getPicSmall() {
            return PicSmall;
        }

        public void setPicSmall(String PicSmall) {
            this.PicSmall = PicSmall;
        }
    }
}
