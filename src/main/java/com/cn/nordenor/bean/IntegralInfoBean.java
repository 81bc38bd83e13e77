/*
 * Holds a set of counters and figures as primitives: chengjiu, order_amount, order_count,
 * qiandao_days, rank_points, reg_days, today and today_order_count. Alongside them are a
 * points_url string and a renwu list of RenwuBean entries, each with a title, description, picture
 * URL and url as Strings. Because the numbers are primitives, any not set read 0 or 0.0, never
 * null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralInfoBean implements Serializable {

    private int chengjiu;
    /**
     * order_amount is the only double here; the other counts are ints.
     */
    private double order_amount;
    private int order_count;
    private String points_url;
    private int qiandao_days;
    private int rank_points;
    private int reg_days;
    /**
     * Returned as stored, not copied, and null until setRenwu runs, so callers iterating it must
     * check for null first.
     */
    private List<RenwuBean> renwu;
    /**
     * today is a plain int; nothing in this class ties it to today_order_count or to any date.
     */
    private int today;
    private int today_order_count;

    public int getChengjiu() {
        return chengjiu;
    }

    public void setChengjiu(int chengjiu) {
        this.chengjiu = chengjiu;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public String getPoints_url() {
        return points_url;
    }

    public void setPoints_url(String points_url) {
        this.points_url = points_url;
    }

    public int getQiandao_days() {
        return qiandao_days;
    }

    public void setQiandao_days(int qiandao_days) {
        this.qiandao_days = qiandao_days;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public int getReg_days() {
        return reg_days;
    }

    public void setReg_days(int reg_days) {
        this.reg_days = reg_days;
    }

    public List<RenwuBean> getRenwu() {
        return renwu;
    }

    public void setRenwu(List<RenwuBean> renwu) {
        this.renwu = renwu;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getToday_order_count() {
        return today_order_count;
    }

    public void setToday_order_count(int today_order_count) {
        this.today_order_count = today_order_count;
    }

    /**
     * One entry of renwu. All four fields are text and are never validated, so url may hold any
     * string.
     */
    public static class RenwuBean implements Serializable {

        private String desc;
        private String picurl;
        private String title;
        private String url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
