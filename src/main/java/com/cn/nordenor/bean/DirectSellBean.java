/*
 * Models one paged response from Gson: top-level counters and page data, plus a list of product
 * entries decoded into the nested ListBean type. Gson walks the JSON object, assigns matching
 * fields by reflection and, for list, uses the declared element type to build a ListBean for each
 * array element. Most fields carry no annotation, so their Java names must equal the JSON keys
 * exactly, while a handful of capitalized keys are bound with @SerializedName. Nothing here calls
 * out or holds shared state; callers parse a payload and then read it through the getters.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * With no annotations on these outer fields, Gson's default naming requires the JSON keys to be
 * spelled exactly curnum, onsalecount, rank_points and so on; renaming a Java field silently stops
 * it from being populated.
 */
public class DirectSellBean {

    /**
     * The integer counters default to 0 when their keys are absent or null.
     */
    private int curnum;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    /**
     * Gson reads the generic type from this declaration to decode each element as a ListBean. A
     * missing list key leaves null rather than an empty list, while an empty JSON array gives an
     * empty list, so callers should check for null before iterating.
     */
    private List<ListBean> list;
    /**
     * Typed Object, so Gson stores whatever shape the payload sends here (String, Double, Map or
     * List), or null.
     */
    private Object title;
    /**
     * The underscore is part of the JSON key, which is why the field and its accessors keep it.
     */
    private int rank_points;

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

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    /**
     * Declared static so Gson can create instances without an enclosing DirectSellBean object.
     * Each instance is one element of the list array and follows the same naming rule: unannotated
     * fields must match their keys exactly.
     */
    public static class ListBean {

        private int id;
        private String productname;
        private String picurl;
        private int shopid;
        private String shopname;
        private int shoptype;
        private String shopno;
        private String region;
        /**
         * A double here, so fractional fees such as 12.5 decode normally, unlike the int
         * shippingfee in DirectDescentBean.
         */
        private double shippingfee;
        /**
         * The SKU fields and the other Object-typed fields below hold generic Gson values and need
         * instanceof checks before use.
         */
        private Object sku;
        private Object activity_sku;
        private int activityId;
        /**
         * The capitalized keys ActivityProductsId and ActivityStorage are mapped onto lower-camel
         * Java names; editing the quoted strings changes which keys are read.
         */
        @SerializedName("ActivityProductsId")
        private int activityProductsId;
        @SerializedName("ActivityStorage")
        private int activityStorage;
        private double activityprice;
        private int coupons;
        /**
         * Boolean flag, false when absent or null.
         */
        private boolean isad;
        private int producttype;
        private int weizhi;
        @SerializedName("IsImportant")
        private boolean isImportant;
        private double marketprice;
        private double memberprice;
        /**
         * Bound to the all-caps key VIP; the Java field is named vIP, and its accessors are getVIP
         * and setVIP.
         */
        @SerializedName("VIP")
        private int vIP;
        @SerializedName("Money")
        private double money;
        /**
         * Kept as the raw string from the EndDate key; nothing here parses it, so any date
         * handling is left to the caller.
         */
        @SerializedName("EndDate")
        private String endDate;
        /**
         * Read from the capitalized key State; defaults to 0 when missing.
         */
        @SerializedName("State")
        private int state;
        private int userlevel;
        private int skucount;
        private Object adordersn;
        /**
         * Unlike the String videoUrl and videoPic in DirectDescentBean, these keep their
         * snake_case keys as field names and are typed Object.
         */
        private Object video_url;
        private Object video_pic;
        /**
         * A String flag like those in DirectDescentBean; compare its text, after a null check.
         */
        private String isvirtual;
        private Object isbk;
        /**
         * A String here, whereas DirectDescentBean holds isbargaining as a boolean, so the same
         * key name has different Java types in the two beans.
         */
        private String isbargaining;
        @SerializedName("DiscountPrice")
        private double discountPrice;
        @SerializedName("BargainingPrice")
        private double bargainingPrice;
        private Object productlist;
        private Object tag;
        private int gifwidth;
        private int gifheight;
        @SerializedName("VerticalPicurl")
        private Object verticalPicurl;
        /**
         * An int rather than a boolean, so callers compare it to numbers; the underscore is part
         * of the key.
         */
        private int is_favorite;
        private int productviewlogcount;
        private Object biaoqian;
        private int buycount;
        private Object coupon;

        /**
         * The accessors below just read or replace a single field, with no checks or copies.
         */
        public int getProductviewlogcount() {
            return productviewlogcount;
        }

        public void setProductviewlogcount(int productviewlogcount) {
            this.productviewlogcount = productviewlogcount;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public Object getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(Object biaoqian) {
            this.biaoqian = biaoqian;
        }

        public int getGifwidth() {
            return gifwidth;
        }

        public void setGifwidth(int gifwidth) {
            this.gifwidth = gifwidth;
        }

        public int getGifheight() {
            return gifheight;
        }

        public void setGifheight(int gifheight) {
            this.gifheight = gifheight;
        }

        public Object getVerticalPicurl() {
            return verticalPicurl;
        }

        public void setVerticalPicurl(Object verticalPicurl) {
            this.verticalPicurl = verticalPicurl;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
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

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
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
            return activityProductsId;
        }

        public void setActivityProductsId(int activityProductsId) {
            this.activityProductsId = activityProductsId;
        }

        public int getActivityStorage() {
            return activityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            this.activityStorage = activityStorage;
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

        public int getProducttype() {
            return producttype;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        public boolean isIsImportant() {
            return isImportant;
        }

        public void setIsImportant(boolean isImportant) {
            this.isImportant = isImportant;
        }

        /**
         * Named after the JSON key VIP, although it reads the field vIP.
         */
        public int getVIP() {
            return vIP;
        }

        public void setVIP(int vIP) {
            this.vIP = vIP;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public String getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(String isvirtual) {
            this.isvirtual = isvirtual;
        }

        public Object getIsbk() {
            return isbk;
        }

        public void setIsbk(Object isbk) {
            this.isbk = isbk;
        }

        /**
         * Returns a String, unlike the boolean getter isIsbargaining in DirectDescentBean.
         */
        public String getIsbargaining() {
            return isbargaining;
        }

        public void setIsbargaining(String isbargaining) {
            this.isbargaining = isbargaining;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getBargainingPrice() {
            return bargainingPrice;
        }

        public void setBargainingPrice(double bargainingPrice) {
            this.bargainingPrice = bargainingPrice;
        }

        public Object getProductlist() {
            return productlist;
        }

        public void setProductlist(Object productlist) {
            this.productlist = productlist;
        }
    }
}
