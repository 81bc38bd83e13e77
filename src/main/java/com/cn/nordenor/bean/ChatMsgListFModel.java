/*
 * Wraps three values: an int code, an error message string, and a DataBean that holds a page count
 * and a list of ListBean rows nested one level deeper. Every method only reads or writes its own
 * field, so there is no validation or required call order, and unset fields keep Java defaults.
 * Compared with ChatMsgListBean, the page count and rows sit inside data rather than at the top
 * level, and this ListBean has no isservice field. The two ListBean classes are distinct types, so
 * one cannot be assigned to the other without copying field by field.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ChatMsgListFModel {

    /**
     * No particular codes are given meaning here, and since 0 is the default, an unset code cannot
     * be told apart from an explicit 0.
     */
    private int code;
    private String errmsg;
    /**
     * Null until setData runs, so a caller reaching getData().getList() has to check both levels
     * for null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so new ChatMsgListFModel.DataBean() needs no outer object; the row type
     * inside it is written ChatMsgListFModel.DataBean.ListBean.
     */
    public static class DataBean {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through the result
         * alter this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has the same row fields as ChatMsgListBean.ListBean except isservice, with field
         * declarations split into groups around some accessors.
         */
        public static class ListBean {

            private String user_name;
            private String nickname;
            private String head_url;
            private int user_id;
            private int msgid;
            private int unreadmsgid;
            private int ID;
            private int ToUserID;
            private String RoomId;
            private int FromUserId;
            private String Msg;
            private int UnReadStatus;
            /**
             * Declared as Object so any value can be stored; readers must check the type before
             * casting, and each stays null until set.
             */
            private Object prid;
            private Object picurl;
            private Object productname;
            private Object price;
            private Object width;
            private Object height;
            private int unreadcount;


            /**
             * These accessors sit between field groups; declaration order has no effect on field
             * access from methods.
             */
            public int getUnreadcount() {
                return unreadcount;
            }

            public void setUnreadcount(int unreadcount) {
                this.unreadcount = unreadcount;
            }


            /**
             * CreateTime text and the long timestamp further down are independent, and nothing
             * here keeps them in step.
             */
            private String CreateTime;
            private int OpId;
            private int ReadStatus;
            private Object ReadTime;
            private int MessageType;
            private boolean IsDel;
            private boolean IsTop;
            private int Fid;
            private int ShopId;
            private String ShopNo;
            private String ShopName;
            private boolean IsApply;

            /**
             * JavaBeans naming turns isApply/setApply into a property named apply, isDel/setDel
             * into del and isIsTop/setIsTop into isTop, none of which match their capitalised
             * field names.
             */
            public boolean isApply() {
                return IsApply;
            }

            public void setApply(boolean apply) {
                IsApply = apply;
            }

            public int getFid() {
                return Fid;
            }

            public void setFid(int fid) {
                Fid = fid;
            }

            public boolean isDel() {
                return IsDel;
            }

            public void setDel(boolean del) {
                IsDel = del;
            }

            public boolean isIsTop() {
                return IsTop;
            }

            public void setIsTop(boolean top) {
                IsTop = top;
            }

            public int getShopId() {
                return ShopId;
            }

            public void setShopId(int shopId) {
                ShopId = shopId;
            }

            public String getShopNo() {
                return ShopNo;
            }

            public void setShopNo(String shopNo) {
                ShopNo = shopNo;
            }

            /**
             * Declared after several methods and written by the constructor below; it holds
             * whatever long is passed, with no unit checked.
             */
            private long timestamp;

            public ListBean() {
            }

            /**
             * Fills six fields and leaves the rest at defaults. For example, new ListBean("a",
             * "u", "hi", 1, 1700L, 2) yields getMsg() "hi", getUnReadStatus() 1 and getTimestamp()
             * 1700, while getID() and getShopId() return 0 and getCreateTime() returns null.
             */
            public ListBean(String nickname, String head_url, String msg, int unReadStatus, long ts,
                            int type) {
                this.nickname = nickname;
                this.head_url = head_url;
                // The bare name Msg reaches the field only because the parameter is spelled msg;
                // with a parameter named Msg this line would assign the parameter to itself.
                Msg = msg;
                UnReadStatus = unReadStatus;
                this.timestamp = ts;
                MessageType = type;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHead_url() {
                return head_url;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getMsgid() {
                return msgid;
            }

            public void setMsgid(int msgid) {
                this.msgid = msgid;
            }

            public int getUnreadmsgid() {
                return unreadmsgid;
            }

            public void setUnreadmsgid(int unreadmsgid) {
                this.unreadmsgid = unreadmsgid;
            }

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

            /**
             * Here the parameter shares the field's name Msg, so the this. prefix is what makes
             * the write reach the field; without it the parameter would be assigned to itself and
             * the field left unchanged.
             */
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

            /**
             * Same shadowing as setMsg: the parameter is named MessageType, so this. is required
             * for the field to change.
             */
            public void setMessageType(int MessageType) {
                this.MessageType = MessageType;
            }

            public String getRoomId() {
                return RoomId;
            }

            public void setRoomId(String RoomId) {
                this.RoomId = RoomId;
            }

            public Object getPrid() {
                return prid;
            }

            public void setPrid(Object prid) {
                this.prid = prid;
            }

            public Object getPicurl() {
                return picurl;
            }

            public void setPicurl(Object picurl) {
                this.picurl = picurl;
            }

            public Object getProductname() {
                return productname;
            }

            public void setProductname(Object productname) {
                this.productname = productname;
            }

            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getWidth() {
                return width;
            }

            public void setWidth(Object width) {
                this.width = width;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public int getUnReadStatus() {
                return UnReadStatus;
            }

            /**
             * Same shadowing again: the parameter is named UnReadStatus, so dropping this. would
             * leave the field at its old value.
             */
            public void setUnReadStatus(int UnReadStatus) {
                this.UnReadStatus = UnReadStatus;
            }
        }
    }
}
