/*
 * Holds one page of home-screen product results. The outer object carries the counters curnum and
 * pages plus a list of ListBean rows, and each ListBean can carry its own list of ProductlistBean
 * entries. ListBean implements MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type
 * adapter reads each row's itemType to pick a layout; this is why the TYPE_ITEM_* constants sit on
 * the outer class. Every accessor reads or writes exactly one field, and only the two toString
 * methods combine fields. Nothing here checks values, so nulls, zeros and negative numbers pass
 * through unchanged.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The outer class holds the page counters and the rows. Both nested classes are static, so a
 * ListBean or ProductlistBean can be created and filled without any HomeProductsModel instance.
 */
public class HomeProductsModel {

    // List layout modes
    public static final int GRIDE = 2;
    /**
     * Nothing in this file reads GRIDE or LINEAR. Code that switches on them relies only on the
     * values 2 and 1 staying different; making them equal would make the two modes impossible to
     * tell apart.
     */
    public static final int LINEAR = 1;
    // Item view types used by the multi-type adapter
    public static final int TYPE_ITEM_NOL = 0;
    /**
     * The item types run from 0 to 5 with no gaps and no repeats. A ListBean whose itemType is
     * never set keeps the int default 0 and so is treated as TYPE_ITEM_NOL. A new type needs a
     * value that is not already taken, otherwise two row kinds would share one layout.
     */
    public static final int TYPE_ITEM_SECKILL = 1;
    public static final int TYPE_ITEM_BARGAIN = 2;
    public static final int TYPE_ITEM_NEWTYPE = 3;
    public static final int TYPE_ITEM_GUESSLIKE = 4;
    public static final int TYPE_ITEM_SECKILL2 = 5;
    /**
     * curnum and pages are stored exactly as given, and both are 0 when never set. Nothing here
     * compares them with each other or with the size of list, so any such check belongs to the
     * caller.
     */
    private int curnum;
    private int pages;
    /**
     * list is null until setList runs. setList keeps the caller's reference and getList returns
     * that same reference, so a change made through either one is seen by the other.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The list is printed through its own toString, which calls ListBean.toString for each
     * element, so a full page gives a long string. A null list prints as the text null.
     */
    @Override
    public String toString() {
        return "HomeProductsModel{" +
                "curnum=" + curnum +
                ", pages=" + pages +
                ", list=" + list +
                '}';
    }

    /**
     * One product row on the home page. getItemType is the MultiItemEntity hook whose value
     * decides the row's layout in a multi-type adapter. Set it to one of the outer TYPE_ITEM_*
     * constants before the row reaches such an adapter, unless the default 0 is wanted.
     */
    public static class ListBean implements MultiItemEntity {
        private int id;
        private String productname;
        /**
         * Prices are doubles, so adding or subtracting them picks up binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004. Round or format the value before showing or
         * comparing it.
         */
        private double marketprice;
        private double memberprice;
        private int buycount;
        private String picurl;
        private int shopid;
        private String shopname;
        private String region;
        private double shippingfee;
        private int shoptype;
        private int coupons;
        private int skucount;
        /**
         * The getter for this flag is isIsad, not isad, so search for isIsad when tracing where it
         * is read.
         */
        private boolean isad;
        private String shopno;
        /**
         * setItemType accepts any int. A value outside 0 to 5 reaches the adapter without any
         * check.
         */
        private int itemType;
        /**
         * activityprice through userlevel have no getters or setters here, so inside this class
         * only toString reads them. Because they are private, they can be filled only by code that
         * writes fields directly, such as a reflection-based JSON mapper.
         */
        private double activityprice;
        /**
         * sku and activity_sku are typed as Object, so they hold whatever runtime type the filler
         * supplies, or null. Check the type with instanceof before casting.
         */
        private Object sku;
        private Object activity_sku;
        private int activityId;
        private int ActivityProductsId;
        private int ActivityStorage;
        private int weizhi;
        private boolean IsImportant;
        private int VIP;
        private int Money;
        /**
         * EndDate is kept as raw text; nothing here parses or checks it.
         */
        private String EndDate;
        private int State;
        private int userlevel;
        /**
         * adordersn is the last field that toString prints. The fields declared below it do not
         * appear in that output.
         */
        private String adordersn;

        private String biaoqian;
        /**
         * isvirtual is an int here but a String in ProductlistBean, so the two values cannot be
         * compared directly.
         */
        private int isvirtual;
        private int hits;
        private String coupon;
        private int isbargaining;
        private double DiscountPrice;
        private double BargainingPrice;
        private int producttype;
        /**
         * productlist is null when not supplied. toString does not print it, so a logged ListBean
         * shows none of its nested products.
         */
        private List<ProductlistBean> productlist;

        /**
         * Both sizes default to 0 when never set. Code that derives a ratio from them must test
         * for 0 first: int division by 0 throws ArithmeticException, and double division gives
         * Infinity or NaN.
         */
        private int gifwidth;
        private int gifheight;

        public List<ProductlistBean> getProductlist() {
            return productlist;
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

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public int getProducttype() {
            return producttype;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        /**
         * Both bargain-related prices return 0.0 when never set, which cannot be told apart from a
         * real price of zero.
         */
        public double getBargainingPrice() {
            return BargainingPrice;
        }

        /**
         * The parameter starts with a lower-case letter and the field with an upper-case one, so
         * this plain assignment reaches the field without needing this.
         */
        public void setBargainingPrice(double bargainingPrice) {
            BargainingPrice = bargainingPrice;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            DiscountPrice = discountPrice;
        }

        public int getIsbargaining() {
            return isbargaining;
        }

        public void setIsbargaining(int isbargaining) {
            this.isbargaining = isbargaining;
        }

        /**
         * coupon (a String) and coupons (an int) are separate fields whose getters differ by one
         * letter, getCoupon and getCoupons.
         */
        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        /**
         * getShopName/setShopName and getShopname/setShopname further down all read or write the
         * same shopname field, so a value set through either pair is seen by the other.
         */
        public String getShopName() {
            return shopname;
        }

        public void setShopName(String shopname) {
            this.shopname = shopname;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(int isvirtual) {
            this.isvirtual = isvirtual;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Returns the stored value unchanged: 0 if neither setItemType nor a mapper has written
         * the field.
         */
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

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public int getSkucount() {
            return skucount;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        public boolean isIsad() {
            return isad;
        }

        public void setIsad(boolean isad) {
            this.isad = isad;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        /**
         * Fields run from id through adordersn, including those without accessors. String fields
         * are wrapped in single quotes, so a null productname prints as 'null', which looks the
         * same as the literal text null.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", productname='" + productname + '\'' +
                    ", marketprice=" + marketprice +
                    ", memberprice=" + memberprice +
                    ", buycount=" + buycount +
                    ", picurl='" + picurl + '\'' +
                    ", shopid=" + shopid +
                    ", shopname='" + shopname + '\'' +
                    ", region='" + region + '\'' +
                    ", shippingfee=" + shippingfee +
                    ", shoptype=" + shoptype +
                    ", coupons=" + coupons +
                    ", skucount=" + skucount +
                    ", isad=" + isad +
                    ", shopno='" + shopno + '\'' +
                    ", itemType=" + itemType +
                    ", activityprice=" + activityprice +
                    ", sku=" + sku +
                    ", activity_sku=" + activity_sku +
                    ", activityId=" + activityId +
                    ", ActivityProductsId=" + ActivityProductsId +
                    ", ActivityStorage=" + ActivityStorage +
                    ", weizhi=" + weizhi +
                    ", IsImportant=" + IsImportant +
                    ", VIP=" + VIP +
                    ", Money=" + Money +
                    ", EndDate='" + EndDate + '\'' +
                    ", State=" + State +
                    ", userlevel=" + userlevel +
                    ", adordersn='" + adordersn + '\'' +
                    '}';
        }

        /**
         * One product inside a ListBean's productlist. It does not implement MultiItemEntity, so
         * it carries no item type. It has no toString, so logging it prints only the default class
         * name and hash.
         */
        public static class ProductlistBean {

            private int id;
            private int columnid;
            private String coltitle;
            private String productnumber;
            private String productname;
            private String shortproductname;
            private double marketprice;
            private double memberprice;
            private String shortcontent;
            private String content;
            private int orders;
            /**
             * weight and WeightValue are two separate ints with separate accessors, getWeight and
             * getWeightValue. Changing one never changes the other.
             */
            private int weight;
            /**
             * Flags such as isonsale, isdel, isvirtual, isnew and ishot are Strings, not booleans.
             * Compare them with equals, because == tests identity and can fail for equal text, and
             * expect null when a flag is absent.
             */
            private String isonsale;
            private String shelfreason;
            private String unit;
            private int brandid;
            private String brandname;
            private String picurl;
            private String seotitle;
            private String seokeywords;
            private String seodescription;
            private int reviewcount;
            private int hits;
            private int collectcount;
            private int buycount;
            private int starcount;
            private String isdel;
            private String isvirtual;
            private String ispresent;
            private String ischangebuy;
            /**
             * These two are ints, while marketprice and memberprice are doubles, so they cannot
             * hold a fractional part.
             */
            private int changebuyneedprice;
            private int changebuyprice;
            private String ischange;
            private double changescore;
            private double changescoreprice;
            private String isalert;
            private int alertcount;
            private int storage;
            private String store_place;
            private int score;
            private String isnew;
            private String isrecommond;
            private String isspecialoffer;
            private String ishot;
            private int minbuynum;
            private String tags;
            private String isautomemberprice;
            private int prdtypeid;
            /**
             * modifydate and addtime are kept as raw text; nothing here parses or checks them.
             */
            private String modifydate;
            private String addtime;
            private int supplierid;
            private int discount;
            private String spec;
            private String pdt_desc;
            private String spec_desc;
            /**
             * This field is spelt shopId, while ListBean spells it shopid, and the accessors
             * differ the same way: getShopId here and getShopid there.
             */
            private int shopId;
            private int shopcategoryid;
            private double activityprice;
            private int activityId;
            private String isapprove;
            private int templateid;
            private int shopaddressid;
            private double shippingfee;
            /**
             * The Object-typed fields here and from ispintuan onward hold whatever runtime type
             * they are filled with, or null. Test them with instanceof before casting.
             */
            private Object dateproduction;
            private String warrantyperiod;
            private String video_pic;
            private String video_url;
            private int WeightValue;
            /**
             * sort, sort_all and orders are three independent ints. Nothing in this class orders
             * anything by them.
             */
            private int sort;
            private int sort_all;
            private Object ispintuan;
            private Object identityList;
            private Object festivalList;
            private Object distributionAmount;
            private Object price_type;
            private Object sale_type;
            private Object sale_unit;
            private Object sale_num;
            /**
             * isbargaining is an int, the same type as ListBean.isbargaining. isvirtual differs:
             * it is an int in ListBean but a String here.
             */
            private int isbargaining;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public String getColtitle() {
                return coltitle;
            }

            public void setColtitle(String coltitle) {
                this.coltitle = coltitle;
            }

            public String getProductnumber() {
                return productnumber;
            }

            public void setProductnumber(String productnumber) {
                this.productnumber = productnumber;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getShortproductname() {
                return shortproductname;
            }

            public void setShortproductname(String shortproductname) {
                this.shortproductname = shortproductname;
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

            public String getShortcontent() {
                return shortcontent;
            }

            public void setShortcontent(String shortcontent) {
                this.shortcontent = shortcontent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getIsonsale() {
                return isonsale;
            }

            public void setIsonsale(String isonsale) {
                this.isonsale = isonsale;
            }

            public String getShelfreason() {
                return shelfreason;
            }

            public void setShelfreason(String shelfreason) {
                this.shelfreason = shelfreason;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getBrandid() {
                return brandid;
            }

            public void setBrandid(int brandid) {
                this.brandid = brandid;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getSeotitle() {
                return seotitle;
            }

            public void setSeotitle(String seotitle) {
                this.seotitle = seotitle;
            }

            public String getSeokeywords() {
                return seokeywords;
            }

            public void setSeokeywords(String seokeywords) {
                this.seokeywords = seokeywords;
            }

            public String getSeodescription() {
                return seodescription;
            }

            public void setSeodescription(String seodescription) {
                this.seodescription = seodescription;
            }

            public int getReviewcount() {
                return reviewcount;
            }

            public void setReviewcount(int reviewcount) {
                this.reviewcount = reviewcount;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public int getCollectcount() {
                return collectcount;
            }

            public void setCollectcount(int collectcount) {
                this.collectcount = collectcount;
            }

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public int getStarcount() {
                return starcount;
            }

            public void setStarcount(int starcount) {
                this.starcount = starcount;
            }

            public String getIsdel() {
                return isdel;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
            }

            public String getIsvirtual() {
                return isvirtual;
            }

            public void setIsvirtual(String isvirtual) {
                this.isvirtual = isvirtual;
            }

            public String getIspresent() {
                return ispresent;
            }

            public void setIspresent(String ispresent) {
                this.ispresent = ispresent;
            }

            public String getIschangebuy() {
                return ischangebuy;
            }

            public void setIschangebuy(String ischangebuy) {
                this.ischangebuy = ischangebuy;
            }

            public int getChangebuyneedprice() {
                return changebuyneedprice;
            }

            public void setChangebuyneedprice(int changebuyneedprice) {
                this.changebuyneedprice = changebuyneedprice;
            }

            public int getChangebuyprice() {
                return changebuyprice;
            }

            public void setChangebuyprice(int changebuyprice) {
                this.changebuyprice = changebuyprice;
            }

            public String getIschange() {
                return ischange;
            }

            public void setIschange(String ischange) {
                this.ischange = ischange;
            }

            public double getChangescore() {
                return changescore;
            }

            public void setChangescore(double changescore) {
                this.changescore = changescore;
            }

            public double getChangescoreprice() {
                return changescoreprice;
            }

            public void setChangescoreprice(double changescoreprice) {
                this.changescoreprice = changescoreprice;
            }

            public String getIsalert() {
                return isalert;
            }

            public void setIsalert(String isalert) {
                this.isalert = isalert;
            }

            public int getAlertcount() {
                return alertcount;
            }

            public void setAlertcount(int alertcount) {
                this.alertcount = alertcount;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public String getStore_place() {
                return store_place;
            }

            public void setStore_place(String store_place) {
                this.store_place = store_place;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public String getIsrecommond() {
                return isrecommond;
            }

            public void setIsrecommond(String isrecommond) {
                this.isrecommond = isrecommond;
            }

            public String getIsspecialoffer() {
                return isspecialoffer;
            }

            public void setIsspecialoffer(String isspecialoffer) {
                this.isspecialoffer = isspecialoffer;
            }

            public String getIshot() {
                return ishot;
            }

            public void setIshot(String ishot) {
                this.ishot = ishot;
            }

            public int getMinbuynum() {
                return minbuynum;
            }

            public void setMinbuynum(int minbuynum) {
                this.minbuynum = minbuynum;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getIsautomemberprice() {
                return isautomemberprice;
            }

            public void setIsautomemberprice(String isautomemberprice) {
                this.isautomemberprice = isautomemberprice;
            }

            public int getPrdtypeid() {
                return prdtypeid;
            }

            public void setPrdtypeid(int prdtypeid) {
                this.prdtypeid = prdtypeid;
            }

            public String getModifydate() {
                return modifydate;
            }

            public void setModifydate(String modifydate) {
                this.modifydate = modifydate;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public int getSupplierid() {
                return supplierid;
            }

            public void setSupplierid(int supplierid) {
                this.supplierid = supplierid;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getPdt_desc() {
                return pdt_desc;
            }

            public void setPdt_desc(String pdt_desc) {
                this.pdt_desc = pdt_desc;
            }

            public String getSpec_desc() {
                return spec_desc;
            }

            public void setSpec_desc(String spec_desc) {
                this.spec_desc = spec_desc;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public int getShopcategoryid() {
                return shopcategoryid;
            }

            public void setShopcategoryid(int shopcategoryid) {
                this.shopcategoryid = shopcategoryid;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getIsapprove() {
                return isapprove;
            }

            public void setIsapprove(String isapprove) {
                this.isapprove = isapprove;
            }

            public int getTemplateid() {
                return templateid;
            }

            public void setTemplateid(int templateid) {
                this.templateid = templateid;
            }

            public int getShopaddressid() {
                return shopaddressid;
            }

            public void setShopaddressid(int shopaddressid) {
                this.shopaddressid = shopaddressid;
            }

            public double getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(double shippingfee) {
                this.shippingfee = shippingfee;
            }

            public Object getDateproduction() {
                return dateproduction;
            }

            public void setDateproduction(Object dateproduction) {
                this.dateproduction = dateproduction;
            }

            public String getWarrantyperiod() {
                return warrantyperiod;
            }

            public void setWarrantyperiod(String warrantyperiod) {
                this.warrantyperiod = warrantyperiod;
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

            public int getWeightValue() {
                return WeightValue;
            }

            /**
             * As with the price setters in ListBean, the parameter's lower-case first letter keeps
             * it apart from the field WeightValue, so no this is needed.
             */
            public void setWeightValue(int weightValue) {
                WeightValue = weightValue;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getSort_all() {
                return sort_all;
            }

            public void setSort_all(int sort_all) {
                this.sort_all = sort_all;
            }

            /**
             * Despite its "is" prefix, ispintuan is an Object and not a boolean, so check it for
             * null and for its type before using it.
             */
            public Object getIspintuan() {
                return ispintuan;
            }

            public void setIspintuan(Object ispintuan) {
                this.ispintuan = ispintuan;
            }

            public Object getIdentityList() {
                return identityList;
            }

            public void setIdentityList(Object identityList) {
                this.identityList = identityList;
            }

            public Object getFestivalList() {
                return festivalList;
            }

            public void setFestivalList(Object festivalList) {
                this.festivalList = festivalList;
            }

            public Object getDistributionAmount() {
                return distributionAmount;
            }

            public void setDistributionAmount(Object distributionAmount) {
                this.distributionAmount = distributionAmount;
            }

            public Object getPrice_type() {
                return price_type;
            }

            public void setPrice_type(Object price_type) {
                this.price_type = price_type;
            }

            public Object getSale_type() {
                return sale_type;
            }

            public void setSale_type(Object sale_type) {
                this.sale_type = sale_type;
            }

            public Object getSale_unit() {
                return sale_unit;
            }

            public void setSale_unit(Object sale_unit) {
                this.sale_unit = sale_unit;
            }

            public Object getSale_num() {
                return sale_num;
            }

            public void setSale_num(Object sale_num) {
                this.sale_num = sale_num;
            }

            public int getIsbargaining() {
                return isbargaining;
            }

            public void setIsbargaining(int isbargaining) {
                this.isbargaining = isbargaining;
            }
        }
    }
}
