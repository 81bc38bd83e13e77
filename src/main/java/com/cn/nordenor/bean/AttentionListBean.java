/*
 * Holds one user entry read by Gson (head picture URL, user id, nickname, introduction and
 * status), plus a selection flag and three shop fields.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class AttentionListBean {

    @SerializedName("HeadPicurl")
    private String headPicurl;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("Status")
    private int status;
    /**
     * isSel, ShopName, ShopId and ShopNo have no annotation, so Gson matches them by their exact
     * field names. A key absent from the JSON leaves the field false or null.
     */
    private boolean isSel;
    private String ShopName;
    /**
     * Kept as a String, unlike userId, which is an int.
     */
    private String ShopId;
    private String ShopNo;

    public boolean isSel() {
        return isSel;
    }

    /**
     * The getter and setter for isSel drop the field's is-prefix, giving isSel() and setSel().
     */
    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }
    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
