/*
 * Holds one page of results: onsalecount, downsalecount and approvecount counters, curnum, a pages
 * count, an Object-typed title and a list of entries. Each entry carries product, price, shop,
 * activity and media fields. Many of these fields are typed Object, so their runtime type depends
 * on whatever set them. Nothing here computes or checks values, and every getter returns the last
 * stored value or the Java default.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class PointRegistBean {
    /**
     * Compile-time constants are copied into any class that reads them, so changing either value
     * requires recompiling those classes too.
     */
    public static final int TYPE_REGIST=2;//待生效
    public static final int TYPE_UNREGIST=1;//待登记

    /**
     * Typed Object, so getTitle may return null, a String or any other object; check the type
     * before casting.
     */
    private Object title;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    /**
     * curnum and pages are plain ints with no relation enforced here, so curnum can be larger than
     * pages.
     */
    private int curnum;
    private int pages;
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
     * One entry. It holds two pairs of fields whose names differ only in case, id and ID, and
     * ProductId and productid. Each pair has separate accessors, so reading one never returns the
     * other.
     */
    public static class ListBean {

        private int id;
        /**
         * Read and written through getMproductId and setMproductId, not through getProductid,
         * which uses the lowercase productid field below.
         */
        private int ProductId;//点券Id

        public int getMproductId() {
            return ProductId;
        }

        public void setMproductId(int mproductId) {
            this.ProductId = mproductId;
        }
        /**
         * Separate from id above: getID and getId read different fields, so a value stored with
         * setId is not visible through getID.
         */
        private int ID;//临时Id


        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        private int productid;
        /**
         * biaoqian, VerticalPicurl and tag are all typed Object, so whatever was stored comes back
         * unchanged and may be null.
         */
        private Object biaoqian;
        private Object VerticalPicurl;
        private Object tag;

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public Object getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(Object biaoqian) {
            this.biaoqian = biaoqian;
        }

        public Object getVerticalPicurl() {
            return VerticalPicurl;
        }

        public void setVerticalPicurl(Object verticalPicurl) {
            VerticalPicurl = verticalPicurl;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        private String productname;
        /**
         * marketprice, memberprice and activityprice are three independent doubles; no price is
         * derived from another here, so the caller chooses which one to show.
         */
        private double marketprice;
        private double memberprice;
        /**
         * coupon is an Object while coupons further down is an int; they are separate fields with
         * separate accessors.
         */
        private Object coupon;
        private Object sku;
        private int userlevel;
        private double activityprice;
        private int buycount;

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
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

        public Object getCoupon() {
            return coupon;
        }

        public void setCoupon(Object coupon) {
            this.coupon = coupon;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        private String picurl;
        private int shopid;
        private Object shopname;
        private int shoptype;
        private Object shopno;
        /**
         * shippingfee is an int, so it holds only whole values, unlike the double prices and
         * Money.
         */
        private int shippingfee;
        private Object region;
        private Object activity_sku;
        private int activityId;
        private int ActivityProductsId;
        private int ActivityStorage;
        private int coupons;
        /**
         * isad and IsImportant default to false; their getters are named isIsad and isIsImportant,
         * following the boolean is-prefix on the full field name.
         */
        private boolean isad;
        private int weizhi;
        private boolean IsImportant;
        private int VIP;
        /**
         * Money is a double and EndDate a String; this class does no date parsing and never
         * compares EndDate with State.
         */
        private double Money;
        private String EndDate;
        private int State;
        private Object adordersn;
        private Object video_url;
        private Object video_pic;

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

        /**
         * Declared after its accessors, which Java allows because field order has no effect on
         * access; it reads 0 until setSkucount is called.
         */
        private int skucount;


        public Object getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(Object adordersn) {
            this.adordersn = adordersn;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }

        public Object getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(Object video_pic) {
            this.video_pic = video_pic;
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

        public void setActivityProductsId(int activityProductsId) {
            ActivityProductsId = activityProductsId;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            ActivityStorage = activityStorage;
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

    }
}
