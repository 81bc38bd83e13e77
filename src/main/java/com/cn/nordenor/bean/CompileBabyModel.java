/*
 * Holds a response made of an integer code, a message string and one nested DataBean, whose field
 * names describe a product record: identifiers, names, several double prices, counters, stock
 * figures, descriptive text and a set of flags kept as Strings. The outer class and DataBean are
 * plain mutable holders with paired getters and setters and no logic, validation or derived
 * values. Every value read back is exactly the last one set, or the field's Java default if none
 * was. DataBean is a static nested class, so it can be created and filled on its own before being
 * passed to setData.
 */
package com.cn.nordenor.bean;

/**
 * Declares no constructor, so only the implicit no-argument one exists; a new instance has code 0
 * and a null errmsg and data until the setters run.
 */
public class CompileBabyModel {

    /**
     * Being a primitive int, code reads 0 both when it was never set and when it was set to 0, so
     * callers cannot tell the two apart from this field alone.
     */
    private int code;
    private String errmsg;
    /**
     * Holds a single DataBean, not a list; it stays null until setData is called, so
     * getData().getId() on a fresh model throws a NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so setters called on the returned
     * object change the data held by this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it needs no enclosing CompileBabyModel instance; it overrides no equals,
     * hashCode or toString, so two beans with identical values are unequal under equals and print
     * in the default Object form.
     */
    public static class DataBean {

        /**
         * This and the other int identifier fields default to 0 when unset, which reads the same
         * as an explicit 0 value.
         */
        private int id;
        private int columnid;
        private int activityId;
        private String coltitle;
        private String productnumber;
        private String productname;
        private String shortproductname;
        /**
         * This and the other double fields use binary floating point, so arithmetic on them is
         * inexact, for example 0.1 plus 0.2 gives 0.30000000000000004; round before comparing or
         * showing totals.
         */
        private double marketprice;
        private double memberprice;
        private double activityprice;
        private String shortcontent;
        private String content;
        private int orders;
        private double weight;
        /**
         * This and the other fields whose names begin with is are Strings, not booleans, so they
         * are null when unset and any check on them must compare text content with a null guard
         * rather than test a boolean.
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
        private String isapprove;
        private int reviewcount;
        /**
         * hits, collectcount, buycount and the other int counters are only stored, never
         * incremented here; an int tops out at 2147483647, and a caller adding past that wraps to
         * a negative value.
         */
        private int hits;
        private int templateid;
        private int collectcount;
        private int buycount;
        private int starcount;
        private String isdel;
        private String isvirtual;
        private String ispresent;
        private String ischangebuy;
        private double changebuyneedprice;
        private double changebuyprice;
        private String ischange;
        private int changescore;
        private double changescoreprice;
        private String isalert;
        private int alertcount;
        /**
         * storage and alertcount are independent ints; nothing in this class compares them or
         * keeps either non-negative, so any relation between them must be checked by the caller.
         */
        private int storage;
        private String store_place;
        private int score;
        private String isnew;
        private String isrecommond;
        private String isspecialoffer;
        private String ishot;
        /**
         * Unlike the double price fields, shippingfee is an int and can hold whole values only.
         */
        private int shippingfee;
        /**
         * Stored as given with no lower bound, so 0 or a negative number can be set.
         */
        private int minbuynum;
        private String tags;
        private String isautomemberprice;
        private int prdtypeid;
        /**
         * addtime and modifydate are kept as raw Strings; nothing here parses or checks their
         * format, so sorting them as text matches time order only if the source uses a fixed,
         * sortable layout.
         */
        private String addtime;
        private String modifydate;
        private int supplierid;
        /**
         * A plain double with no range check; it is not applied to any price inside this class.
         */
        private double discount;
        private String spec;
        /**
         * The underscored names carry through to getPdt_desc and getSpec_desc, so the bean
         * property names equal the field names exactly.
         */
        private String pdt_desc;
        private String spec_desc;
        private int shopId;
        private int shopcategoryid;
        private int shopaddressid;




        /**
         * Stored independently of marketprice and memberprice; no method here derives one price
         * from another, so each must be set on its own.
         */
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


        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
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

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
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

        public double getChangebuyneedprice() {
            return changebuyneedprice;
        }

        public void setChangebuyneedprice(double changebuyneedprice) {
            this.changebuyneedprice = changebuyneedprice;
        }

        public double getChangebuyprice() {
            return changebuyprice;
        }

        public void setChangebuyprice(double changebuyprice) {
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

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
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

        /**
         * No setter in this class validates or normalizes its argument, so null Strings and
         * out-of-range numbers pass through unchanged.
         */
        public void setShopcategoryid(int shopcategoryid) {
            this.shopcategoryid = shopcategoryid;
        }

    }
}
