/*
 * Holds one page of message history as plain data: a page count next to a list of nested ListBean
 * records. Each record carries sender and receiver ids, message text, read state, an optional
 * product card (id, name, picture, price, size) and two time values. No method does more than read
 * or write one field, so there is no required call order, no validation and no derived state.
 * Whatever a caller sets is exactly what the next get returns.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class HistoryMsgBean {

    /**
     * Stored as given; nothing ties it to list.size(), and it stays 0 until setPages runs.
     */
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's List reference rather than a copy, so later changes to that list show
     * through getList; null is accepted, and getList then returns null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a ListBean can be created without an enclosing HistoryMsgBean; unlike the
     * HomeActivitisListBean types, it does not implement Serializable.
     */
    public static class ListBean {

        private int FromUserId;
        private int ToUserID;
        /**
         * CreateTime is text and timestamp below is a long; the two are set separately, and
         * nothing keeps them in agreement.
         */
        private String CreateTime;
        private String Msg;
        private String Orders;
        private String Coupon;
        private String MsgNo;
        private int shichang;
        private int OpId;
        /**
         * Typed Object, so any value type is accepted and a reader must check its type before use;
         * it is null until set, while ReadStatus defaults to 0.
         */
        private Object ReadTime;
        private int ReadStatus;
        private int ID;
        private int MessageType;
        private String RoomId;
        /**
         * prid, productname, picurl, price, width and height are filled by separate setters; a
         * caller that sets only some leaves the rest at 0, 0.0 or null.
         */
        private int prid;
        private String productname;
        private String picurl;
        private double price;
        private int width;
        private int height;
        private long timestamp;

        public String getOrders() {
            return Orders;
        }

        public void setOrders(String orders) {
            Orders = orders;
        }

        public String getCoupon() {
            return Coupon;
        }

        public void setCoupon(String coupon) {
            Coupon = coupon;
        }

        public String getMsgNo() {
            return MsgNo;
        }

        public void setMsgNo(String msgNo) {
            MsgNo = msgNo;
        }

        public int getShichang() {
            return shichang;
        }

        public void setShichang(int shichang) {
            this.shichang = shichang;
        }

        /**
         * Accessor names follow each field's own spelling (getID and getToUserID beside
         * getFromUserId), so callers must match each spelling exactly.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getToUserID() {
            return ToUserID;
        }

        public void setToUserID(int ToUserID) {
            this.ToUserID = ToUserID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getFromUserId() {
            return FromUserId;
        }

        public void setFromUserId(int FromUserId) {
            this.FromUserId = FromUserId;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(int ReadStatus) {
            this.ReadStatus = ReadStatus;
        }

        public int getOpId() {
            return OpId;
        }

        public void setOpId(int OpId) {
            this.OpId = OpId;
        }

        public Object getReadTime() {
            return ReadTime;
        }

        public void setReadTime(Object ReadTime) {
            this.ReadTime = ReadTime;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int MessageType) {
            this.MessageType = MessageType;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setRoomId(String RoomId) {
            this.RoomId = RoomId;
        }

        public int getPrid() {
            return prid;
        }

        public void setPrid(int prid) {
            this.prid = prid;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
