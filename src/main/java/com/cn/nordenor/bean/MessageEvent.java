/*
 * Carries one event whose only required value is the type string given to the constructor. Every
 * other field is optional and is set afterwards by setters: flags, a float, counts, two lists,
 * keyWord, imgUrl, message and a View. Unset fields stay at their defaults of false, 0, 0.0 or
 * null, so a receiver should read only the fields the sender filled for that type.
 */
package com.cn.nordenor.bean;

import android.view.View;
import java.util.List;

/**
 * Unlike the other beans here, it does not implement Serializable, and its View field could not be
 * serialized anyway.
 */
public class MessageEvent {

    private boolean aBoolean;
    private float aFloat;
    private int count;
    /**
     * Element types come from ClassLyListDataModel and PiclistBean in the same package; the list
     * references are stored as given, not copied.
     */
    private List<ClassLyListDataModel.DataBean.ListBean> filter_attr;
    private String imgUrl;
    private int itemType;
    private String keyWord;
    private boolean mBoolean;
    private String mString;
    private String message;
    private List<PiclistBean> piclist;
    private int position;
    private String type;
    /**
     * Holds a strong reference to a View, so keeping the event alive also keeps that View
     * reachable.
     */
    private View v;

    public MessageEvent(String type) {
        this.type = type;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    /**
     * The accessors for aFloat drop the field name: getFloat and setFloat.
     */
    public float getFloat() {
        return aFloat;
    }

    public void setFloat(float aFloat) {
        this.aFloat = aFloat;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ClassLyListDataModel.DataBean.ListBean> getFilter_attr() {
        return filter_attr;
    }

    public void setFilter_attr(List<ClassLyListDataModel.DataBean.ListBean> filter_attr) {
        this.filter_attr = filter_attr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public boolean ismBoolean() {
        return mBoolean;
    }

    public void setmBoolean(boolean mBoolean) {
        this.mBoolean = mBoolean;
    }

    /**
     * The getter is getMString while the setter is setmString, so name-based bean tools may not
     * pair them as one property.
     */
    public String getMString() {
        return mString;
    }

    public void setmString(String mString) {
        this.mString = mString;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PiclistBean> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<PiclistBean> piclist) {
        this.piclist = piclist;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public View getV() {
        return v;
    }

    public void setV(View v) {
        this.v = v;
    }
}
