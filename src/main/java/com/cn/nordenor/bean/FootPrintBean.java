/*
 * Holds one page of records: an int page count, an untyped data slot and a list of ListBean rows,
 * each a flat record of scalar fields. Nothing is computed. Every accessor reads or writes one
 * field, so the object keeps only what a caller or mapper puts in. Unset fields keep Java
 * defaults: null for references and the list, 0 for int and 0.0 for double, so a missing number
 * reads the same as a real zero.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class FootPrintBean {



    /**
     * Nothing ties the page count to the size of list, so a caller can set 3 pages with an empty
     * or null list. An unset value reads 0.
     */
    private int pages;
    /**
     * Typed Object, so any value or null can be stored. Readers must test its runtime type before
     * casting.
     */
    private Object data;
    /**
     * Null until setList is called. The getter then returns this same list object, so changes made
     * through either reference show up in both.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference as given, with no copy and no null check. Passing null returns the
     * field to its unset state.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an instance needs no enclosing FootPrintBean and can be built or filled on
     * its own. Each field has a plain getter and setter pair with no validation, so any value is
     * kept exactly as given, including negative ids or counts and null or empty strings.
     */
    public static class ListBean {
        /**
         * Time values here and in modifydate and addtime are raw Strings. No parsing or format
         * check happens, so ordering or converting them is left to callers.
         */
        private String viewtime;
        /**
         * The capital R differs from the accessor names. JavaBeans introspection of getRow and
         * setRow reports a property named row, while anything that maps by field name sees Row.
         * Renaming either side can therefore break one of the two mappings.
         */
        private int Row;
        private int id;
        private int columnid;
        private String coltitle;
        /**
         * The product number is a String kept apart from the int id, and nothing here keeps the
         * two consistent.
         */
        private String productnumber;
        private String productname;
        /**
         * Not derived from productname; each is set on its own, so the two can disagree. The same
         * holds for shortcontent and content.
         */
        private String shortproductname;
        /**
         * marketprice, memberprice and activityprice are double, while changebuyneedprice,
         * changebuyprice, changescoreprice and shippingfee are int. Only the first three can hold
         * fractional amounts. For example, 12.5 can reach an int setter only through a cast, which
         * stores 12.
         */
        private double marketprice;
        private double memberprice;
        private String shortcontent;
        private String content;
        private int orders;
        private int weight;
        /**
         * This and the other is-prefixed fields are Strings, not booleans. Nothing restricts their
         * values, so any text or null is accepted, and callers must agree on the values they
         * compare against.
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
        /**
         * reviewcount, hits, collectcount, buycount and starcount are plain ints with setters only
         * and no increment methods. Each update replaces the whole value, and an unset counter
         * reads 0.
         */
        private int reviewcount;
        private int hits;
        private int collectcount;
        private int buycount;
        private int starcount;
        private String isdel;
        private String isvirtual;
        private String ispresent;
        private String ischangebuy;
        private int changebuyneedprice;
        private int changebuyprice;
        private String ischange;
        private int changescore;
        private int changescoreprice;
        private String isalert;
        /**
         * Nothing here compares storage with alertcount or sets isalert. Each of the three changes
         * only through its own setter.
         */
        private int alertcount;
        private int storage;
        /**
         * Field names mix styles: store_place, pdt_desc, spec_desc and sort_all use underscores,
         * and shopId and activityId use camel case. The accessors keep each spelling, as in
         * getStore_place, so any name-based mapping must match these exact forms.
         */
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
        private String modifydate;
        private String addtime;
        private int supplierid;
        /**
         * No range is enforced, so negative or over-100 values are stored as given.
         */
        private int discount;
        private String spec;
        private String pdt_desc;
        private String spec_desc;
        private int shopId;
        private int shopcategoryid;
        private double activityprice;
        private int activityId;
        private String isapprove;
        private int templateid;
        private int shopaddressid;
        private int shippingfee;
        /**
         * dateproduction, video_pic, video_url and sort are typed Object, unlike their neighbours,
         * so they accept any value. Readers must test the runtime type before casting.
         */
        private Object dateproduction;
        private String warrantyperiod;
        private Object video_pic;
        private Object video_url;
        /**
         * Separate from weight; no code links the two. As with Row, introspection of
         * getWeightValue names the property weightValue, while field-based mapping sees
         * WeightValue.
         */
        private int WeightValue;
        private Object sort;
        /**
         * Independent of sort: setting one leaves the other unchanged, and this one reads 0 when
         * unset where sort reads null.
         */
        private int sort_all;

        public String getViewtime() {
            return viewtime;
        }

        public void setViewtime(String viewtime) {
            this.viewtime = viewtime;
        }

        public int getRow() {
            return Row;
        }

        /**
         * Assigns without this. because the parameter row and the field Row differ in case, so the
         * parameter does not shadow the field.
         */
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

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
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

        public Object getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(Object video_pic) {
            this.video_pic = video_pic;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }

        public int getWeightValue() {
            return WeightValue;
        }

        /**
         * Here the parameter has the field's exact name, so this. is required. Without it the
         * parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setWeightValue(int WeightValue) {
            this.WeightValue = WeightValue;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public int getSort_all() {
            return sort_all;
        }

        public void setSort_all(int sort_all) {
            this.sort_all = sort_all;
        }
    }
}
