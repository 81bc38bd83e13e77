/*
 * Holds an int imgRes and a String title, filled either through the two-argument constructor or
 * through the no-argument one plus setters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class DialogShareBean implements Serializable {

    /**
     * Reads 0 when the bean is built with the no-argument constructor and the field is never set.
     */
    private int imgRes;
    private String title;

    public DialogShareBean() {
    }

    public DialogShareBean(int imgRes, String title) {
        this.imgRes = imgRes;
        this.title = title;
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
}
