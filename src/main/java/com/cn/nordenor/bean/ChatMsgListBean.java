/*
 * Holds data as plain mutable records. The outer class carries a page count, a list of ListBean
 * rows and one separate DataBean record, and each nested class is a flat set of fields with a
 * getter and setter for each. No method does anything but read or write its own field, so there is
 * no validation, no state shared between instances and no required order of calls. Fields that are
 * never set keep Java defaults: 0 for numbers, false for booleans, and null for strings, lists and
 * Object fields.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ChatMsgListBean {

    /**
     * Set independently of pages and list, and nothing in this class ties this record to any row
     * of the list.
     */
    private DataBean data;
    private int pages;
    /**
     * Null until setList runs, so code iterating getList() needs a null check; a missing list and
     * an empty list are different states here.
     */
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created as new ChatMsgListBean.DataBean() without an outer
     * instance.
     */
    public static class DataBean {
        private boolean isshow;
        private String url;

        private String name;
        private String logo;
        private String title;
        private String addtime;
        private String readstatus;

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(String readstatus) {
            this.readstatus = readstatus;
        }
    }

    /**
     * Row type whose fields mix snake_case, camelCase and capitalised names; the names stand
     * exactly as written, so renaming a field changes the name that reflection reports for it.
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
        /**
         * CreateTime is kept as text while timestamp below is a long; nothing here converts one
         * into the other, so the two can disagree.
         */
        private String CreateTime;
        private int FromUserId;
        private String Msg;
        private int UnReadStatus;

        /**
         * Declared as Object so any value can be stored in these seven fields; readers must check
         * the runtime type before casting, and each stays null until its setter runs.
         */
        private Object prid;
        private int OpId;
        private int ReadStatus;
        private Object ReadTime;
        private Object picurl;
        private Object productname;
        private Object price;
        private Object width;
        private Object height;
        private int unreadcount;
        private int MessageType;
        private boolean IsDel;
        private boolean IsTop;
        private int Fid;
        private int ShopId;
        private String ShopNo;
        private String ShopName;
        private boolean IsApply;
        private long timestamp;

        /**
         * These accessors come before the isservice field they use, which is fine because field
         * declaration order does not matter for access from methods.
         */
        public int getIsservice() {
            return isservice;
        }

        public void setIsservice(int isservice) {
            this.isservice = isservice;
        }

        private int isservice;

        /**
         * Leaves every field at its default value.
         */
        public ListBean() {
        }

        /**
         * Sets only six fields and leaves the rest at defaults. For example, new ListBean("a",
         * "u", "hi", 1, 1700L, 2) gives getMsg() "hi", getMessageType() 2 and getTimestamp() 1700,
         * while getID(), getFromUserId() and getShopId() return 0 and getRoomId() returns null.
         */
        public ListBean(String nickname, String head_url, String msg, int unReadStatus, long ts,
                        int type) {
            this.nickname = nickname;
            this.head_url = head_url;
            // No this. prefix is needed because the parameter msg differs from the field Msg only
            // by case; renaming the parameter to Msg would turn this line into a self-assignment
            // unless this. were added.
            Msg = msg;
            UnReadStatus = unReadStatus;
            this.timestamp = ts;
            MessageType = type;
        }

        /**
         * unreadcount, UnReadStatus and unreadmsgid are three separate fields, and no setter
         * updates any of the others.
         */
        public int getUnreadcount() {
            return unreadcount;
        }

        public void setUnreadcount(int unreadcount) {
            this.unreadcount = unreadcount;
        }

        /**
         * Under JavaBeans naming, this pair exposes a property called apply while the field is
         * IsApply; likewise isDel/setDel give del and isIsTop/setIsTop give isTop. Matching by
         * accessor name therefore gives different keys than matching by field name.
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

        /**
         * The upper-case field name carries into the accessors, so the JavaBeans property here is
         * ID, while getUser_id gives user_id.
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

        /**
         * Same case-only difference as in the constructor: the lower-case parameter lets the bare
         * name Msg refer to the field.
         */
        public void setMsg(String msg) {
            Msg = msg;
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

        public void setMessageType(int messageType) {
            this.MessageType = messageType;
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

        /**
         * Stores the ts argument of the six-argument constructor; no unit or range is checked.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * UnReadStatus is independent of ReadStatus, so setting one leaves the other unchanged.
         */
        public int getUnReadStatus() {
            return UnReadStatus;
        }

        public void setUnReadStatus(int unReadStatus) {
            this.UnReadStatus = unReadStatus;
        }

    }
}
