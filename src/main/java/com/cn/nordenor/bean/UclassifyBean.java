/*
 * Holds one classification record as plain fields with getters and setters: an id, a parent id, a
 * path string, two titles, keywords, info, a type, a date, two pictures, an ordering number and
 * two display flags. No method does more than read or write one field.
 */
package com.cn.nordenor.bean;

public class UclassifyBean {

    /**
     * Field names keep their capitals and underscores, and no annotation renames them, so a
     * name-matching JSON mapper such as Gson expects keys spelled exactly the same way, for
     * example ColTitle_en.
     */
    private int ColId;
    private String ColTitle;
    private String ColTitle_en;
    /**
     * ColParentId is an int, so an absent parent reads as 0 rather than null, and the code here
     * cannot tell a missing value from a real 0.
     */
    private int ColParentId;
    private String ColPathStr;
    private String ColKeywords;
    private String ColInfo;
    private String ColColumType;
    /**
     * ColDateTime is kept as raw text, and nothing here parses it or applies a time zone.
     */
    private String ColDateTime;
    private String PictureSmall;
    private String PictureBig;
    private int TopNum;
    private int ClerkId;
    private boolean IsRecomend;
    private String PicFloor;
    private boolean APPIsShow;

    public int getColId() {
        return ColId;
    }

    public void setColId(int ColId) {
        this.ColId = ColId;
    }

    public String getColTitle() {
        return ColTitle;
    }

    public void setColTitle(String ColTitle) {
        this.ColTitle = ColTitle;
    }

    public String getColTitle_en() {
        return ColTitle_en;
    }

    public void setColTitle_en(String ColTitle_en) {
        this.ColTitle_en = ColTitle_en;
    }

    public int getColParentId() {
        return ColParentId;
    }

    public void setColParentId(int ColParentId) {
        this.ColParentId = ColParentId;
    }

    public String getColPathStr() {
        return ColPathStr;
    }

    public void setColPathStr(String ColPathStr) {
        this.ColPathStr = ColPathStr;
    }

    public String getColKeywords() {
        return ColKeywords;
    }

    public void setColKeywords(String ColKeywords) {
        this.ColKeywords = ColKeywords;
    }

    public String getColInfo() {
        return ColInfo;
    }

    public void setColInfo(String ColInfo) {
        this.ColInfo = ColInfo;
    }

    public String getColColumType() {
        return ColColumType;
    }

    public void setColColumType(String ColColumType) {
        this.ColColumType = ColColumType;
    }

    public String getColDateTime() {
        return ColDateTime;
    }

    public void setColDateTime(String ColDateTime) {
        this.ColDateTime = ColDateTime;
    }

    public String getPictureSmall() {
        return PictureSmall;
    }

    public void setPictureSmall(String PictureSmall) {
        this.PictureSmall = PictureSmall;
    }

    public String getPictureBig() {
        return PictureBig;
    }

    public void setPictureBig(String PictureBig) {
        this.PictureBig = PictureBig;
    }

    public int getTopNum() {
        return TopNum;
    }

    public void setTopNum(int TopNum) {
        this.TopNum = TopNum;
    }

    public int getClerkId() {
        return ClerkId;
    }

    public void setClerkId(int ClerkId) {
        this.ClerkId = ClerkId;
    }

    /**
     * The accessor keeps the field's spelling as isIsRecomend, so code that looks it up by name
     * must use that exact form.
     */
    public boolean isIsRecomend() {
        return IsRecomend;
    }

    public void setIsRecomend(boolean IsRecomend) {
        this.IsRecomend = IsRecomend;
    }

    public String getPicFloor() {
        return PicFloor;
    }

    public void setPicFloor(String PicFloor) {
        this.PicFloor = PicFloor;
    }

    public boolean isAPPIsShow() {
        return APPIsShow;
    }

    public void setAPPIsShow(boolean APPIsShow) {
        this.APPIsShow = APPIsShow;
    }
}
