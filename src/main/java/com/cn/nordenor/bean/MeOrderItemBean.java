/*
 * Holds an item's id, imgRes, title and msgCount, set either all at once through the four-argument
 * constructor or one by one through setters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MeOrderItemBean implements Serializable {

    private int id;
    private int imgRes;
    private int msgCount;
    private String title;

    public MeOrderItemBean() {
    }

    /**
     * Argument order is id, imgRes, title, msgCount, which is not the field order. Because id,
     * imgRes and msgCount are all ints, swapping any two of them still compiles.
     */
    public MeOrderItemBean(int id, int imgRes, String title, int msgCount) {
        this.id = id;
        this.imgRes = imgRes;
        this.title = title;
        this.msgCount = msgCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
