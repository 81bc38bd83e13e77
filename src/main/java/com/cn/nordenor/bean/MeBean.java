/*
 * Holds one user profile, with counts, follow state, and linked shop and customer details, filled
 * from JSON by Gson and read back through getters. Fields marked @SerializedName take the
 * capitalised JSON key named in the annotation, so their Java names can be changed freely. The
 * unmarked fields use their own names as JSON keys, which is why several of them are written in
 * capitals. No method computes anything, so every value is whatever was last set or parsed.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class MeBean {

    /**
     * The JSON key NickName maps to nickName, so renaming this field leaves parsing unchanged as
     * long as the annotation stays.
     */
    @SerializedName("NickName")
    private String nickName;
    /**
     * IsBlockUser and IsShieldUser carry no annotation, so under Gson's default naming they match
     * JSON keys with these exact names, and renaming either field would stop it being filled. Both
     * are ints, not booleans, so callers test numeric values.
     */
    private int IsBlockUser;
    private int IsShieldUser;
    /**
     * ShopId, ShopNo and ShopName are read as three separate values, and nothing checks that they
     * describe the same shop.
     */
    private int ShopId;
    private String ShopNo;
    private String ShopName;
    private int Status;
    private int ProductCount;
    @SerializedName("Address")
    private String address;
    private int Collection;
    /**
     * The Customer fields hold a second user's id, name and picture in this same record, separate
     * from userId and nickName.
     */
    private int CustomerUserId;
    private String CustomerNickName;
    private String CustomerHeadPicurl;
    /**
     * Written in lower case with an underscore and no annotation, so the JSON key must be more_url
     * exactly.
     */
    private String more_url;
    @SerializedName("Background")
    private String background;
    @SerializedName("HeadPicurl")
    private String headPicurl;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Information")
    private String information;
    /**
     * sex is an int code, stored as parsed, and reads 0 when the key is absent.
     */
    @SerializedName("Sex")
    private int sex;
    @SerializedName("Fans")
    private int fans;
    /**
     * A boolean, so its getter reads isIsCare. A key missing from the JSON leaves it false.
     */
    @SerializedName("IsCare")
    private boolean isCare;
    @SerializedName("Attentions")
    private int attentions;

    @SerializedName("VideoCount")
    private int videoCount;
    /**
     * likes and allLikes come from separate JSON keys, and allLikes is not computed from likes or
     * anything else here.
     */
    @SerializedName("Likes")
    private int likes;

    @SerializedName("AllLikes")
    private int allLikes;

    public int getIsBlockUser() {
        return IsBlockUser;
    }

    public void setIsBlockUser(int isBlockUser) {
        IsBlockUser = isBlockUser;
    }

    public int getIsShieldUser() {
        return IsShieldUser;
    }

    public void setIsShieldUser(int isShieldUser) {
        IsShieldUser = isShieldUser;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public int getCollection() {
        return Collection;
    }

    public void setCollection(int collection) {
        Collection = collection;
    }

    public String getMore_url() {
        return more_url;
    }

    public void setMore_url(String more_url) {
        this.more_url = more_url;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public int getCustomerUserId() {
        return CustomerUserId;
    }

    public void setCustomerUserId(int customerUserId) {
        CustomerUserId = customerUserId;
    }

    public String getCustomerNickName() {
        return CustomerNickName;
    }

    public void setCustomerNickName(String customerNickName) {
        CustomerNickName = customerNickName;
    }

    public String getCustomerHeadPicurl() {
        return CustomerHeadPicurl;
    }

    public void setCustomerHeadPicurl(String customerHeadPicurl) {
        CustomerHeadPicurl = customerHeadPicurl;
    }


    public int getAllLikes() {
        return allLikes;
    }

    public void setAllLikes(int allLikes) {
        this.allLikes = allLikes;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIsCare() {
        return isCare;
    }

    public void setIsCare(boolean isCare) {
        this.isCare = isCare;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
