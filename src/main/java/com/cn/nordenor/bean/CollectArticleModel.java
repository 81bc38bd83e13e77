/*
 * Holds a list of ListBean entries, each describing one article through its ID, createTime,
 * infoShortContent, infoTitle, picUrl, url, shopLogo and shopName strings plus a boolean sel flag.
 * Every type is Serializable and passes values through unchanged, and the list is held by
 * reference.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CollectArticleModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * The accessors are getID and setID, keeping the field's upper case, not getId.
         */
        private String ID;
        /**
         * Kept as text; no date parsing or format check is done here.
         */
        private String createTime;
        private String infoShortContent;
        private String infoTitle;
        private String picUrl;
        /**
         * The only non-text field; it defaults to false and nothing in this class sets it, so each
         * entry starts unselected until setSel is called.
         */
        private boolean sel;
        private String shopLogo;
        private String shopName;
        private String url;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInfoShortContent() {
            return infoShortContent;
        }

        public void setInfoShortContent(String infoShortContent) {
            this.infoShortContent = infoShortContent;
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

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
