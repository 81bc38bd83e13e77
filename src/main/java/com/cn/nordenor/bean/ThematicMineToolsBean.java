package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Pairs an int image resource value with a title and a values string. The three-argument
 * constructor fills everything at once. The empty constructor leaves imgRes 0 and both strings
 * null, so getters return those defaults until the setters run.
 */
public class ThematicMineToolsBean implements Serializable {

    private int imgRes;
    private String title;
    private String values;

    public ThematicMineToolsBean() {
    }

    public ThematicMineToolsBean(int imgRes, String title, String values) {
        this.imgRes = imgRes;
        this.title = title;
        this.values = values;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
