/*
 * Aggregates several double amounts with three lists: quan_list of quanList entries, wumenkan of
 * CouponBean entries and yueka_list of plain strings. The nested types CouponBean and quanList
 * describe list elements, and CouponTypeBean groups a CouponBean list under a type, a title and a
 * monthDisCount. Every value is stored as given and no total is computed from the lists, so
 * callers that need sums must compute them.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class MonthCardBean implements Serializable {

    private double all_amount;
    private double jiesheng_amount;
    /**
     * Kept as a String even though the amounts here are doubles, so arithmetic on it needs parsing
     * first.
     */
    private String lastmonthordercount;
    /**
     * The accessors are getMonth_Money and setMonth_Money, keeping the field's mixed case.
     */
    private double month_Money;
    /**
     * The element type quanList starts with a lower-case letter; it is the nested class below, not
     * a java.util type.
     */
    private List<quanList> quan_list;
    private List<CouponBean> wumenkan;
    /**
     * Stored independently of the wumenkan list; nothing here sums that list's amounts into it, so
     * the two can disagree if set separately.
     */
    private double wumenkan_amount;
    private List<String> yueka_list;

    public double getAll_amount() {
        return all_amount;
    }

    public void setAll_amount(double all_amount) {
        this.all_amount = all_amount;
    }

    public double getJiesheng_amount() {
        return jiesheng_amount;
    }

    public void setJiesheng_amount(double jiesheng_amount) {
        this.jiesheng_amount = jiesheng_amount;
    }

    public String getLastmonthordercount() {
        return lastmonthordercount;
    }

    public void setLastmonthordercount(String lastmonthordercount) {
        this.lastmonthordercount = lastmonthordercount;
    }

    public double getMonth_Money() {
        return month_Money;
    }

    public void setMonth_Money(double month_Money) {
        this.month_Money = month_Money;
    }

    public List<quanList> getQuan_list() {
        return quan_list;
    }

    public void setQuan_list(List<quanList> quan_list) {
        this.quan_list = quan_list;
    }

    public List<CouponBean> getWumenkan() {
        return wumenkan;
    }

    public void setWumenkan(List<CouponBean> wumenkan) {
        this.wumenkan = wumenkan;
    }

    public double getWumenkan_amount() {
        return wumenkan_amount;
    }

    public void setWumenkan_amount(double wumenkan_amount) {
        this.wumenkan_amount = wumenkan_amount;
    }

    public List<String> getYueka_list() {
        return yueka_list;
    }

    public void setYueka_list(List<String> yueka_list) {
        this.yueka_list = yueka_list;
    }

    /**
     * Used by wumenkan and by CouponTypeBean; adds a unit string to the amount and title that
     * quanList also has.
     */
    public static class CouponBean implements Serializable {

        private double amount;
        private String title;
        private String unit;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public static class CouponTypeBean implements Serializable {

        private List<CouponBean> couponBeanList;
        private double monthDisCount;
        private String title;
        private int type;

        public CouponTypeBean() {
        }

        /**
         * Arguments run type, title, monthDisCount, couponBeanList; the list is kept by reference,
         * so later changes to it show through getCouponBeanList.
         */
        public CouponTypeBean(int type, String title, double monthDisCount, List<CouponBean> couponBeanList) {
            this.type = type;
            this.title = title;
            this.monthDisCount = monthDisCount;
            this.couponBeanList = couponBeanList;
        }

        public List<CouponBean> getCouponBeanList() {
            return couponBeanList;
        }

        public void setCouponBeanList(List<CouponBean> couponBeanList) {
            this.couponBeanList = couponBeanList;
        }

        public double getMonthDisCount() {
            return monthDisCount;
        }

        public void setMonthDisCount(double monthDisCount) {
            this.monthDisCount = monthDisCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds only amount and title and lacks CouponBean's unit, so quan_list entries cannot be
     * passed where a CouponBean is expected.
     */
    public static class quanList implements Serializable {

        private double amount;
        private String title;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
