/*
 * Holds product listing data parsed from JSON as plain fields with getters and setters, and does
 * no work of its own. The outer object carries counts, a title, rank points and a list of ListBean
 * items, and each ListBean describes one product with prices, shop details, activity data and
 * media fields. Gson annotations bind several capitalised JSON keys to fields. ListBean's itemType
 * lets a multi-item adapter from the imported adapter library pick a layout for each row. Nothing
 * is validated, so absent keys leave fields at 0, false or null.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each top-level field changes only through its setter or through reflection, and each getter
 * returns the stored value unchanged; nothing ties the count fields to the size of list.
 */
public class UchooseProductBean {

    private int curnum;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    private String title;
    /**
     * The underscore in rank_points carries into getRank_points and setRank_points, so code that
     * finds properties by name must use that spelling.
     */
    private int rank_points;
    /**
     * list stays null when the source has no list key, while an empty JSON array gives an empty
     * list, so callers iterating it should handle both cases.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    /**
     * ListBean is one product row; because it implements MultiItemEntity, a multi-item adapter
     * calls getItemType on each row and maps the returned int to a layout registered for that int.
     */
    public static class ListBean implements MultiItemEntity {

        private int id;
        private String productname;
        /**
         * Prices are binary doubles, so a value such as 19.9 is held approximately and should be
         * formatted rather than printed raw when shown.
         */
        private double marketprice;
        private double memberprice;
        private String coupon;
        private double activityprice;
        private int buycount;
        private String picurl;
        private int shopid;
        private String shopname;
        private int shoptype;
        private String shopno;
        private double shippingfee;
        private String region;
        /**
         * Fields typed Object take whatever JSON shape arrives: with Gson's default handling an
         * object becomes a map, an array a list, a number a Double and text a String, so callers
         * must check the runtime type before casting.
         */
        private Object sku;
        private Object activity_sku;
        private int activityId;
        /**
         * The annotation binds the capitalised JSON key ActivityProductsId to this camel-case
         * field; without it Gson would look for activityProductsId and leave the field at 0.
         */
        @SerializedName("ActivityProductsId")
        private int activityProductsId;
        @SerializedName("ActivityStorage")
        private int activityStorage;
        private int coupons;
        private boolean isad;
        private int producttype;
        private int weizhi;
        /**
         * Gson reads IsImportant into this boolean, and the accessors are named isIsImportant and
         * setIsImportant after the field name rather than after the key.
         */
        @SerializedName("IsImportant")
        private boolean isImportant;
        /**
         * The key VIP is bound to the field vIP, while the accessors getVIP and setVIP keep the
         * upper-case spelling.
         */
        @SerializedName("VIP")
        private int vIP;
        /**
         * The annotated key matches the field name exactly, so the annotation only has an effect
         * when a Gson field naming policy is set, because SerializedName overrides that policy.
         */
        @SerializedName("Money")
        private double Money;
        @SerializedName("EndDate")
        private String EndDate;
        @SerializedName("State")
        private int State;
        private int userlevel;
        private int skucount;
        private Object adordersn;
        private Object video_url;
        private Object video_pic;
        private int isvirtual;
        private Object isbk;
        /**
         * isbargaining is a String, not a boolean, so comparisons must use its text; Gson's string
         * adapter also stores a JSON number or boolean here as text, so true becomes "true".
         */
        private String isbargaining;
        @SerializedName("DiscountPrice")
        private double DiscountPrice;
        @SerializedName("BargainingPrice")
        private double BargainingPrice;
        /**
         * Each element of productlist is parsed as the nested ProductlistBean of
         * HomeProductsModel, so changes to that class change what this field can hold.
         */
        private List<HomeProductsModel.ListBean.ProductlistBean> productlist;
        /**
         * itemType has no annotation and is the value getItemType returns; when neither the JSON
         * nor setItemType supplies it, the row reports 0.
         */
        private int itemType;
        @SerializedName("VerticalPicurl")
        private String verticalPicurl;
        private String tag;
        private String biaoqian;//标签

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        /**
         * getGifwidth and getGifheight read fields declared further down, which Java allows; both
         * stay 0 unless a setter or a gifwidth or gifheight key fills them.
         */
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

        public void setVerticalPicurl(String verticalPicurl) {
            this.verticalPicurl = verticalPicurl;
        }

        private int gifwidth;
        private int gifheight;
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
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

        /**
         * Boolean accessors here use the isX form on fields whose names already start with is,
         * which gives names like isIsad; lookups by property name must use those exact names.
         */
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

        public int getVIP() {
            return vIP;
        }

        public void setVIP(int VIP) {
            this.vIP = VIP;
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

        public int getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(int isvirtual) {
            this.isvirtual = isvirtual;
        }

        public Object getIsbk() {
            return isbk;
        }

        public void setIsbk(Object isbk) {
            this.isbk = isbk;
        }

        public String getIsbargaining() {
            return isbargaining;
        }

        public void setIsbargaining(String isbargaining) {
            this.isbargaining = isbargaining;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public void setDiscountPrice(double DiscountPrice) {
            this.DiscountPrice = DiscountPrice;
        }

        public double getBargainingPrice() {
            return BargainingPrice;
        }

        public void setBargainingPrice(double BargainingPrice) {
            this.BargainingPrice = BargainingPrice;
        }

        public List<HomeProductsModel.ListBean.ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<HomeProductsModel.ListBean.ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        /**
         * Only this setter and the JSON mapping change itemType; if the value changes after rows
         * are on screen, the adapter shows the new layout only when it rebinds those rows.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Required by MultiItemEntity; returns the stored itemType unchanged, with no fallback for
         * a value that the adapter has no layout for.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
