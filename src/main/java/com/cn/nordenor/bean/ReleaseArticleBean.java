/*
 * Holds seven text fields: ids for a column, an info item, a shop and a user, plus a title,
 * content and a picture URL. Because the ids are strings, comparisons must use equals rather than
 * ==, and a null id is distinct from an empty one.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ReleaseArticleBean implements Serializable {

    private String columnId;
    /**
     * elementContent is a plain String, and no length limit is applied to it here.
     */
    private String elementContent;
    private String infoId;
    private String infoTitle;
    private String picUrl;
    private String shopId;
    private String userId;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getElementContent() {
        return elementContent;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
