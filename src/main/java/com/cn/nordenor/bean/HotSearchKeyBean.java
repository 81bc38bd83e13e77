/*
 * Holds one hot-search keyword entry that Gson reads from JSON, exposed through plain field
 * accessors.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 热词搜索
 */
public class HotSearchKeyBean {

    @SerializedName("id")
    private int id;
    @SerializedName("searchname")
    private String searchname;
    @SerializedName("cont")
    private int cont;
    @SerializedName("isshow")
    private int isshow;
    @SerializedName("orders")
    private int orders;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchname() {
        return searchname;
    }

    public void setSearchname(String searchname) {
        this.searchname = searchname;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }
}
