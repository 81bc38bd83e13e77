/*
 * Holds eight independent fields, two ints and six strings, with plain accessors and no checks
 * between them.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class EditBean implements Serializable {

    /**
     * birthday is a plain String, and nothing here parses or validates it as a date, so any format
     * passes through unchanged.
     */
    private String birthday;
    private String headPicurl;
    private String introduction;
    private String nickName;
    /**
     * regionId and regionName are set separately, so nothing keeps them consistent with each
     * other. An unset regionId reads 0.
     */
    private int regionId;
    private String regionName;
    /**
     * sex is an int that reads 0 when never set; this class attaches no meaning to any value.
     */
    private int sex;
    private String userName;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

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

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
