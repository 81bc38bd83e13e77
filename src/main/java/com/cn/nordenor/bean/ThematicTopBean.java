package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gathers five strings (adpic, homeTitle_pic, jingxuanBg, webpic, websiteUrl) and four lists.
 * Three lists use nested types declared here; jingxuanList reuses the ListBeanX type nested in
 * ThematicHomeBean. Each list getter returns the stored reference, so a caller that mutates it
 * changes what this bean holds. Every field stays null until set.
 */
public class ThematicTopBean implements Serializable {

    private String adpic;
    private List<ColumnListBean> columnList;
    private List<CouponBean> coupon;
    private String homeTitle_pic;
    private String jingxuanBg;
    /**
     * Elements come from ThematicHomeBean's nested ListBeanXX.ListBeanX, so changing that class
     * changes what this list holds.
     */
    private List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuanList;
    private String webpic;
    private String websiteUrl;
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or retyping a field changes it, and copies serialized earlier then fail to read
     * back.
     */
    private List<YanXuanListBean> yanXuanList;

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public String getHomeTitle_pic() {
        return homeTitle_pic;
    }

    public void setHomeTitle_pic(String homeTitle_pic) {
        this.homeTitle_pic = homeTitle_pic;
    }

    public String getJingxuanBg() {
        return jingxuanBg;
    }

    public void setJingxuanBg(String jingxuanBg) {
        this.jingxuanBg = jingxuanBg;
    }

    public List<ThematicHomeBean.ListBeanXX.ListBeanX> getJingxuanList() {
        return jingxuanList;
    }

    public void setJingxuanList(List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuanList) {
        this.jingxuanList = jingxuanList;
    }

    public String getWebpic() {
        return webpic;
    }

    public void setWebpic(String webpic) {
        this.webpic = webpic;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public List<YanXuanListBean> getYanXuanList() {
        return yanXuanList;
    }

    public void setYanXuanList(List<YanXuanListBean> yanXuanList) {
        this.yanXuanList = yanXuanList;
    }

    /**
     * Column entry: an int id, 0 until set, with its title.
     */
    public static class ColumnListBean implements Serializable {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Carries only a double amount, so a list of these gives amounts without any id.
     */
    public static class CouponBean implements Serializable {

        private double amount;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /**
     * Entry for yanXuanList: coltitle, an int id and a picurl, each at its Java default until set.
     */
    public static class YanXuanListBean implements Serializable {

        private String coltitle;
        private int id;
        private String picurl;

        public String getColtitle() {
            return coltitle;
        }

        public void setColtitle(String coltitle) {
            this.coltitle = coltitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
