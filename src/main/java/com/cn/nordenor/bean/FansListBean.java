/*
 * Holds one list entry of four strings and an int status, with plain accessors and no logic.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class FansListBean implements Serializable {

    private String headPicurl;
    private String introduction;
    private String nickName;
    /**
     * Reads 0 when never set, so an unset status looks the same as an explicit 0.
     */
    private int status;
    /**
     * userId is a String, so ids must be compared with equals rather than ==, and numeric ordering
     * needs a parse first.
     */
    private String userId;

    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
