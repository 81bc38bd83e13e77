/*
 * Describes a paged product listing as data: page and current-position numbers, three separate
 * counts, a title, and a list of nested ListBean entries. Each entry holds prices, shop fields,
 * activity fields, media links and display flags. Both the outer class and ListBean implement
 * Serializable, so an instance and its list can go through Java object serialization, provided
 * every object it reaches is serializable too. Every method is a plain getter or setter, and no
 * count is computed from the list or checked. Keeping the numbers consistent with the list is up
 * to whoever fills the bean.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written with the earlier shape then fail to
 * deserialize with InvalidClassException.
 */
public class HomeActivitisListBean implements Serializable {

    /**
     * curnum and pages are independent ints; nothing checks that curnum lies within 0..pages.
     */
    private int curnum;
    /**
     * onsalecount, downsalecount and approvecount are stored as set; none is derived from list,
     * and each is 0 until its setter runs.
     */
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    private String title;
    private List<ListBean> list;

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public int getApprovecount() {
        return approvecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference passed in, not a copy; serialization then depends on the runtime List
     * class, and a List implementation that is not Serializable makes writeObject throw
     * NotSerializableException.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Must be Serializable because it is written as an element of the outer list; it also lacks a
     * serialVersionUID, so changes to its fields affect compatibility the same way.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String productname;
        /**
         * marketprice, memberprice and activityprice are three independent doubles; no ordering
         * between them is enforced, and each is 0.0 until set.
         */
        private double marketprice;
        private double memberprice;
        private double activityprice;
        private int buycount;
        private String picurl;
        private int shopid;
        /**
         * shopname, shopno, region, sku and activity_sku are typed Object: any value fits, readers
         * must check its type, and a non-serializable value stored in one of them makes
         * serializing the whole bean fail.
         */
        private Object shopname;
        private int shoptype;
        private Object shopno;
        private double shippingfee;
        private Object region;
        private Object sku;
        private Object activity_sku;
        private int activityId;
        private int ActivityProductsId;
        private int ActivityStorage;
        /**
         * coupons is an int, while coupon further down is a String; they are separate fields, and
         * setting one leaves the other unchanged.
         */
        private int coupons;
        private boolean isad;
        private int weizhi;
        private boolean IsImportant;
        private int VIP;
        private int Money;
        /**
         * EndDate is kept as unparsed text, so any date comparison or format check falls to the
         * caller.
         */
        private String EndDate;
        private int State;
        private String biaoqian;
        private String coupon;
        private String video_url;
        private String video_pic;
        private String discount;
        /**
         * minnum is a String, not a number, and minnumpicurl beside it is set independently.
         */
        private String  minnum ;

        private String minnumpicurl;

        public String getMinnum() {
            return minnum;
        }

        public void setMinnum(String minnum) {
            this.minnum = minnum;
        }

        public String getMinnumpicurl() {
            return minnumpicurl;
        }

        public void setMinnumpicurl(String minnumpicurl) {
            this.minnumpicurl = minnumpicurl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public Object getShopname() {
            return shopname;
        }

        public void setShopname(Object shopname) {
            this.shopname = shopname;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public Object getShopno() {
            return shopno;
        }

        public void setShopno(Object shopno) {
            this.shopno = shopno;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public Object getSku() {
            return sku;
        }

        public void setSku(Object sku) {
            this.sku = sku;
        }

        public Object getActivity_sku() {
            return activity_sku;
        }

        public void setActivity_sku(Object activity_sku) {
            this.activity_sku = activity_sku;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getActivityProductsId() {
            return ActivityProductsId;
        }

        /**
         * Setters whose parameter is named i assign the capitalised field directly; no this.
         * prefix is needed because the parameter does not shadow the field.
         */
        public void setActivityProductsId(int i) {
            ActivityProductsId = i;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public void setActivityStorage(int i) {
            ActivityStorage = i;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        /**
         * The is prefix is added to names that already start with is, giving isIsad and
         * isIsImportant; JavaBeans introspection maps these to the properties isad and
         * isImportant.
         */
        public boolean isIsad() {
            return isad;
        }

        public void setIsad(boolean isad) {
            this.isad = isad;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        public boolean isIsImportant() {
            return IsImportant;
        }

        public void setIsImportant(boolean i) {
            IsImportant = i;
        }

        public int getVIP() {
            return VIP;
        }

        public void setVIP(int VIP) {
            this.VIP = VIP;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int i) {
            Money = i;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getState() {
            return State;
        }

        public void setState(int i) {
            State = i;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        /**
         * userlevel, skucount and adordersn are declared after their accessors; Java resolves
         * fields anywhere in the class body, and with no initializers they start at 0 or null like
         * the others.
         */
        private int userlevel;

        public int getSkucount() {
            return skucount;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        private int skucount;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        private String adordersn;
    }
}
