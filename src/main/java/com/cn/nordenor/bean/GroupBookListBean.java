/*
 * Holds one product record for a list screen as a mutable bean: each private field is read and
 * written only through its matching getter and setter, with no validation, conversion or derived
 * values. It implements the recycler adapter library's MultiItemEntity, so an adapter that
 * supports several row types calls getItemType on each item to choose its layout, and the value it
 * gets is whatever setItemType last stored. Numeric fields start at 0, the boolean at false and
 * String fields at null until a setter assigns them, so readers must handle null text and zero
 * prices.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupBookListBean implements MultiItemEntity {
    /**
     * Candidate values for itemType; the class itself never assigns them, so a caller must pass
     * one to setItemType before the adapter reads getItemType, otherwise the item reports 0, which
     * equals neither constant.
     */
    public static final int LINEAR = 1;
    public static final int GRIDE = 2;
    /**
     * Kept as text rather than a number, so it is null when not set and any parsing of it happens
     * outside this class.
     */
    private String coupon;


    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Numeric identifier of the product; as an int it cannot be null, so a missing value shows up
     * as 0 rather than as an absent one.
     */
    private int id;
    private int columnid;
    private String coltitle;
    private String productnumber;
    private String productname;
    private String shortproductname;
    /**
     * Both prices are doubles, so arithmetic on them carries binary floating-point rounding; for
     * example 0.1 + 0.2 gives 0.30000000000000004, which matters when totals are compared or shown
     * without formatting.
     */
    private double marketprice;
    private double memberprice;
    private String shortcontent;
    private String content;
    /**
     * Plain ints with no range check; negative values are stored as given.
     */
    private int orders;
    private int weight;
    /**
     * The is-prefixed fields here and below, except ispintuan, are Strings rather than booleans,
     * so a check on any of them must compare text and must also allow for null when the field was
     * never set.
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

    /**
     * Reads VIP, which is declared further down; Java resolves fields regardless of where they sit
     * in the class body, so moving declarations does not change behaviour.
     */
    public int getVIP() {
        return VIP;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    private int collectcount;
    private int buycount;
    private int starcount;
    private String isdel;
    private String isvirtual;
    private String ispresent;
    private String ischangebuy;
    /**
     * Unlike marketprice and memberprice these price-named fields are ints, so a fractional amount
     * must be converted before it can be stored; casting 9.9 to int gives 9, dropping the
     * fraction.
     */
    private int changebuyneedprice;
    private int changebuyprice;
    private String ischange;
    private int changescore;
    private int changescoreprice;
    private String isalert;
    private int alertcount;
    /**
     * storage and alertcount are independent ints; the class does not compare them or react when
     * storage falls to or below alertcount.
     */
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
     * Dates are held as unparsed Strings, so ordering or comparing them depends on their text
     * format, which this class neither checks nor normalises.
     */
    private String modifydate;
    private String addtime;
    private int supplierid;
    /**
     * discount is an int while DiscountPrice further down is a double; the two are separate fields
     * and setting one does not update the other.
     */
    private int discount;
    private String spec;
    private String pdt_desc;
    private String spec_desc;
    private int shopcategoryid;
    private String dateproduction;
    private String warrantyperiod;
    private int VIP;
    /**
     * BargainingPrice, DiscountPrice, Row and WeightValue are assigned in their setters without
     * this. because the parameter names start lower-case; renaming a parameter to match its field
     * exactly would make the assignment write the parameter to itself and leave the field
     * unchanged.
     */
    private double BargainingPrice;

    public double getBargainingPrice() {
        return BargainingPrice;
    }

    public void setBargainingPrice(double bargainingPrice) {
        BargainingPrice = bargainingPrice;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    /**
     * Declared after its accessors and starts at 0.0, so a zero from getDiscountPrice does not by
     * itself tell an unset price from a real zero.
     */
    private double DiscountPrice;
    /**
     * Row is a stored value, not derived from the item's position in any list; it only changes
     * through setRow.
     */
    private int Row;

    /**
     * Value handed to the multi-type adapter; it defaults to 0 and is not tied to any product
     * field, so it has to be set for each item.
     */
    private int itemType;

    /**
     * Stores the layout type as given, with no check against LINEAR or GRIDE.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getRow() {
        return Row;
    }

    public void setRow(int row) {
        Row = row;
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

    public int getShopcategoryid() {
        return shopcategoryid;
    }

    public void setShopcategoryid(int shopcategoryid) {
        this.shopcategoryid = shopcategoryid;
    }

    /**
     * activityprice and activityId sit alongside memberprice and marketprice without any link; no
     * getter here picks between these prices, so the caller decides which one to use.
     */
    private double activityprice;
    private int activityId;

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

    private String isapprove;

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    private int templateid;

    public int getShopaddressid() {
        return shopaddressid;
    }

    public void setShopaddressid(int shopaddressid) {
        this.shopaddressid = shopaddressid;
    }

    /**
     * shippingfee is an int, unlike the double price fields, so adding it to a price promotes the
     * sum to double.
     */
    public int getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(int shippingfee) {
        this.shippingfee = shippingfee;
    }

    private int shopaddressid;
    private int shippingfee;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    private int shopId;

    public String getDateproduction() {
        return dateproduction;
    }

    public void setDateproduction(String dateproduction) {
        this.dateproduction = dateproduction;
    }

    public String getWarrantyperiod() {
        return warrantyperiod;
    }

    public void setWarrantyperiod(String warrantyperiod) {
        this.warrantyperiod = warrantyperiod;
    }

    /**
     * Required by MultiItemEntity; it returns the stored itemType unchanged, so the row layout
     * follows only what setItemType last set and not any other field.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Both video fields are plain Strings; null means no value was set, and neither is checked for
     * form.
     */
    private String video_pic;
    private String video_url;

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


    /**
     * WeightValue is separate from weight above; the two hold different ints and neither setter
     * touches the other.
     */
    private int WeightValue;

    public int getWeightValue() {
        return WeightValue;
    }

    public void setWeightValue(int weightValue) {
        WeightValue = weightValue;
    }


    /**
     * sort and sort_all are stored ordering keys; this class does not implement Comparable, so
     * they only affect order where a caller compares them.
     */
    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    private int sort_all;

    public int getSort_all() {
        return sort_all;
    }

    public void setSort_all(int sort_all) {
        this.sort_all = sort_all;
    }


    /**
     * Follows the is-prefix getter form for a boolean field whose name already begins with is,
     * giving isIspintuan; it returns false until setIspintuan(true) is called.
     */
    public boolean isIspintuan() {
        return ispintuan;
    }

    public void setIspintuan(boolean ispintuan) {
        this.ispintuan = ispintuan;
    }

    private boolean ispintuan;
}
