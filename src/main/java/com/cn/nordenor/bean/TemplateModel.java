/*
 * Wraps a response made of a status code, an error message and a list of DataBean rows, each a
 * plain record with numeric and string fields and no behaviour. Getters hand back the stored
 * objects themselves, so a caller that edits the list from getData changes this model's contents.
 * data stays null until set.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class TemplateModel {

    /**
     * code is an int defaulting to 0. What each value means is decided by callers and is not
     * checked here.
     */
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

        private int ID;
        private String TemplateName;
        /**
         * FirstHeavy and WeightGain are stored as unrounded doubles. Any arithmetic on them
         * carries binary floating-point error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double FirstHeavy;
        private double WeightGain;
        private String TransportRange;
        private int ShopID;
        private String AddTime;
        /**
         * ParentID and RegionId read as 0 when never set, so an unset value cannot be told apart
         * from an explicit zero.
         */
        private int ParentID;
        private int RegionId;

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

        public double getWeightGain() {
            return WeightGain;
        }

        public void setWeightGain(double WeightGain) {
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
