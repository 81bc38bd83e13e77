/*
 * Holds one page of goods: paging and count totals at the top, and a list of ListBean items. Each
 * item implements MultiItemEntity and reports a layout type through getItemType, so a multi-type
 * adapter can render it. Items start as type 1, equal to LINEAR, and setItemType switches a single
 * item, for example to GRID, so one list may mix both. The totals are stored as given and never
 * computed from the list.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ThematicGoodsBean {

    /**
     * curnum and pages are not checked against each other, so a current page beyond pages is
     * stored unchanged. Unset values read as 0.
     */
    private int curnum;
    /**
     * onsalecount, downsalecount and approvecount are separate totals, and nothing here requires
     * them to add up to the list's size.
     */
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    /**
     * title is Object, so its runtime type must be checked before casting.
     */
    private Object title;
    /**
     * list is null until set, and getList returns the same list, so edits by a caller change this
     * bean.
     */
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

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * These are the two values getItemType is meant to report. Because the default itemType of 1
     * equals LINEAR, an item takes the linear layout unless set to GRID.
     */
    public static final int LINEAR = 1;//线性
    public static final int GRID = 2;//网格

    /**
     * Each item is a flat record of product, shop and activity values. Only itemType feeds the
     * adapter's layout choice, and nothing here derives one field from another.
     */
    public static class ListBean implements MultiItemEntity {

        private int id;
        private String productname;
        private double marketprice;
        private double memberprice;
        private String coupon;
        /**
         * activityprice sits beside marketprice and memberprice as an unrounded double, and
         * nothing here chooses which price applies.
         */
        private double activityprice;
        private int buycount;
        private String picurl;
        private int shopid;
        /**
         * shopname, shopno, region, sku, activity_sku and adordersn are Object-typed, so callers
         * must check runtime types before casting.
         */
        private Object shopname;
        private int shoptype;
        private Object shopno;
        /**
         * shippingfee is an int while the prices are doubles, so a sum mixing them is computed in
         * double after widening.
         */
        private int shippingfee;
        private Object region;
        private Object sku;
        private Object activity_sku;
        private int activityId;
        private int ActivityProductsId;
        private int ActivityStorage;
        private int coupons;
        /**
         * isad and IsImportant are primitive booleans defaulting to false. Their accessors isIsad
         * and isIsImportant yield the bean properties isad and isImportant.
         */
        private boolean isad;
        private int weizhi;
        private boolean IsImportant;
        private int VIP;
        /**
         * EndDate is a raw string that nothing here parses. Comparing two end dates with compareTo
         * follows characters rather than time unless all share one fixed-width format.
         */
        private String EndDate;
        private double Money;
        /**
         * State, VIP, userlevel and weizhi are ints with no allowed range checked here, and unset
         * ones read as 0.
         */
        private int State;
        private int skucount;
        private int userlevel;
        private Object adordersn;
        private String tag;
        private String VerticalPicurl;

        /**
         * Initialised to 1, equal to LINEAR, so every item reports 1 until setItemType is called.
         */
        private int itemType = 1;

        /**
         * Accepts any int, not only LINEAR or GRID, and getItemType returns the value unchanged.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getVerticalPicurl() {
            return VerticalPicurl;
        }

        public void setVerticalPicurl(String verticalPicurl) {
            VerticalPicurl = verticalPicurl;
        }

        private String biaoqian;

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        @Override
        public int getItemType() {
            return itemType;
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

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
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

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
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

        public void setActivityProductsId(int ActivityProductsId) {
            this.ActivityProductsId = ActivityProductsId;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public void setActivityStorage(int ActivityStorage) {
            this.ActivityStorage = ActivityStorage;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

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

        public void setIsImportant(boolean IsImportant) {
            this.IsImportant = IsImportant;
        }

        public int getVIP() {
            return VIP;
        }

        public void setVIP(int VIP) {
            this.VIP = VIP;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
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

        public void setState(int State) {
            this.State = State;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        public int getSkucount() {
            return skucount;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        public Object getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(Object adordersn) {
            this.adordersn = adordersn;
        }
    }
}
