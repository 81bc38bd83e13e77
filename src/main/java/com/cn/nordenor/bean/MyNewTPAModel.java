/*
 * Holds a response with an int code, an error message and a list of records. Each record has an
 * ID, a name, a TemplateName, a FirstHeavy number, WeightGain and TransportRange text, shop,
 * parent and region ids, and an AddTime string. All access is plain get and set with no
 * validation, so unset references read null and unset numbers read 0.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MyNewTPAModel {

    private int code;
    private String errmsg;
    /**
     * Null until setData runs; to a caller a null list and an empty list are different states.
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

    public static class DataBean {

        /**
         * Field names start with capitals while the accessors follow bean naming. setName takes a
         * lowercase parameter, so the bare assignment Name = name writes the field without needing
         * this.
         */
        private String Name;
        private int ID;
        private String TemplateName;
        /**
         * FirstHeavy is a numeric double while WeightGain is kept as a String. Any arithmetic
         * combining them needs the caller to parse WeightGain first, and that parse fails on
         * non-numeric text.
         */
        private double FirstHeavy;
        private String WeightGain;
        private String TransportRange;
        private int ShopID;
        private String AddTime;
        private int ParentID;
        private int RegionId;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTemplateName() {
            return TemplateName;
        }

        public void setTemplateName(String TemplateName) {
            this.TemplateName = TemplateName;
        }

        public double getFirstHeavy() {
            return FirstHeavy;
        }

        public void setFirstHeavy(double FirstHeavy) {
            this.FirstHeavy = FirstHeavy;
        }

        public String getWeightGain() {
            return WeightGain;
        }

        public void setWeightGain(String WeightGain) {
            this.WeightGain = WeightGain;
        }

        public String getTransportRange() {
            return TransportRange;
        }

        public void setTransportRange(String TransportRange) {
            this.TransportRange = TransportRange;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getParentID() {
            return ParentID;
        }

        public void setParentID(int ParentID) {
            this.ParentID = ParentID;
        }

        public int getRegionId() {
            return RegionId;
        }

        public void setRegionId(int RegionId) {
            this.RegionId = RegionId;
        }
    }
}
