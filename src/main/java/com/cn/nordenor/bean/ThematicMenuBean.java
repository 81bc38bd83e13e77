package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Holds one title with two picture address strings, picurl and selectPicurl. All three are null
 * until their setters run, and nothing here picks between the two pictures.
 */
public class ThematicMenuBean implements Serializable {

    private String picurl;
    private String selectPicurl;
    private String title;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getSelectPicurl() {
        return selectPicurl;
    }

    public void setSelectPicurl(String selectPicurl) {
        this.selectPicurl = selectPicurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
