package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gathers, in one object, ban_list and category lists, a brand picture and brandtitle, and a list
 * of HomeztBean sections that each hold their own item list. It also holds integralorder entries,
 * one MsBean, an int point count with its title and address, and a datenow time. A caller walks
 * from this bean into each list, then into HomeztBean.getList for the items of one section. Lists
 * and nested beans stay null, and ints and longs stay 0, until a setter runs.
 */
public class UchooseHomeBean implements Serializable {

    /**
     * Serializable together with all its nested classes, so the whole tree down to
     * HomeztBean.ListBean can pass through Java serialization. A field of a non-serializable type
     * added anywhere in it would break that.
     */
    private List<BanListBean> ban_list;
    private BrandproductBean brandproduct;
    private String brandtitle;
    private List<CategoryBean> category;
    /**
     * datenow appears both here and in each HomeztBean as a long. The two are separate fields and
     * nothing here keeps them equal.
     */
    private long datenow;
    private List<HomeztBean> homezt;
    private List<IntegralorderBean> integralorder;
    /**
     * A single MsBean rather than a list, so at most one such entry is held at a time.
     */
    private MsBean ms;
    /**
     * mypoints is an int; mypointstitle and points_url are strings held next to it.
     */
    private int mypoints;
    private String mypointstitle;
    private String points_url;

    public List<BanListBean> getBan_list() {
        return ban_list;
    }

    public void setBan_list(List<BanListBean> ban_list) {
        this.ban_list = ban_list;
    }

    public BrandproductBean getBrandproduct() {
        return brandproduct;
    }

    public void setBrandproduct(BrandproductBean brandproduct) {
        this.brandproduct = brandproduct;
    }

    public String getBrandtitle() {
        return brandtitle;
    }

    public void setBrandtitle(String brandtitle) {
        this.brandtitle = brandtitle;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public long getDatenow() {
        return datenow;
    }

    public void setDatenow(long datenow) {
        this.datenow = datenow;
    }

    public List<HomeztBean> getHomezt() {
        return homezt;
    }

    public void setHomezt(List<HomeztBean> homezt) {
        this.homezt = homezt;
    }

    public List<IntegralorderBean> getIntegralorder() {
        return integralorder;
    }

    public void setIntegralorder(List<IntegralorderBean> integralorder) {
        this.integralorder = integralorder;
    }

    public MsBean getMs() {
        return ms;
    }

    public void setMs(MsBean ms) {
        this.ms = ms;
    }

    public int getMypoints() {
        return mypoints;
    }

    public void setMypoints(int mypoints) {
        this.mypoints = mypoints;
    }

    public String getMypointstitle() {
        return mypointstitle;
    }

    public void setMypointstitle(String mypointstitle) {
        this.mypointstitle = mypointstitle;
    }

    public String getPoints_url() {
        return points_url;
    }

    public void setPoints_url(String points_url) {
        this.points_url = points_url;
    }

    /**
     * Entry of ban_list: adimg and adurl strings, both null until set.
     */
    public static class BanListBean implements Serializable {

        private String adimg;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }
    }

    /**
     * Holds only a picurl; brandtitle lives on the outer bean, not here.
     */
    public static class BrandproductBean implements Serializable {

        private String picurl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Entry of category. colParentId is an int that reads 0 until set, so an unset id cannot be
     * told apart from a real 0.
     */
    public static class CategoryBean implements Serializable {

        private int colParentId;
        private String colTitle;
        private String pictureSmall;

        public int getColParentId() {
            return colParentId;
        }

        public void setColParentId(int colParentId) {
            this.colParentId = colParentId;
        }

        public String getColTitle() {
            return colTitle;
        }

        public void setColTitle(String colTitle) {
            this.colTitle = colTitle;
        }

        public String getPictureSmall() {
            return pictureSmall;
        }

        public void setPictureSmall(String pictureSmall) {
            this.pictureSmall = pictureSmall;
        }
    }

    /**
     * One entry of homezt: a title, the biaoqian and biaoqian_color strings, its own color and
     * datenow, an endTime string, three booleans and a list of items. The booleans default to
     * false, so an entry whose flags were never set reads as all false.
     */
    public static class HomeztBean implements Serializable {

        private int activityId;
        private String biaoqian;
        private String biaoqian_color;
        private String color;
        private long datenow;
        /**
         * endTime is a string, not a number. Comparing it with the long datenow needs parsing, and
         * its format is not fixed here.
         */
        private String endTime;
        private boolean islive_open;
        private boolean isshortvideo;
        private boolean isxianshi;
        private List<HomeztBean.ListBean> list;
        private String title;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getBiaoqian_color() {
            return biaoqian_color;
        }

        public void setBiaoqian_color(String biaoqian_color) {
            this.biaoqian_color = biaoqian_color;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public long getDatenow() {
            return datenow;
        }

        public void setDatenow(long datenow) {
            this.datenow = datenow;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Boolean getters keep the field name after "is", so JavaBeans introspection reports these
         * properties as islive_open, isshortvideo and isxianshi.
         */
        public boolean isIslive_open() {
            return islive_open;
        }

        public void setIslive_open(boolean islive_open) {
            this.islive_open = islive_open;
        }

        public boolean isIsshortvideo() {
            return isshortvideo;
        }

        public void setIsshortvideo(boolean isshortvideo) {
            this.isshortvideo = isshortvideo;
        }

        public boolean isIsxianshi() {
            return isxianshi;
        }

        public void setIsxianshi(boolean isxianshi) {
            this.isxianshi = isxianshi;
        }

        public List<HomeztBean.ListBean> getList() {
            return list;
        }

        public void setList(List<HomeztBean.ListBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Item inside one homezt entry: color, picurl, subtitle and title strings, all null until
         * set.
         */
        public static class ListBean implements Serializable {

            private String color;
            private String picurl;
            private String subtitle;
            private String title;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Entry of integralorder pairing a productname with a username.
     */
    public static class IntegralorderBean implements Serializable {

        private String productname;
        private String username;

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Holds an int ID and an endTime string. Because getID starts with two capitals, JavaBeans
     * introspection keeps the property name as ID rather than lowering it to iD.
     */
    public static class MsBean implements Serializable {

        private int ID;
        private String endTime;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
