/*
 * One product card for a list that mixes layouts. It carries an id, a name, a picture and an
 * activity price, plus an itemType that the adapter library's multi-type adapters read through
 * MultiItemEntity.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class GuessLikeListBean implements Serializable, MultiItemEntity {

    private double activityprice;
    private int id;
    /**
     * Defaults to 0 unless setItemType is called, so every card gets view type 0 until a caller
     * assigns another. The adapter uses the layout registered for that number.
     */
    private int itemType;
    private String picurl;
    private String productname;

    public double getActivityprice() {
        return activityprice;
    }

    public void setActivityprice(double activityprice) {
        this.activityprice = activityprice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}
