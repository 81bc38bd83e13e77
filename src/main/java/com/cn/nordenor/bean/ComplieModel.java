/*
 * Holds a response made of an integer code, a message string and one nested DataBean with an ID,
 * title, content, two picture strings, a parent ID and parent string, an order value, a creation
 * time, two boolean flags and a shop ID. Both classes are plain mutable holders with paired
 * getters and setters and no logic, so values read back are exactly those last set or the Java
 * defaults.
 */
package com.cn.nordenor.bean;

public class ComplieModel {

    private int code;
    private String errmsg;
    /**
     * Stays null until setData is called, and getData returns this same instance, so changes made
     * through it affect this model.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names start with a capital letter, so a tool that maps by field name sees Content
         * or ParentID, while one that maps by getter and setter sees content and parentID.
         */
        private String CategoryType;
        private String Content;
        private String CreateTime;
        private int ID;
        /**
         * IsRecommend and IsTop are primitive booleans, so they read false when never set, and an
         * unset flag cannot be told apart from an explicit false.
         */
        private boolean IsRecommend;
        private boolean IsTop;
        private int Orders;
        private String Title;
        private String PicBig;
        private String PicSmall;
        private String ParentStr;
        private int ParentID;
        private int ShopId;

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

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getParentID() {
            return ParentID;
        }

        public void setParentID(int ParentID) {
            this.ParentID = ParentID;
        }

        public String getParentStr() {
            return ParentStr;
        }

        public void setParentStr(String ParentStr) {
            this.ParentStr = ParentStr;
        }

        public String getCategoryType() {
            return CategoryType;
        }

        public void setCategoryType(String CategoryType) {
            this.CategoryType = CategoryType;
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

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public boolean isIsTop() {
            return IsTop;
        }

        public void setIsTop(boolean IsTop) {
            this.IsTop = IsTop;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }
    }
}
