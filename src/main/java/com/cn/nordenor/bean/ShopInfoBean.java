/*
 * Holds one shop's profile as a mutable JavaBean: ids and names, image strings, counters, ratings,
 * owner details, an embedded live entry and two untyped slots. Each private field has a matching
 * getter and setter that store and return the value with no validation, conversion or derived
 * result, so every getter returns exactly what was last set. The class is Serializable, so an
 * instance can go through Java serialization whole as long as every non-null field value is itself
 * serializable.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes instances serialized earlier fail to deserialize with an
 * InvalidClassException.
 */
public class ShopInfoBean implements Serializable {

    /**
     * Until a setter runs, primitive fields such as this read 0, 0.0 or false and reference fields
     * read null. The getters never substitute defaults.
     */
    private int shopid;
    private String shopno;
    private String shopname;
    private String logo;
    private String baner;
    private int productcount;
    private int salecount;
    private String shopdescription;
    private String shop_url;
    private boolean is_fav_shop;
    private double score;
    private int fans;
    private String nickname;
    private int shopuserid;
    private String head_url;
    /**
     * This is typed as a nested class of LiveListBean, so serializing this bean also serializes
     * the object held here. That object must be serializable at runtime whenever it is non-null.
     */
    private LiveListBean.ListBean live;
    private String web_logo;
    private int ShopType;
    private int userlevel;
    private boolean IsImportant;
    private int VIP;
    private String Mobile;
    private String region;
    private double Money;
    private String CreateDate;
    private String url;
    private double star_intro;
    private double star_buyer;
    private double star_logic;
    /**
     * Declared as Object, like list, so any value can be stored here and callers must cast on
     * read. A non-serializable value in either field makes serialization of the whole bean throw
     * NotSerializableException.
     */
    private Object sharepic;
    private Object list;
    private String State;

    public LiveListBean.ListBean getLive() {
        return live;
    }

    public void setLive(LiveListBean.ListBean live) {
        this.live = live;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBaner() {
        return baner;
    }

    public void setBaner(String baner) {
        this.baner = baner;
    }

    public int getProductcount() {
        return productcount;
    }

    public void setProductcount(int productcount) {
        this.productcount = productcount;
    }

    public String getShopdescription() {
        return shopdescription;
    }

    public void setShopdescription(String shopdescription) {
        this.shopdescription = shopdescription;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getShopno() {
        return shopno;
    }

    public void setShopno(String shopno) {
        this.shopno = shopno;
    }

    public boolean isIs_fav_shop() {
        return is_fav_shop;
    }

    public void setIs_fav_shop(boolean is_fav_shop) {
        this.is_fav_shop = is_fav_shop;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getShopuserid() {
        return shopuserid;
    }

    public void setShopuserid(int shopuserid) {
        this.shopuserid = shopuserid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    /**
     * It is declared among the accessors rather than with the other fields, but placement has no
     * effect. It is an ordinary instance field and is serialized like the rest.
     */
    private int buycount;

    public int getBuycount() {
        return buycount;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public int getShopType() {
        return ShopType;
    }

    /**
     * The bare assignment reaches the field because the parameter shopType differs in case from
     * the field ShopType. A parameter named ShopType would shadow the field and turn this into a
     * self-assignment.
     */
    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public boolean isIsImportant() {
        return IsImportant;
    }

    public void setIsImportant(boolean IsImportant) {
        this.IsImportant = IsImportant;
    }

    public int getVIP() {
        return VIP;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Money, score and the three star ratings are doubles stored with no rounding or range check,
     * so a value such as 4.75 comes back as 4.75.
     */
    public double getMoney() {
        return Money;
    }

    public void setMoney(double Money) {
        this.Money = Money;
    }

    /**
     * CreateDate is kept as a String rather than a date type, so callers do any parsing or
     * formatting.
     */
    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getStar_intro() {
        return star_intro;
    }

    public void setStar_intro(double star_intro) {
        this.star_intro = star_intro;
    }

    public double getStar_buyer() {
        return star_buyer;
    }

    public void setStar_buyer(double star_buyer) {
        this.star_buyer = star_buyer;
    }

    public double getStar_logic() {
        return star_logic;
    }

    public void setStar_logic(double star_logic) {
        this.star_logic = star_logic;
    }

    public Object getSharepic() {
        return sharepic;
    }

    public void setSharepic(Object sharepic) {
        this.sharepic = sharepic;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getWeb_logo() {
        return web_logo;
    }

    public void setWeb_logo(String web_logo) {
        this.web_logo = web_logo;
    }
}
