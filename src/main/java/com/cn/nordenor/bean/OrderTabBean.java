/*
 * Holds a title string paired with an integer cid, filled through the two-argument constructor or
 * the setters, and usable with Java serialization.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class OrderTabBean implements Serializable {

    private int cid;
    private String title;

    public OrderTabBean() {
    }

    /**
     * Takes title before cid, the reverse of the field order. The types differ, so swapped
     * arguments fail to compile.
     */
    public OrderTabBean(String title, int cid) {
        this.title = title;
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
