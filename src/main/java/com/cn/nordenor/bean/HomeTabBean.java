/*
 * Describes one tab by a title, a subtitle and an int index, built either empty or through the
 * three-argument constructor.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class HomeTabBean implements Serializable {

    private int index;
    private String subTitle;
    private String title;

    public HomeTabBean() {
    }

    /**
     * Takes title before subTitle, both Strings, so swapped arguments still compile; index is not
     * range-checked.
     */
    public HomeTabBean(String title, String subTitle, int index) {
        this.title = title;
        this.subTitle = subTitle;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
