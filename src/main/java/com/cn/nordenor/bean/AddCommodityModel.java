/*
 * Wraps a single product record. The outer object holds an int code, an errmsg string and one
 * DataBean. The DataBean holds the product's names, prices, stock, flags, shipping, activity and
 * text fields such as seokeywords and tags. Every member is a plain field with a getter and a
 * setter, so values pass through unchanged, nothing is validated or derived, and unset fields read
 * as 0, 0.0, false or null.
 */
package com.cn.nordenor.bean;

public class AddCommodityModel {

    /**
     * code and errmsg are independent. Nothing here guarantees data is non-null for any particular
     * code value.
     */
    private int code;
    private DataBean data;
    private String errmsg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The DataBean fields fall into groups by type. Ids and counts are int; prices, weight and
         * discount are double; fields whose names start with is are String, not boolean; and unit
         * and seotitle are Object.
         */
        private int id;
        private int columnid;
        private String productnumber;
        private String productname;
        private String shortproductname;
        /**
         * marketprice, memberprice and the other prices are doubles, so sums can carry binary
         * rounding error. For example, 0.1 plus 0.2 gives 0.30000000000000004 rather than 0.3.
         */
        private double marketprice;
        private double memberprice;
        private String shortcontent;
        /**
         * content and shortcontent are independent strings, and shortcontent is not cut from
         * content anywhere in this class.
         */
        private String content;
        private int orders;
        private double weight;
        /**
         * unit is typed Object, so the stored value keeps whatever runtime type was assigned and
         * needs an instanceof check before any cast.
         */
        private Object unit;
        private int brandid;
        private String brandname;
        private String picurl;
        /**
         * reviewcount, hits, collectcount, buycount and starcount are counters only in name. Their
         * setters accept any int, including negatives, and nothing here increments them.
         */
        private int reviewcount;
        private int hits;
        private int collectcount;
        private int buycount;
        private int starcount;
        /**
         * isdel, isvirtual, ispresent and the other is-prefixed fields are Strings. The accepted
         * values are not defined here, so comparisons must use equals and allow for null.
         */
        private String isdel;
        private String isvirtual;
        private String ispresent;
        private String ischangebuy;
        /**
         * changebuyneedprice and changebuyprice are separate doubles. Neither is derived from the
         * other or from marketprice.
         */
        private double changebuyneedprice;
        private double changebuyprice;
        private String ischange;
        /**
         * changescore is an int while changescoreprice further down is a double, and the two are
         * stored independently.
         */
        private int changescore;
        private String isalert;
        private int alertcount;
        /**
         * storage and alertcount are plain ints. There is no check on their sign or on any
         * relation between them.
         */
        private int storage;
        private String store_place;
        private int score;
        private String isnew;
        private String isrecommond;
        private String isspecialoffer;
        private String ishot;
        private int minbuynum;
        private String isautomemberprice;
        private int prdtypeid;
        /**
         * modifydate and addtime are kept as unparsed strings. Ordering them with compareTo is
         * lexical, so it only matches time order if both use one fixed-width format.
         */
        private String modifydate;
        private String addtime;
        private String isonsale;
        private int supplierid;
        /**
         * discount is stored as given. memberprice is not derived from marketprice and discount
         * anywhere in this class; each is set on its own.
         */
        private double discount;
        private String spec;
        /**
         * spec, pdt_desc and spec_desc are held as opaque strings, with no parsing or
         * cross-checking here.
         */
        private String pdt_desc;
        private String spec_desc;
        private int templateid;
        /**
         * shippingfee is an int, unlike the double prices, so a fee with a fractional part cannot
         * be stored.
         */
        private int shippingfee;
        private int shopaddressid;
        private String isapprove;
        /**
         * activityId and activityprice default to 0 and 0.0. A record whose activity fields were
         * never set therefore looks the same as one explicitly set to zero.
         */
        private int activityId;
        private double activityprice;
        private String shelfreason;
        private int shopId;
        private int shopcategoryid;

        private double changescoreprice;
        private String seokeywords;
        private String seodescription;
        private String tags;
        private String coltitle;
        /**
         * seotitle is typed Object while seokeywords and seodescription are String, so it must be
         * type-checked before it is used as text.
         */
        private Object seotitle;

        public double getChangescoreprice() {
            return changescoreprice;
        }

        public void setChangescoreprice(double changescoreprice) {
            this.changescoreprice = changescoreprice;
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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getColtitle() {
            return coltitle;
        }

        public void setColtitle(String coltitle) {
            this.coltitle = coltitle;
        }

        public Object getSeotitle() {
            return seotitle;
        }

        public void setSeotitle(Object seotitle) {
            this.seotitle = seotitle;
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

        /**
         * Takes a String, unlike the boolean IsApprove in the activity beans, so values cannot
         * move between them without a conversion.
         */
        public void setIsapprove(String isapprove) {
            this.isapprove = isapprove;
        }

        public int getShopaddressid() {
            return shopaddressid;
        }

        public void setShopaddressid(int shopaddressid) {
            this.shopaddressid = shopaddressid;
        }

        /**
         * templateid, shippingfee and shopaddressid are read and written separately, and nothing
         * here picks the fee from the template.
         */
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

        /**
         * Returns the raw String. A null result means isonsale was never assigned, since the class
         * supplies no default string.
         */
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

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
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
         * minbuynum defaults to 0 and has no lower bound enforced, so a zero may simply mean
         * unset.
         */
        public int getMinbuynum() {
            return minbuynum;
        }

        public void setMinbuynum(int minbuynum) {
            this.minbuynum = minbuynum;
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

        /**
         * shopId uses camel case while shopcategoryid and shopaddressid are all lower case.
         * Accessor names follow each field exactly, so renaming a field changes the property name
         * callers see.
         */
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
         * Like every setter here, this stores the value directly, so a zero or negative id is
         * accepted unchanged.
         */
        public void setShopcategoryid(int shopcategoryid) {
            this.shopcategoryid = shopcategoryid;
        }
    }
}
