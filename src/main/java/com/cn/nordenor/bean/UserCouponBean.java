/*
 * Holds one coupon record as plain fields with getters and setters: ids, user and email, a code,
 * an order serial, flag strings, times, amounts, limits and shop details. Three names also appear
 * with a 1 suffix (CouponId1, isdel1 and type1), and each of these is a separate field with its
 * own accessors. Nothing here derives or checks values.
 */
package com.cn.nordenor.bean;

public class UserCouponBean {

    private int Id;
    private int CouponId;
    private int userid;
    private String email;
    private String code;
    private String ordersn;
    private String updatetime;
    /**
     * isused, isactive, isdistribution and isdel are Strings rather than booleans, so checks must
     * compare their text with equals, and they stay null when a key is absent.
     */
    private String isused;
    private String isactive;
    private String isdistribution;
    private String isdel;
    private String tips;
    /**
     * addtime, type and type1 are typed Object, so the runtime type depends on the JSON and the
     * mapper; check it before casting.
     */
    private Object addtime;
    private Object type;
    /**
     * CouponId1 is independent of CouponId, so setting one never changes the other.
     */
    private int CouponId1;
    private String name;
    /**
     * begintime and endtime are raw text, and this class never parses them or compares them with
     * the clock.
     */
    private String begintime;
    private String endtime;
    private int num;
    private String isdel1;
    /**
     * minusprice and price are doubles held approximately, so round before display or before
     * comparing two amounts for equality.
     */
    private double minusprice;
    private String picurl;
    private double price;
    /**
     * ishomeshow is a real boolean, unlike the string flags above, so an absent key reads as
     * false.
     */
    private boolean ishomeshow;
    /**
     * limitnum and num are plain ints with no bounds checked here, so a negative value would be
     * stored unchanged.
     */
    private int limitnum;
    private int shopid;
    private Object type1;
    private String ShopName;
    /**
     * c_type keeps its underscore in getC_type and setC_type, and lookups by property name must
     * match that spelling.
     */
    private int c_type;
    private String title;
    private String ShopNo;

    public String getShopNo() {
        return ShopNo;
    }

    /**
     * The parameter shopNo differs from the field ShopNo only in case, so the unqualified
     * assignment writes the field; a parameter with the same case as the field would need this to
     * reach it.
     */
    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getCouponId() {
        return CouponId;
    }

    public void setCouponId(int CouponId) {
        this.CouponId = CouponId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getIsused() {
        return isused;
    }

    public void setIsused(String isused) {
        this.isused = isused;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getIsdistribution() {
        return isdistribution;
    }

    public void setIsdistribution(String isdistribution) {
        this.isdistribution = isdistribution;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getAddtime() {
        return addtime;
    }

    public void setAddtime(Object addtime) {
        this.addtime = addtime;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public int getCouponId1() {
        return CouponId1;
    }

    public void setCouponId1(int CouponId1) {
        this.CouponId1 = CouponId1;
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

    public String getIsdel1() {
        return isdel1;
    }

    public void setIsdel1(String isdel1) {
        this.isdel1 = isdel1;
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

    public Object getType1() {
        return type1;
    }

    public void setType1(Object type1) {
        this.type1 = type1;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
