/*
 * Groups a list of LiquanBean entries and one ModelBean under a top-level record that also holds
 * time strings, ms and myms. All three classes are passive Serializable holders. The nested types
 * are static, so the list entries and the model can be created on their own before being set on
 * the outer bean.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCenterBean implements Serializable {

    private String endtime;
    /**
     * Null until set, and returned without copying, so edits made through the getter reach this
     * bean.
     */
    private List<LiquanBean> liquan;
    /**
     * A single nested object that is null until set, so callers reading its fields need a null
     * check first.
     */
    private ModelBean model;
    /**
     * ms is a boolean while myms is an int; they start as false and 0 when never set.
     */
    private boolean ms;
    private int myms;
    private String time;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<LiquanBean> getLiquan() {
        return liquan;
    }

    public void setLiquan(List<LiquanBean> liquan) {
        this.liquan = liquan;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public boolean isMs() {
        return ms;
    }

    public void setMs(boolean ms) {
        this.ms = ms;
    }

    public int getMyms() {
        return myms;
    }

    public void setMyms(int myms) {
        this.myms = myms;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class LiquanBean implements Serializable {

        private double amount;
        /**
         * days is a String, while ModelBean.day is an int. Comparing the two needs a parse that
         * throws NumberFormatException on non-numeric text.
         */
        private String days;
        /**
         * id is a String here, while ModelBean uses an int ID, so values cannot move between them
         * without conversion.
         */
        private String id;
        private int lingqunum;
        private double orderamount;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLingqunum() {
            return lingqunum;
        }

        public void setLingqunum(int lingqunum) {
            this.lingqunum = lingqunum;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }
    }

    public static class ModelBean implements Serializable {

        /**
         * The all-capitals field name gives the accessors getID and setID. Bean introspection
         * leaves a name that starts with two capitals unchanged, so the property reads as ID
         * rather than iD.
         */
        private int ID;
        private int day;
        /**
         * discountamount and orderamount are doubles and carry binary rounding error, so exact
         * equality tests on them are unreliable.
         */
        private double discountamount;
        private double orderamount;
        private String title;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public double getDiscountamount() {
            return discountamount;
        }

        public void setDiscountamount(double discountamount) {
            this.discountamount = discountamount;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
