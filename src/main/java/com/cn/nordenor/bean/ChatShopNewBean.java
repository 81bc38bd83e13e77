/*
 * Pairs an int id with a picture string; an unset id reads as 0 and an unset picurl as null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ChatShopNewBean implements Serializable {

    private int id;
    private String picurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
