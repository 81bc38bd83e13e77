/*
 * Holds three separate lists of product cards, each with its own nested item type. HotsaleBean and
 * RecommendBean carry the same three fields (id, memberprice, picurl), and YouxuanBean adds a
 * title. The types share no base class, so an item from one list can only go into another list by
 * copying its fields by hand. All lists start as null, and the setters keep the given reference.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class SelectionRecommendBean implements Serializable {

    private List<HotsaleBean> hotsale;
    private List<RecommendBean> recommend;
    private List<YouxuanBean> youxuan;

    public List<HotsaleBean> getHotsale() {
        return hotsale;
    }

    public void setHotsale(List<HotsaleBean> hotsale) {
        this.hotsale = hotsale;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<YouxuanBean> getYouxuan() {
        return youxuan;
    }

    public void setYouxuan(List<YouxuanBean> youxuan) {
        this.youxuan = youxuan;
    }

    /**
     * HotsaleBean and RecommendBean are field-for-field identical but remain distinct types, so a
     * change to one has to be repeated in the other to keep them alike.
     */
    public static class HotsaleBean implements Serializable {

        private int id;
        /**
         * A double that defaults to 0.0 when never set, so a card with no price set cannot be told
         * apart from one priced at zero.
         */
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    public static class RecommendBean implements Serializable {

        private int id;
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Same fields as the other two item types plus title, which is null until set.
     */
    public static class YouxuanBean implements Serializable {

        private int id;
        private double memberprice;
        private String picurl;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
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
    }
}
