/*
 * Holds one product record decoded from JSON by Gson, with each field bound to its JSON key
 * through @SerializedName. Gson fills the fields by reflection when a payload is parsed, so the
 * setters run only when application code calls them, and the getters return whatever Gson or a
 * setter last stored. Keys missing from the payload, or sent as null, leave primitives at 0 or
 * false and references at null. Flag-like values arrive as String or boolean depending on the
 * field, and several loosely shaped values are typed Object, so readers must check their types
 * before use.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Java supplies the no-argument one that Gson uses to create
 * instances. When an instance is written back with Gson's toJson, each field is emitted under its
 * annotated key, and with Gson's default settings null references are left out of the output
 * entirely.
 */
public class DirectDescentBean {

    /**
     * A missing "id" key and an explicit JSON null both leave this at 0, because Gson skips
     * assigning null to a primitive field; code cannot tell an absent id from a real 0 using this
     * field alone.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("columnid")
    private int columnid;
    @SerializedName("activityId")
    private int activityId;
    @SerializedName("productnumber")
    private String productnumber;
    @SerializedName("productname")
    private String productname;
    @SerializedName("shortproductname")
    private String shortproductname;
    /**
     * The three price fields are doubles, so an integer in the payload such as 99 is read as 99.0.
     * A price the server leaves out stays 0.0 rather than null.
     */
    @SerializedName("marketprice")
    private double marketprice;
    @SerializedName("memberprice")
    private double memberprice;
    @SerializedName("activityprice")
    private double activityprice;
    @SerializedName("shortcontent")
    private String shortcontent;
    @SerializedName("content")
    private String content;
    @SerializedName("orders")
    private int orders;
    @SerializedName("weight")
    private double weight;
    /**
     * Flag fields such as this one are Strings, so they hold exactly the text the server sent and
     * nothing here converts them to booleans; callers must compare the string itself, and a
     * missing key gives null, not false.
     */
    @SerializedName("isonsale")
    private String isonsale;
    @SerializedName("shelfreason")
    private String shelfreason;
    @SerializedName("unit")
    private String unit;
    @SerializedName("brandid")
    private int brandid;
    @SerializedName("brandname")
    private String brandname;
    @SerializedName("picurl")
    private String picurl;
    @SerializedName("seotitle")
    private String seotitle;
    @SerializedName("seokeywords")
    private String seokeywords;
    @SerializedName("seodescription")
    private String seodescription;
    @SerializedName("reviewcount")
    private int reviewcount;
    @SerializedName("hits")
    private int hits;
    @SerializedName("collectcount")
    private int collectcount;
    @SerializedName("buycount")
    private int buycount;
    @SerializedName("starcount")
    private int starcount;
    /**
     * Read as text in the same way as isonsale; a null check is needed before calling equals on
     * it.
     */
    @SerializedName("isdel")
    private String isdel;
    @SerializedName("isvirtual")
    private String isvirtual;
    @SerializedName("ispresent")
    private String ispresent;
    @SerializedName("ischangebuy")
    private String ischangebuy;
    /**
     * Both change-buy amounts default to 0.0 when absent, which is indistinguishable from a sent
     * zero.
     */
    @SerializedName("changebuyneedprice")
    private double changebuyneedprice;
    @SerializedName("changebuyprice")
    private double changebuyprice;
    @SerializedName("ischange")
    private String ischange;
    @SerializedName("changescore")
    private int changescore;
    @SerializedName("changescoreprice")
    private double changescoreprice;
    @SerializedName("isalert")
    private String isalert;
    @SerializedName("alertcount")
    private int alertcount;
    @SerializedName("storage")
    private int storage;
    /**
     * The annotation binds the JSON key store_place to a camel-case Java name, so the Java field
     * can be renamed freely, but editing the quoted key would stop Gson from populating it and
     * change the key written by toJson.
     */
    @SerializedName("store_place")
    private String storePlace;
    @SerializedName("score")
    private int score;
    @SerializedName("isnew")
    private String isnew;
    @SerializedName("isrecommond")
    private String isrecommond;
    @SerializedName("isspecialoffer")
    private String isspecialoffer;
    @SerializedName("ishot")
    private String ishot;
    @SerializedName("minbuynum")
    private int minbuynum;
    @SerializedName("tags")
    private String tags;
    @SerializedName("isautomemberprice")
    private String isautomemberprice;
    @SerializedName("prdtypeid")
    private int prdtypeid;
    @SerializedName("modifydate")
    private String modifydate;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("supplierid")
    private int supplierid;
    @SerializedName("discount")
    private double discount;
    @SerializedName("spec")
    private String spec;
    /**
     * Same key-to-name mapping as storePlace: pdt_desc and, below, spec_desc are the keys Gson
     * reads, not the Java names.
     */
    @SerializedName("pdt_desc")
    private String pdtDesc;
    @SerializedName("spec_desc")
    private String specDesc;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("shopcategoryid")
    private int shopcategoryid;
    /**
     * Typed boolean, so the payload must send true or false; a missing key or null leaves false.
     * The list items in DirectSellBean keep a field named isbargaining as a String instead, so
     * code comparing the two types must convert.
     */
    @SerializedName("ispintuan")
    private boolean ispintuan;
    @SerializedName("isbargaining")
    private boolean isbargaining;
    /**
     * The key starts with a capital letter and Gson matches keys case-sensitively, so a payload
     * sending activeState in lower case would leave this field at 0.
     */
    @SerializedName("ActiveState")
    private int activeState;
    @SerializedName("templateid")
    private int templateid;
    /**
     * Declared int, so a fractional value such as 12.5 under shippingfee makes Gson's int parsing
     * fail and the whole decode throws; the list items in DirectSellBean hold shippingfee as a
     * double.
     */
    @SerializedName("shippingfee")
    private int shippingfee;
    /**
     * Typed Object, so Gson builds generic values here by default: a JSON string becomes a String,
     * a number a Double, an object a Map and an array a List. Callers must test with instanceof
     * before casting.
     */
    @SerializedName("dateproduction")
    private Object dateproduction;
    @SerializedName("warrantyperiod")
    private String warrantyperiod;
    /**
     * Separate from the double weight field: this one is bound to the capitalized key WeightValue
     * and holds only whole numbers.
     */
    @SerializedName("WeightValue")
    private int weightValue;
    @SerializedName("sort")
    private int sort;
    /**
     * Like dateproduction, these two lists are typed Object, so their elements arrive as generic
     * Maps, Lists, Strings or Doubles rather than typed beans.
     */
    @SerializedName("festivalList")
    private Object festivalList;
    @SerializedName("identityList")
    private Object identityList;
    @SerializedName("shopaddressid")
    private int shopaddressid;
    @SerializedName("video_pic")
    private String videoPic;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("isapprove")
    private String isapprove;
    /**
     * The accessors below do no validation, conversion or copying; a setter changes only this
     * object, and the change reaches JSON only if the bean is serialized again.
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



    /**
     * Returns 0 when the payload carried no shopaddressid, the same value as an explicit zero.
     */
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

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(int shippingfee) {
        this.shippingfee = shippingfee;
    }

    /**
     * Returns the generic Gson value described at the field, or null when the key was absent.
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
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getFestivalList() {
        return festivalList;
    }

    public void setFestivalList(Object festivalList) {
        this.festivalList = festivalList;
    }

    public Object getIdentityList() {
        return identityList;
    }

    public void setIdentityList(Object identityList) {
        this.identityList = identityList;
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

    /**
     * This accessor pair sits ahead of its field's declaration; the field is declared after it.
     */
    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    /**
     * Placed after the methods, but a field's position in the class makes no difference to Gson's
     * binding, which relies only on the annotation.
     */
    @SerializedName("coltitle")
    private String coltitle;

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

    public String getStorePlace() {
        return storePlace;
    }

    public void setStorePlace(String storePlace) {
        this.storePlace = storePlace;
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

    public String getPdtDesc() {
        return pdtDesc;
    }

    public void setPdtDesc(String pdtDesc) {
        this.pdtDesc = pdtDesc;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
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

    /**
     * Uses the is-prefix form for a boolean getter, hence the doubled name isIspintuan.
     */
    public boolean isIspintuan() {
        return ispintuan;
    }

    public void setIspintuan(boolean ispintuan) {
        this.ispintuan = ispintuan;
    }

    public boolean isIsbargaining() {
        return isbargaining;
    }

    public void setIsbargaining(boolean isbargaining) {
        this.isbargaining = isbargaining;
    }

    /**
     * Returns the value read from the capitalized ActiveState key, or 0 if it was absent.
     */
    public int getActiveState() {
        return activeState;
    }

    public void setActiveState(int activeState) {
        this.activeState = activeState;
    }
}
