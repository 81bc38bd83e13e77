/*
 * Carries one banner record as ten int and String fields, read and written through plain accessors
 * with no logic. It implements Serializable, so instances can pass through Java object
 * serialization; since every field is an int or a String, no custom handling is needed for that.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a member changes it, and copies serialized before the change then fail to read back.
 */
public class ShopBannerListBean implements Serializable{

    private int ID;
    private String PicBig;
    private String ADUrl;
    private String CreateTime;
    private String Title;
    private int ShopId;
    /**
     * Orders is an int kept as given; nothing in this class sorts banners by it or checks its
     * range.
     */
    private int Orders;
    private String Color;
    private String APPpicurl;
    private String Appurl;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPicBig() {
        return PicBig;
    }

    public void setPicBig(String PicBig) {
        this.PicBig = PicBig;
    }

    public String getADUrl() {
        return ADUrl;
    }

    public void setADUrl(String ADUrl) {
        this.ADUrl = ADUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int ShopId) {
        this.ShopId = ShopId;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public String getAPPpicurl() {
        return APPpicurl;
    }

    public void setAPPpicurl(String APPpicurl) {
        this.APPpicurl = APPpicurl;
    }

    public String getAppurl() {
        return Appurl;
    }

    public void setAppurl(String Appurl) {
        this.Appurl = Appurl;
    }
}
