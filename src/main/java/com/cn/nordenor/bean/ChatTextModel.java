/*
 * Wraps one chat payload: an int socketType plus a ChatBean. The ChatBean carries touserid and
 * fromuserid, message text and type, and attachments (a CouponBean, a Msg block, an OrdersBean and
 * a ProlinkBean) that stay null unless set. ChatNeedBean and OrdersBean sit beside ChatBean under
 * the same outer class, and ChatBean names OrdersBean through that shared scope. Every nested type
 * implements Serializable, so serializing a ChatTextModel writes the whole object graph reached
 * through its fields. No class declares serialVersionUID, so the runtime derives one from each
 * class's shape, and changing fields breaks reading back earlier serialized forms.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ChatTextModel implements Serializable {

    private ChatBean chat;
    /**
     * A bare int with no check against any set of known values; 0 is both the default and a
     * possible explicit value.
     */
    private int socketType;

    /**
     * Leaves chat null and socketType 0 until the setters are called.
     */
    public ChatTextModel() {
    }

    /**
     * Stores the given ChatBean reference directly, so later changes to that ChatBean show through
     * getChat().
     */
    public ChatTextModel(int socketType, ChatBean chat) {
        this.socketType = socketType;
        this.chat = chat;
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public int getSocketType() {
        return socketType;
    }

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    /**
     * Seven constructors each assign their own subset of fields directly, without chaining through
     * this(...), so a change to one does not carry over to the others. Every field a constructor
     * skips keeps its default of null, 0 or false. coupon, height, helpListTitle, msg, orders,
     * picurl, progress, readstatus, sendType, timeStamp and width are set by no constructor and
     * need their setters.
     */
    public static class ChatBean implements Serializable {

        private ChatBean.CouponBean coupon;
        private String fromuserid;
        private int height;
        private String helpListTitle;
        private int img_type;
        /**
         * A bare int, set by every constructor except the no-arg one, with no check limiting it to
         * known kinds.
         */
        private int messagetype;
        private ChatBean.Msg msg;
        /**
         * msgNo is set only by the four-argument constructor, which leaves msgcontent null; every
         * other constructor leaves msgNo null.
         */
        private String msgNo;
        private String msgcontent;
        private String name;
        private OrdersBean orders;
        private String picurl;
        /**
         * No clamp is applied, so any int, negative included, is stored unchanged.
         */
        private int progress;
        private ChatBean.ProlinkBean prolink;
        private int readstatus;
        private boolean sendType;
        /**
         * shichang is filled only by the six-argument constructor and otherwise reads 0.
         */
        private int shichang;
        /**
         * timeStamp is a String, so ordering by it compares text: if it holds digit strings of
         * differing length, "9" sorts after "10". Parse it before sorting by time.
         */
        private String timeStamp;
        private String touserid;
        /**
         * upImg and img_type are set together only by the seven-argument constructor; elsewhere
         * they default to false and 0.
         */
        private boolean upImg;
        private int width;

        /**
         * Leaves every field at its default, so messagetype is 0 here; every other constructor
         * takes messagetype as an argument.
         */
        public ChatBean() {
        }

        /**
         * Sets only the text and type; touserid and fromuserid stay null, so this form carries no
         * addressing.
         */
        public ChatBean(String msgcontent, int messagetype) {
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
        }

        public ChatBean(String touserid, String fromuserid, int messagetype, String msgNo) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.messagetype = messagetype;
            this.msgNo = msgNo;
        }

        /**
         * This constructor and the five-argument prolink form clash on a literal null: new
         * ChatBean(a, b, c, 1, null) fails to compile as ambiguous. Cast the null to String or
         * ChatBean.ProlinkBean.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, String name) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.name = name;
        }

        /**
         * Makes the same assignments as the five-argument name form, plus shichang. It repeats
         * them rather than delegating, so keep both in step when fields change.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, String name, int shichang) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.name = name;
            this.shichang = shichang;
        }

        /**
         * Extends the name form with img_type and upImg, while shichang stays 0 here. shichang and
         * img_type/upImg cannot both come from a single constructor call.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, String name, int img_type, boolean upImg) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.name = name;
            this.img_type = img_type;
            this.upImg = upImg;
        }

        /**
         * Sets prolink instead of name, so name stays null for objects built this way; the
         * ProlinkBean reference is stored, not copied.
         */
        public ChatBean(String touserid, String fromuserid, String msgcontent, int messagetype, ChatBean.ProlinkBean prolink) {
            this.touserid = touserid;
            this.fromuserid = fromuserid;
            this.msgcontent = msgcontent;
            this.messagetype = messagetype;
            this.prolink = prolink;
        }

        public ChatBean.CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(ChatBean.CouponBean coupon) {
            this.coupon = coupon;
        }

        public String getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(String fromuserid) {
            this.fromuserid = fromuserid;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getHelpListTitle() {
            return helpListTitle;
        }

        public void setHelpListTitle(String helpListTitle) {
            this.helpListTitle = helpListTitle;
        }

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(int messagetype) {
            this.messagetype = messagetype;
        }

        public ChatBean.Msg getMsg() {
            return msg;
        }

        public void setMsg(ChatBean.Msg msg) {
            this.msg = msg;
        }

        public String getMsgNo() {
            return msgNo;
        }

        public void setMsgNo(String msgNo) {
            this.msgNo = msgNo;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public OrdersBean getOrders() {
            return orders;
        }

        public void setOrders(OrdersBean orders) {
            this.orders = orders;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public ChatBean.ProlinkBean getProlink() {
            return prolink;
        }

        public void setProlink(ChatBean.ProlinkBean prolink) {
            this.prolink = prolink;
        }

        public int getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(int readstatus) {
            this.readstatus = readstatus;
        }

        public boolean isSendType() {
            return sendType;
        }

        public void setSendType(boolean sendType) {
            this.sendType = sendType;
        }

        public int getShichang() {
            return shichang;
        }

        public void setShichang(int shichang) {
            this.shichang = shichang;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public boolean isUpImg() {
            return upImg;
        }

        public void setUpImg(boolean upImg) {
            this.upImg = upImg;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Holds couponid, an endtime string, an isused flag and two double amounts, orderamount
         * and price. Nothing here compares price with orderamount or parses endtime.
         */
        public static class CouponBean implements Serializable {

            private int couponid;
            private String endtime;
            private boolean isused;
            private double orderamount;
            private double price;

            public int getCouponid() {
                return couponid;
            }

            public void setCouponid(int couponid) {
                this.couponid = couponid;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * The getter is isIsused because the boolean is-prefix sits before the full field
             * name. JavaBeans introspection maps it to a property named isused, and renaming it
             * changes that property name.
             */
            public boolean isIsused() {
                return isused;
            }

            public void setIsused(boolean isused) {
                this.isused = isused;
            }

            public double getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(double orderamount) {
                this.orderamount = orderamount;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * Bundles address, mobile and realname strings with orderid, orderamount, status, picurl,
         * productname, titile, a String total and a VideoListBean2 video. The double orderamount
         * and the text total are separate fields and are never reconciled here.
         */
        public static class Msg implements Serializable {

            private String address;
            private String mobile;
            private double orderamount;
            private int orderid;
            private String picurl;
            private String productname;
            private String realname;
            /**
             * status is an int here but a String in OrdersBean, so the two cannot be compared
             * directly. An OrdersBean value needs a parse first, and comparing two OrdersBean
             * statuses needs equals, not ==.
             */
            private int status;
            private String titile;
            private String total;
            /**
             * Serializing a Msg with a non-null video throws NotSerializableException unless
             * VideoListBean2 is Serializable too; a null video is written as null.
             */
            private VideoListBean2 video;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public double getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(double orderamount) {
                this.orderamount = orderamount;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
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

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitile() {
                return titile;
            }

            public void setTitile(String titile) {
                this.titile = titile;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public VideoListBean2 getVideo() {
                return video;
            }

            public void setVideo(VideoListBean2 video) {
                this.video = video;
            }
        }

        /**
         * Holds prid, productname, picurl and a double price; it reaches a ChatBean through the
         * prolink constructor or setProlink.
         */
        public static class ProlinkBean implements Serializable {

            private String picurl;
            private double price;
            private int prid;
            private String productname;

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getPrid() {
                return prid;
            }

            public void setPrid(int prid) {
                this.prid = prid;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }
    }

    /**
     * Pairs an int needType with a title. No ChatBean or ChatTextModel field references it, so it
     * is created and passed around on its own.
     */
    public static class ChatNeedBean implements Serializable {

        private int needType;
        private String title;

        public ChatNeedBean() {
        }

        public ChatNeedBean(int needType, String title) {
            this.needType = needType;
            this.title = title;
        }

        public int getNeedType() {
            return needType;
        }

        public void setNeedType(int needType) {
            this.needType = needType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds orderid (int), ordernum and ordersn (both strings), a double price, product_attr,
     * product_img, productname, shopName, addtime and a String status. The three order identifiers
     * are set independently, and nothing checks that they agree. ChatBean refers to this type by
     * its simple name because both are nested in ChatTextModel.
     */
    public static class OrdersBean implements Serializable {

        /**
         * Stored as given text, with no date parsing or time zone handling here.
         */
        private String addtime;
        private int orderid;
        private String ordernum;
        private String ordersn;
        /**
         * A double, so totals over several orders accumulate binary rounding error; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;
        private String product_attr;
        private String product_img;
        private String productname;
        private String shopName;
        private String status;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
