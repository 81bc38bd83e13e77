/*
 * Holds one help column (its id, title and small picture) together with the list of ListBean
 * articles under it. ListBean repeats article fields of ArticleListBean.ListBean but types Tags
 * and NewUrl as String. It also lacks Row, columnName and the push, shop, user and count fields.
 * It does not implement Parcelable, so it cannot be written to a Parcel or passed as a Parcelable
 * extra. Both levels only store values through getters and setters.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ChatHelpBean {

    /**
     * Column id of this group; each ListBean carries its own ColumnId, and nothing here keeps the
     * two equal.
     */
    private int ColId;
    private String ColTitle;
    private String PictureSmall;
    /**
     * Null until set; a caller iterating it must treat null and an empty list differently.
     */
    private List<ListBean> list;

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

    public String getPictureSmall() {
        return PictureSmall;
    }

    public void setPictureSmall(String PictureSmall) {
        this.PictureSmall = PictureSmall;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without a ChatHelpBean. Unlike
     * ArticleListBean.ListBean, it is not Parcelable.
     */
    public static class ListBean {

        private int InfoId;
        private String InfoTitle;
        private int ColumnId;
        private String PicUrl;
        private String InfoShortContent;
        private String InfoContent;
        /**
         * InfoIsDisplay and InfoIsTop are Strings, not booleans, so callers must compare text
         * values; no conversion happens here.
         */
        private String InfoIsDisplay;
        private String InfoIsTop;
        /**
         * InfoOrders and InfoHits are plain ints with no range checks.
         */
        private int InfoOrders;
        private int InfoHits;
        /**
         * Kept as raw text; no date parsing is done here.
         */
        private String InfoDateTime;
        /**
         * Tags and NewUrl are Strings here, whereas ArticleListBean.ListBean types fields of the
         * same names as Object.
         */
        private String Tags;
        private String lan;
        private String NewUrl;

        public int getInfoId() {
            return InfoId;
        }

        public void setInfoId(int InfoId) {
            this.InfoId = InfoId;
        }

        public String getInfoTitle() {
            return InfoTitle;
        }

        public void setInfoTitle(String InfoTitle) {
            this.InfoTitle = InfoTitle;
        }

        public int getColumnId() {
            return ColumnId;
        }

        public void setColumnId(int ColumnId) {
            this.ColumnId = ColumnId;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getInfoShortContent() {
            return InfoShortContent;
        }

        public void setInfoShortContent(String InfoShortContent) {
            this.InfoShortContent = InfoShortContent;
        }

        public String getInfoContent() {
            return InfoContent;
        }

        public void setInfoContent(String InfoContent) {
            this.InfoContent = InfoContent;
        }

        public String getInfoIsDisplay() {
            return InfoIsDisplay;
        }

        public void setInfoIsDisplay(String InfoIsDisplay) {
            this.InfoIsDisplay = InfoIsDisplay;
        }

        public String getInfoIsTop() {
            return InfoIsTop;
        }

        public void setInfoIsTop(String InfoIsTop) {
            this.InfoIsTop = InfoIsTop;
        }

        public int getInfoOrders() {
            return InfoOrders;
        }

        public void setInfoOrders(int InfoOrders) {
            this.InfoOrders = InfoOrders;
        }

        public int getInfoHits() {
            return InfoHits;
        }

        public void setInfoHits(int InfoHits) {
            this.InfoHits = InfoHits;
        }

        public String getInfoDateTime() {
            return InfoDateTime;
        }

        public void setInfoDateTime(String InfoDateTime) {
            this.InfoDateTime = InfoDateTime;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String Tags) {
            this.Tags = Tags;
        }

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public String getNewUrl() {
            return NewUrl;
        }

        public void setNewUrl(String NewUrl) {
            this.NewUrl = NewUrl;
        }
    }
}
