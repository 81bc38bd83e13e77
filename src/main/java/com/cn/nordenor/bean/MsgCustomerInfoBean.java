/*
 * Holds a display name, a picture string and an integer user id as a mutable Serializable value;
 * each getter returns what its setter last stored, and userid reads 0 until set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MsgCustomerInfoBean implements Serializable {

    private String nickname;
    private String picurl;
    private int userid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
