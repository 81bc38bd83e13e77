/*
 * Holds one user entry with a head picture, nickname, a status code and a shield flag, all set and
 * read as given.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VideoBrowseBean implements Serializable {

    /**
     * Spelled headPicur, unlike headPicurl in other beans, so its getter and setter names differ
     * too.
     */
    private String headPicur;
    /**
     * isShieldUser is an int rather than a boolean, and userId is a String although other beans
     * keep user ids as ints.
     */
    private int isShieldUser;
    private String nickName;
    private int status;
    private String userId;

    public String getHeadPicur() {
        return headPicur;
    }

    public void setHeadPicur(String headPicur) {
        this.headPicur = headPicur;
    }

    public int getIsShieldUser() {
        return isShieldUser;
    }

    public void setIsShieldUser(int isShieldUser) {
        this.isShieldUser = isShieldUser;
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
