/*
 * Carries one product entry as a flat set of ids, prices, stock counts, flags and time strings,
 * with getters and setters only. Values go in through setters and come back unchanged; there is no
 * validation, derived value or cross-field rule. Two pairs of names need care: id and ID are
 * separate int fields with separate accessors, and the IsApprove field is exposed through two
 * accessor pairs.
 */
package com.cn.nordenor.bean;

public class SeckillProductListBean {

    /**
     * id and ID are independent fields: setId(5) leaves getID() at 0, and setID(5) leaves getId()
     * at 0.
     */
    private int id;
    private int ID;
    private int ProductId;
    private int ActivityTypeId;
    private int ActivityId;
    private int ShopId;
    private int columnid;
    private String productname;
    /**
     * Prices are doubles, so an amount such as 0.1 is held as the nearest binary value and sums of
     * many prices can drift in the last digits.
     */
    private double marketprice;
    private double memberprice;
    private String picurl;
    /**
     * storage, buycount, ActivityStorage and ActivityBuyCount are four separate counters; nothing
     * here keeps them in step or stops one from going negative.
     */
    private int storage;
    private String addtime;
    private double activityprice;
    private int buycount;
    /**
     * isonsale and isdel are Strings, not booleans, so any flag meaning has to be read by
     * comparing text outside this class.
     */
    private String isonsale;
    private String isdel;
    private int Orders;
    private boolean IsApprove;
    private String ShopName;
    private String ShopNo;
    private String BeginTime;
    private String EndTime;
    private String adordersn;
    private int ActivityStorage;
    private int ActivityBuyCount;
    /**
     * shippingfee is an int while the prices are doubles, so a fractional fee cannot be held in
     * this field.
     */
    private int shippingfee;
    /**
     * Stored, not computed from the counts or prices; setPercentage(150) or setPercentage(-5) is
     * kept exactly as given.
     */
    private int percentage;

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    /**
     * Assigns without this., which works only because the parameter name differs from the field
     * BeginTime in the case of its first letter; the same holds for the other setters written this
     * way.
     */
    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAdordersn() {
        return adordersn;
    }

    public void setAdordersn(String adordersn) {
        this.adordersn = adordersn;
    }

    /**
     * isApprove and setApprove read and write the same IsApprove field as isIsApprove and
     * setIsApprove further down, so a change through either pair shows through both.
     */
    public boolean isApprove() {
        return IsApprove;
    }

    public void setApprove(boolean approve) {
        IsApprove = approve;
    }

    public int getActivityStorage() {
        return ActivityStorage;
    }

    public void setActivityStorage(int activityStorage) {
        ActivityStorage = activityStorage;
    }

    public int getActivityBuyCount() {
        return ActivityBuyCount;
    }

    public void setActivityBuyCount(int activityBuyCount) {
        ActivityBuyCount = activityBuyCount;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public int getActivityTypeId() {
        return ActivityTypeId;
    }

    public void setActivityTypeId(int ActivityTypeId) {
        this.ActivityTypeId = ActivityTypeId;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int ActivityId) {
        this.ActivityId = ActivityId;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int ShopId) {
        this.ShopId = ShopId;
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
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

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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

    public String getIsonsale() {
        return isonsale;
    }

    public void setIsonsale(String isonsale) {
        this.isonsale = isonsale;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    /**
     * Second accessor pair over IsApprove; introspection reports this pair as property isApprove,
     * while isApprove() above yields property approve.
     */
    public boolean isIsApprove() {
        return IsApprove;
    }

    public void setIsApprove(boolean IsApprove) {
        this.IsApprove = IsApprove;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String ShopNo) {
        this.ShopNo = ShopNo;
    }

    public int getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(int shippingfee) {
        this.shippingfee = shippingfee;
    }
}
