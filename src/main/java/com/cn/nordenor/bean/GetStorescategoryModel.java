/*
 * Holds a response made of an int code, an error message string and a list of DataBean category
 * entries. Every accessor reads or writes one field, with no validation or copying. The list stays
 * null and code stays 0 until set. Only ID and Title are typed. Every other entry field is Object,
 * so callers decide how to interpret it.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class GetStorescategoryModel {

    private int code;
    private String errmsg;
    /**
     * The setter stores the given list reference directly, so later changes to that list through
     * the caller's reference show through getData.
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
     * Static nested, so entries can be created without an enclosing model. Introspection of getID
     * keeps ID as the property name, while getTitle gives title.
     */
    public static class DataBean {

        private int ID;
        private String Title;
        /**
         * ParentID and the fields below it are typed Object, so any value or null is accepted. A
         * reader must check the runtime type before treating ParentID as a number or CreateTime as
         * a date. No parent-child structure is built or checked here.
         */
        private Object ParentID;
        private Object ParentStr;
        private Object CategoryType;
        private Object PicBig;
        private Object PicSmall;
        private Object Orders;
        private Object CreateTime;
        private Object IsRecommend;
        private Object IsTop;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public Object getParentID() {
            return ParentID;
        }

        public void setParentID(Object ParentID) {
            this.ParentID = ParentID;
        }

        public Object getParentStr() {
            return ParentStr;
        }

        public void setParentStr(Object ParentStr) {
            this.ParentStr = ParentStr;
        }

        public Object getCategoryType() {
            return CategoryType;
        }

        public void setCategoryType(Object CategoryType) {
            this.CategoryType = CategoryType;
        }

        public Object getPicBig() {
            return PicBig;
        }

        public void setPicBig(Object PicBig) {
            this.PicBig = PicBig;
        }

        public Object getPicSmall() {
            return PicSmall;
        }

        public void setPicSmall(Object PicSmall) {
            this.PicSmall = PicSmall;
        }

        public Object getOrders() {
            return Orders;
        }

        public void setOrders(Object Orders) {
            this.Orders = Orders;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(Object IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public Object getIsTop() {
            return IsTop;
        }

        public void setIsTop(Object IsTop) {
            this.IsTop = IsTop;
        }
    }
}
