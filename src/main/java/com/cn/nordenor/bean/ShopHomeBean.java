/*
 * Holds the data for one shop home view as three lists: banners, coupons and products. Each list
 * element is a flat record made of private fields with one getter and one setter apiece. No method
 * computes, validates, sorts or copies anything. A value passes through its setter unchanged and
 * comes back unchanged from its getter, and a field that is never set keeps its Java default: null
 * for references, 0 for numbers, false for booleans. The same kind of value is spelled differently
 * across the nested types, for example the shop id appears as ShopId, shopid and shopId. Code that
 * copies between them must therefore use each type's own accessor.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ShopHomeBean {


    /**
     * All three lists are kept by reference, so a caller that changes its list after calling the
     * setter also changes what the getter returns. A list that is never set is null, not empty, so
     * callers must check before iterating or reading its size.
     */
    private List<BannerBean> banner;
    private List<CouponBean> coupon;
    private List<ProductsBean> products;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Each banner is a record whose fields start with capital letters. Its setters use two styles,
     * described at each one. Nothing links ShopId, Orders or ID to the other lists in this object.
     */
    public static class BannerBean {

        private String ADUrl;
        private String CreateTime;
        private String Title;
        private String Appurl;
        private int ShopId;
        /**
         * The banner list stays in whatever order it was set. No method here sorts or filters by
         * Orders, so any ordering by that value must happen where the list is consumed.
         */
        private int Orders;
        private String Color;
        private String APPpicurl;
        private String PicBig;
        private int ID;

        public String getAppurl() {
            return Appurl;
        }

        /**
         * This setter assigns without this. and still reaches the field, because Java is case
         * sensitive and the parameter appurl differs from the field Appurl. If the parameter were
         * renamed to Appurl, the line would assign the parameter to itself and the field would
         * stay null.
         */
        public void setAppurl(String appurl) {
            Appurl = appurl;
        }

        public int getID() {
            return ID;
        }

        /**
         * Same pattern as setAppurl: the parameter id differs in case from the field ID, so the
         * bare assignment writes the field. If the two names matched, the stored ID would stay 0.
         */
        public void setID(int id) {
            ID = id;
        }

        public String getPicBig() {
            return PicBig;
        }

        /**
         * PicBig is assigned the same way, through a lowercase parameter. APPpicurl and PicBig are
         * separate fields, and setting one leaves the other unchanged.
         */
        public void setPicBig(String picBig) {
            PicBig = picBig;
        }

        public String getADUrl() {
            return ADUrl;
        }

        /**
         * From here on the banner setters take a parameter with exactly the field's name, so this.
         * is required. Without it the assignment only touches the parameter.
         */
        public void setADUrl(String ADUrl) {
            this.ADUrl = ADUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public String getAPPpicurl() {
            return APPpicurl;
        }

        public void setAPPpicurl(String APPpicurl) {
            this.APPpicurl = APPpicurl;
        }
    }

    /**
     * Each coupon is a record that mixes numeric, text and flag-like fields. No rule between them
     * is enforced, for example between dates, counts or prices.
     */
    public static class CouponBean {

        private int CouponId;
        private String name;
        /**
         * The start and end times are stored as plain strings and are never parsed or compared. An
         * endtime that sorts before begintime is accepted unchanged, and any date check falls to
         * the caller.
         */
        private String begintime;
        private String endtime;
        /**
         * num, limitnum and count are independent ints. Setting count to 3 with limitnum at 1 is
         * accepted, because nothing ties one to another or keeps them non-negative.
         */
        private int num;
        /**
         * isdel is a String while ishomeshow is a boolean. Readers must compare isdel by content
         * and handle null, whereas ishomeshow simply defaults to false.
         */
        private String isdel;
        private double minusprice;
        private String picurl;
        /**
         * price and minusprice are stored as given with no relation checked. A coupon with price
         * 10.0 and minusprice 50.0 is kept exactly like that.
         */
        private double price;
        private boolean ishomeshow;
        private int limitnum;
        private int shopid;
        private int count;

        public int getCouponId() {
            return CouponId;
        }

        public void setCouponId(int CouponId) {
            this.CouponId = CouponId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public void setMinusprice(double minusprice) {
            this.minusprice = minusprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * The boolean getter uses the is prefix in place of get, so its name doubles the letters:
         * isIshomeshow returns the ishomeshow field.
         */
        public boolean isIshomeshow() {
            return ishomeshow;
        }

        public void setIshomeshow(boolean ishomeshow) {
            this.ishomeshow = ishomeshow;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Each product is a wide flat record. Each getter returns its field directly and each setter
     * overwrites its field directly, so the getters appearing in a different order from the fields
     * has no effect. Fields that sound related are stored apart and never reconciled.
     */
    public static class ProductsBean {

        private int id;
        private int supplierid;
        private String productnumber;
        private String productname;
        private String shortproductname;
        private String ischange;
        private String ischangebuy;
        /**
         * changebuyneedprice and changebuyprice are ints, unlike marketprice, memberprice and
         * activityprice, which are doubles. A value with a fractional part cannot be stored in
         * these two fields, and the conversion that produces their int values happens before the
         * setter is called.
         */
        private int changebuyneedprice;
        private int changebuyprice;
        private double marketprice;
        private double memberprice;
        private String shortcontent;
        private String isdel;
        private String unit;
        /**
         * discount is an int with no range check. Nothing in this class applies it to any price,
         * so a discount of 0 and a discount that was never set look the same.
         */
        private int discount;
        private int hits;
        private int shopaddressid;
        /**
         * dateproduction is typed Object, so it holds whatever value was set, including null.
         * Readers must check its runtime type before casting, otherwise a cast to the wrong type
         * throws ClassCastException.
         */
        private Object dateproduction;
        private int score;
        private String warrantyperiod;
        /**
         * weight and WeightValue are separate fields that differ only in case. setWeight leaves
         * WeightValue untouched and the reverse is also true, so both must be set if both are
         * read.
         */
        private int weight;
        private int WeightValue;
        private int shippingfee;
        private String isalert;
        /**
         * alertcount and storage are independent ints. Neither setter compares them, so any
         * low-stock test must be written by the caller.
         */
        private int alertcount;
        private String isnew;
        private String isonsale;
        private String shelfreason;
        private String isspecialoffer;
        private String ispresent;
        private String video_pic;
        private String video_url;
        private int brandid;
        private String isvirtual;
        private String isapprove;
        /**
         * minbuynum is stored without a lower bound. A value of 0 or below is kept as given, and
         * this is also what an unset field reads.
         */
        private int minbuynum;
        private String modifydate;
        private int columnid;
        private String coltitle;
        private int activityId;
        private int templateid;
        private String addtime;
        private String content;
        private int orders;
        private String seotitle;
        private String seokeywords;
        private String seodescription;
        private int reviewcount;
        private int starcount;
        private int storage;
        private String store_place;
        private int sort;
        private int prdtypeid;
        private String isautomemberprice;
        private String isrecommond;
        private String ishot;
        private int buycount;
        /**
         * shopId is spelled differently from ShopId in the banner and shopid in the coupon. Each
         * type must be read through its own getter name.
         */
        private int shopId;
        /**
         * activityprice is independent of marketprice and memberprice. Setting it changes neither
         * of them, and an unset activityprice reads 0.0.
         */
        private double activityprice;
        private String spec;
        private String pdt_desc;
        private String spec_desc;
        private int shopcategoryid;
        private String picurl;
        private int changescore;
        private int changescoreprice;
        private int collectcount;
        private String brandname;
        private String tags;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public String getIsapprove() {
            return isapprove;
        }

        public void setIsapprove(String isapprove) {
            this.isapprove = isapprove;
        }

        public int getShopaddressid() {
            return shopaddressid;
        }

        public void setShopaddressid(int shopaddressid) {
            this.shopaddressid = shopaddressid;
        }

        public int getTemplateid() {
            return templateid;
        }

        public void setTemplateid(int templateid) {
            this.templateid = templateid;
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

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        /**
         * Returns the Object exactly as stored. No type is imposed here, so the same caller that
         * wrote the value has to know how to read it.
         */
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

        public int getWeightValue() {
            return WeightValue;
        }

        /**
         * The parameter has the field's own name, so this. is what makes the assignment reach the
         * field. The same holds for every other setter in this type.
         */
        public void setWeightValue(int WeightValue) {
            this.WeightValue = WeightValue;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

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

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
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

        public int getChangescore() {
            return changescore;
        }

        public void setChangescore(int changescore) {
            this.changescore = changescore;
        }

        public int getChangescoreprice() {
            return changescoreprice;
        }

        public void setChangescoreprice(int changescoreprice) {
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


        /**
         * Returns the stored minimum unchanged. A caller enforcing it against a quantity should
         * expect 0 from a product where it was never set.
         */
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

        /**
         * addtime and modifydate are plain strings that are never parsed. Comparing them as
         * strings only orders them correctly if every value uses the same fixed-width format.
         */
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

        /**
         * shopcategoryid, prdtypeid, columnid and brandid are independent ints. None of them is
         * checked against the others, and each reads 0 when unset.
         */
        public int getShopcategoryid() {
            return shopcategoryid;
        }

        public void setShopcategoryid(int shopcategoryid) {
            this.shopcategoryid = shopcategoryid;
        }
    }
}
