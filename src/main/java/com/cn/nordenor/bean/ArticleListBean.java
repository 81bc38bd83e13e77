/*
 * Holds one page of article records: the outer class carries a page count, an untyped data value
 * and a list of ListBean entries, each with getters and setters. ListBean also implements
 * Parcelable, so a single entry can be put in a Bundle or an Intent. A Parcel stores values by
 * position, not by name, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order. Three Object-typed fields of ListBean are left out of that round trip.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleListBean {

    /**
     * Number of pages reported alongside the list; nothing here checks it against the list size.
     */
    private int pages;
    /**
     * Typed as Object, so any value can be stored, and callers must check its runtime type before
     * casting it.
     */
    private Object data;
    /**
     * Null until set; to a caller, null and an empty list are different states.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An article entry that can travel between Android components. Its only constructor takes a
     * Parcel, so the class has no no-argument constructor; instances come through CREATOR or that
     * constructor.
     */
    public static class ListBean implements Parcelable {

        private int Row;
        private int InfoId;
        private String InfoTitle;
        private int ColumnId;
        private String PicUrl;
        private String InfoShortContent;
        private String InfoContent;
        private String InfoIsDisplay;
        private String InfoIsTop;
        private int InfoOrders;
        private int InfoHits;
        private String InfoDateTime;
        private String columnName;
        /**
         * Tags, NewUrl and PushTime are typed as Object. Neither writeToParcel nor the Parcel
         * constructor handles them, so an entry rebuilt from a Parcel has all three null.
         */
        private Object Tags;
        private String lan;
        private Object NewUrl;
        /**
         * Held as a boolean here, but it crosses a Parcel as a single byte.
         */
        private boolean IsPush;
        private Object PushTime;
        private String ElementContent;
        private String Url;
        private int ShopId;
        private int UserId;
        private int InfoCommentCount;
        private int InfoLikeCount;

        /**
         * Reads fields in exactly the order writeToParcel writes them, skipping Tags, NewUrl and
         * PushTime on both sides. Adding, removing or reordering a read without the matching write
         * shifts every later value; for example, an int would then be read from bytes written for
         * a string.
         */
        protected ListBean(Parcel in) {
            Row = in.readInt();
            InfoId = in.readInt();
            InfoTitle = in.readString();
            ColumnId = in.readInt();
            PicUrl = in.readString();
            InfoShortContent = in.readString();
            InfoContent = in.readString();
            InfoIsDisplay = in.readString();
            InfoIsTop = in.readString();
            InfoOrders = in.readInt();
            InfoHits = in.readInt();
            InfoDateTime = in.readString();
            columnName = in.readString();
            lan = in.readString();
            // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
            IsPush = in.readByte() != 0;
            ElementContent = in.readString();
            Url = in.readString();
            ShopId = in.readInt();
            UserId = in.readInt();
            InfoCommentCount = in.readInt();
            InfoLikeCount = in.readInt();
        }

        /**
         * Android looks up this public static field by name to rebuild entries from a Parcel, so
         * it must keep the name CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new ListBean[size];
            }
        };

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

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

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public Object getTags() {
            return Tags;
        }

        public void setTags(Object Tags) {
            this.Tags = Tags;
        }

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public Object getNewUrl() {
            return NewUrl;
        }

        public void setNewUrl(Object NewUrl) {
            this.NewUrl = NewUrl;
        }

        /**
         * The is-prefix appears twice because the field itself is named IsPush.
         */
        public boolean isIsPush() {
            return IsPush;
        }

        public void setIsPush(boolean IsPush) {
            this.IsPush = IsPush;
        }

        public Object getPushTime() {
            return PushTime;
        }

        public void setPushTime(Object PushTime) {
            this.PushTime = PushTime;
        }

        public String getElementContent() {
            return ElementContent;
        }

        public void setElementContent(String ElementContent) {
            this.ElementContent = ElementContent;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getInfoCommentCount() {
            return InfoCommentCount;
        }

        public void setInfoCommentCount(int InfoCommentCount) {
            this.InfoCommentCount = InfoCommentCount;
        }

        public int getInfoLikeCount() {
            return InfoLikeCount;
        }

        public void setInfoLikeCount(int InfoLikeCount) {
            this.InfoLikeCount = InfoLikeCount;
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them; the flags argument is
         * not consulted. String fields may be null, since writeString records null and readString
         * returns it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Row);
            dest.writeInt(InfoId);
            dest.writeString(InfoTitle);
            dest.writeInt(ColumnId);
            dest.writeString(PicUrl);
            dest.writeString(InfoShortContent);
            dest.writeString(InfoContent);
            dest.writeString(InfoIsDisplay);
            dest.writeString(InfoIsTop);
            dest.writeInt(InfoOrders);
            dest.writeInt(InfoHits);
            dest.writeString(InfoDateTime);
            dest.writeString(columnName);
            dest.writeString(lan);
            // Encodes IsPush as 1 for true and 0 for false, which the constructor turns back with
            // != 0.
            dest.writeByte((byte) (IsPush ? 1 : 0));
            dest.writeString(ElementContent);
            dest.writeString(Url);
            dest.writeInt(ShopId);
            dest.writeInt(UserId);
            dest.writeInt(InfoCommentCount);
            dest.writeInt(InfoLikeCount);
        }
    }
}
