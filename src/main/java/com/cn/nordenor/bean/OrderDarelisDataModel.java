/*
 * Models an order's nested data as mutable holders; the top level carries an int code, an error
 * message and one DataBean. DataBean pairs buyer_ and seller_ identity strings with several parts:
 * a list of InfoBean order summaries, a list of OrderItemsBean line entries, one
 * Platform_discountBean, two display flags and a few loose values. Each OrderItemsBean in turn
 * holds an AfBean, a Comment and an ItemBean. No method computes, validates or links values across
 * levels, and every getter returns what was last set. Every reference field, lists included, is
 * null until set, so readers walk down one non-null level at a time.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDarelisDataModel implements Serializable {

    /**
     * code is a primitive int that reads 0 when never set, so a caller can't tell an unset code
     * from one explicitly set to 0.
     */
    private int code;
    /**
     * data is the only way into the nested order; getData() returns null until set, so
     * getData().getInfo() would throw NullPointerException in that state.
     */
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * DataBean is a static nested class, so new OrderDarelisDataModel.DataBean() works without an
     * outer instance. Serializing the outer object also writes this one, and Java serialization
     * throws NotSerializableException if any type reachable from here lacks Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * The buyer_ and seller_ fields mirror each other by suffix (headurl, nickname, shopid,
         * shopname, shopno, userid), and the seller_ side adds seller_tel. All of them are
         * strings, so ids compare with equals.
         */
        private String buyer_headurl;
        private String buyer_nickname;
        private String buyer_shopid;
        private String buyer_shopname;
        private String buyer_shopno;
        private String buyer_userid;
        /**
         * changeamount is a standalone double, and nothing here adds it into or subtracts it from
         * the InfoBean amounts.
         */
        private double changeamount;
        /**
         * enddate is stored as unparsed text, so ordering or comparing dates needs the caller to
         * parse it first.
         */
        private String enddate;
        /**
         * info holds InfoBean order summaries as a list. Reading the first with getInfo().get(0)
         * throws IndexOutOfBoundsException on an empty list and NullPointerException when info was
         * never set.
         */
        private List<DataBean.InfoBean> info;
        /**
         * isshowcomment and isshowzhuijia are primitive booleans, false until set. Under the
         * JavaBeans convention for boolean properties, their getters are named isIsshowcomment and
         * isIsshowzhuijia.
         */
        private boolean isshowcomment;
        private boolean isshowzhuijia;
        /**
         * order_items is kept by reference, so the list passed to setOrder_items is the very list
         * later returned by getOrder_items, and edits through either show in both.
         */
        private List<DataBean.OrderItemsBean> order_items;
        /**
         * platform_discount is a single object rather than a list, and it is null until set.
         */
        private DataBean.Platform_discountBean platform_discount;
        private String seller_headurl;
        private String seller_nickname;
        private String seller_shopid;
        private String seller_shopname;
        private String seller_shopno;
        private String seller_tel;
        private String seller_userid;
        /**
         * systemmsg is free text with no link to errmsg on the outer object; each is set
         * separately.
         */
        private String systemmsg;

        public String getBuyer_headurl() {
            return buyer_headurl;
        }

        public void setBuyer_headurl(String buyer_headurl) {
            this.buyer_headurl = buyer_headurl;
        }

        public String getBuyer_nickname() {
            return buyer_nickname;
        }

        public void setBuyer_nickname(String buyer_nickname) {
            this.buyer_nickname = buyer_nickname;
        }

        public String getBuyer_shopid() {
            return buyer_shopid;
        }

        public void setBuyer_shopid(String buyer_shopid) {
            this.buyer_shopid = buyer_shopid;
        }

        public String getBuyer_shopname() {
            return buyer_shopname;
        }

        public void setBuyer_shopname(String buyer_shopname) {
            this.buyer_shopname = buyer_shopname;
        }

        public String getBuyer_shopno() {
            return buyer_shopno;
        }

        public void setBuyer_shopno(String buyer_shopno) {
            this.buyer_shopno = buyer_shopno;
        }

        public String getBuyer_userid() {
            return buyer_userid;
        }

        public void setBuyer_userid(String buyer_userid) {
            this.buyer_userid = buyer_userid;
        }

        public double getChangeamount() {
            return changeamount;
        }

        public void setChangeamount(double changeamount) {
            this.changeamount = changeamount;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public List<DataBean.InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<DataBean.InfoBean> info) {
            this.info = info;
        }

        public boolean isIsshowcomment() {
            return isshowcomment;
        }

        public void setIsshowcomment(boolean isshowcomment) {
            this.isshowcomment = isshowcomment;
        }

        public boolean isIsshowzhuijia() {
            return isshowzhuijia;
        }

        public void setIsshowzhuijia(boolean isshowzhuijia) {
            this.isshowzhuijia = isshowzhuijia;
        }

        public List<DataBean.OrderItemsBean> getOrder_items() {
            return order_items;
        }

        public void setOrder_items(List<DataBean.OrderItemsBean> order_items) {
            this.order_items = order_items;
        }

        public DataBean.Platform_discountBean getPlatform_discount() {
            return platform_discount;
        }

        public void setPlatform_discount(DataBean.Platform_discountBean platform_discount) {
            this.platform_discount = platform_discount;
        }

        public String getSeller_headurl() {
            return seller_headurl;
        }

        public void setSeller_headurl(String seller_headurl) {
            this.seller_headurl = seller_headurl;
        }

        public String getSeller_nickname() {
            return seller_nickname;
        }

        public void setSeller_nickname(String seller_nickname) {
            this.seller_nickname = seller_nickname;
        }

        public String getSeller_shopid() {
            return seller_shopid;
        }

        public void setSeller_shopid(String seller_shopid) {
            this.seller_shopid = seller_shopid;
        }

        public String getSeller_shopname() {
            return seller_shopname;
        }

        public void setSeller_shopname(String seller_shopname) {
            this.seller_shopname = seller_shopname;
        }

        public String getSeller_shopno() {
            return seller_shopno;
        }

        public void setSeller_shopno(String seller_shopno) {
            this.seller_shopno = seller_shopno;
        }

        public String getSeller_tel() {
            return seller_tel;
        }

        public void setSeller_tel(String seller_tel) {
            this.seller_tel = seller_tel;
        }

        public String getSeller_userid() {
            return seller_userid;
        }

        public void setSeller_userid(String seller_userid) {
            this.seller_userid = seller_userid;
        }

        public String getSystemmsg() {
            return systemmsg;
        }

        public void setSystemmsg(String systemmsg) {
            this.systemmsg = systemmsg;
        }

        /**
         * InfoBean collects order-level values: addresses, consignee and mobile, amounts and fees,
         * status fields, payment and shipping details, and the shop's id, name and phone. Amounts
         * and fees are doubles and the score change is an int. Every time value is kept as text.
         */
        public static class InfoBean implements Serializable {

            /**
             * address1 and address2 are separate strings, and nothing joins them, so a full
             * address is built by the caller.
             */
            private String address1;
            private String address2;
            private String addtime;
            /**
             * card_fee, coupon_price, goods_amount, shipping_fee and order_amount are independent
             * doubles. Setting goods_amount to 100.0 and shipping_fee to 10.0 leaves order_amount
             * at 0.0 until it is set itself.
             */
            private double card_fee;
            private String card_id;
            private String card_message;
            /**
             * changescore is an int and accepts negative values as readily as positive ones.
             */
            private int changescore;
            private String consignee;
            private double coupon_price;
            private double goods_amount;
            /**
             * ispintuan is a primitive boolean and pintuan_status an int, and they are set
             * separately, so the class allows ispintuan true with pintuan_status 0.
             */
            private boolean ispintuan;
            /**
             * mobile and shop_mobile are independent strings, neither of them format-checked.
             */
            private String mobile;
            private double order_amount;
            /**
             * order_status, pay_status and shipping_status are strings, while trade_status and
             * pintuan_status are ints. Checks on the string fields use equals, and the int fields
             * default to 0 when unset.
             */
            private String order_status;
            /**
             * orderid is an int while ordersn is a separate string, and the class does not tie one
             * to the other.
             */
            private int orderid;
            private String ordersn;
            private String pay_name;
            private String pay_status;
            private String paytime;
            private int pintuan_status;
            private String postscript;
            /**
             * recive_time, paytime, shippingtime and addtime are stored as text exactly as set,
             * with no parsing or time zone handling.
             */
            private String recive_time;
            private String shipping;
            private double shipping_fee;
            private String shipping_name;
            private String shipping_status;
            private String shippingtime;
            /**
             * shopId and shopName use camel case while the neighbouring fields use underscores.
             * Their accessors follow suit as getShopId and getShopName, next to getShop_mobile.
             */
            private String shopId;
            private String shopName;
            private String shop_mobile;
            /**
             * tracknum is text, so a value such as "0012" keeps its leading zeros.
             */
            private String tracknum;
            private int trade_status;

            public String getAddress1() {
                return address1;
            }

            public void setAddress1(String address1) {
                this.address1 = address1;
            }

            public String getAddress2() {
                return address2;
            }

            public void setAddress2(String address2) {
                this.address2 = address2;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public double getCard_fee() {
                return card_fee;
            }

            public void setCard_fee(double card_fee) {
                this.card_fee = card_fee;
            }

            public String getCard_id() {
                return card_id;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public String getCard_message() {
                return card_message;
            }

            public void setCard_message(String card_message) {
                this.card_message = card_message;
            }

            public int getChangescore() {
                return changescore;
            }

            public void setChangescore(int changescore) {
                this.changescore = changescore;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public double getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(double coupon_price) {
                this.coupon_price = coupon_price;
            }

            public double getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(double goods_amount) {
                this.goods_amount = goods_amount;
            }

            public boolean isIspintuan() {
                return ispintuan;
            }

            public void setIspintuan(boolean ispintuan) {
                this.ispintuan = ispintuan;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public double getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(double order_amount) {
                this.order_amount = order_amount;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }

            public String getPay_name() {
                return pay_name;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public int getPintuan_status() {
                return pintuan_status;
            }

            public void setPintuan_status(int pintuan_status) {
                this.pintuan_status = pintuan_status;
            }

            public String getPostscript() {
                return postscript;
            }

            public void setPostscript(String postscript) {
                this.postscript = postscript;
            }

            public String getRecive_time() {
                return recive_time;
            }

            public void setRecive_time(String recive_time) {
                this.recive_time = recive_time;
            }

            public String getShipping() {
                return shipping;
            }

            public void setShipping(String shipping) {
                this.shipping = shipping;
            }

            public double getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(double shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }

            public String getShippingtime() {
                return shippingtime;
            }

            public void setShippingtime(String shippingtime) {
                this.shippingtime = shippingtime;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShop_mobile() {
                return shop_mobile;
            }

            public void setShop_mobile(String shop_mobile) {
                this.shop_mobile = shop_mobile;
            }

            public String getTracknum() {
                return tracknum;
            }

            public void setTracknum(String tracknum) {
                this.tracknum = tracknum;
            }

            public int getTrade_status() {
                return trade_status;
            }

            public void setTrade_status(int trade_status) {
                this.trade_status = trade_status;
            }
        }

        /**
         * OrderItemsBean bundles one order line: af with its own status, a separate af_status
         * string, the line's comment and item, a double str_1 and an int type.
         */
        public static class OrderItemsBean implements Serializable {

            /**
             * af, comment and item are each null until set, so code reading
             * getItem().getProductname() on an entry must first check getItem().
             */
            private DataBean.OrderItemsBean.AfBean af;
            /**
             * af_status here is a String while AfBean.order_Status is an int; the two are stored
             * independently, and nothing keeps them in agreement.
             */
            private String af_status;
            private DataBean.OrderItemsBean.Comment comment;
            private DataBean.OrderItemsBean.ItemBean item;
            /**
             * str_1 is a double, read and written as a number.
             */
            private double str_1;
            /**
             * type is an int with no range check, so any value is stored as given, and it reads 0
             * when unset.
             */
            private int type;

            public DataBean.OrderItemsBean.AfBean getAf() {
                return af;
            }

            public void setAf(DataBean.OrderItemsBean.AfBean af) {
                this.af = af;
            }

            public String getAf_status() {
                return af_status;
            }

            public void setAf_status(String af_status) {
                this.af_status = af_status;
            }

            public DataBean.OrderItemsBean.Comment getComment() {
                return comment;
            }

            public void setComment(DataBean.OrderItemsBean.Comment comment) {
                this.comment = comment;
            }

            public DataBean.OrderItemsBean.ItemBean getItem() {
                return item;
            }

            public void setItem(DataBean.OrderItemsBean.ItemBean item) {
                this.item = item;
            }

            public double getStr_1() {
                return str_1;
            }

            public void setStr_1(double str_1) {
                this.str_1 = str_1;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * AfBean's fields are named ID and order_Status, so their accessors are getID and
             * getOrder_Status. Under the JavaBeans rule, a name whose first two letters are
             * capitals keeps its case, so the property name for ID stays ID.
             */
            public static class AfBean implements Serializable {

                private int ID;
                private int order_Status;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public int getOrder_Status() {
                    return order_Status;
                }

                public void setOrder_Status(int order_Status) {
                    this.order_Status = order_Status;
                }
            }

            /**
             * Comment holds the text fields content_goods and content_sec, the picture strings pic
             * and content_sec_pic, and an int id, all stored as given with no checks.
             */
            public static class Comment implements Serializable {

                private String content_goods;
                private String content_sec;
                private String content_sec_pic;
                private int id;
                private String pic;

                public String getContent_goods() {
                    return content_goods;
                }

                public void setContent_goods(String content_goods) {
                    this.content_goods = content_goods;
                }

                public String getContent_sec() {
                    return content_sec;
                }

                public void setContent_sec(String content_sec) {
                    this.content_sec = content_sec;
                }

                public String getContent_sec_pic() {
                    return content_sec_pic;
                }

                public void setContent_sec_pic(String content_sec_pic) {
                    this.content_sec_pic = content_sec_pic;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }

            /**
             * ItemBean holds per-line ids for item, order, product and comment, an ordernum count,
             * product text fields, an int shop_price and a double subtotal.
             */
            public static class ItemBean implements Serializable {

                /**
                 * adordersn is a string separate from the int orderid, and neither is checked
                 * against InfoBean.ordersn or InfoBean.orderid.
                 */
                private String adordersn;
                private int commentid;
                /**
                 * is_yanxuan is a primitive boolean, false unless set, and by the boolean property
                 * convention its getter is isIs_yanxuan.
                 */
                private boolean is_yanxuan;
                private int item_id;
                private int orderid;
                /**
                 * ordernum is an int with no lower bound, so 0 or negative counts are stored
                 * unchanged.
                 */
                private int ordernum;
                private String product_attr;
                private int product_id;
                private String product_img;
                private String productname;
                /**
                 * shop_price is an int and subtotal a double, and subtotal is not derived here;
                 * with shop_price 30 and ordernum 2, subtotal stays 0.0 until setSubtotal is
                 * called.
                 */
                private int shop_price;
                private double subtotal;

                public String getAdordersn() {
                    return adordersn;
                }

                public void setAdordersn(String adordersn) {
                    this.adordersn = adordersn;
                }

                public int getCommentid() {
                    return commentid;
                }

                public void setCommentid(int commentid) {
                    this.commentid = commentid;
                }

                public boolean isIs_yanxuan() {
                    return is_yanxuan;
                }

                public void setIs_yanxuan(boolean is_yanxuan) {
                    this.is_yanxuan = is_yanxuan;
                }

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public int getOrderid() {
                    return orderid;
                }

                public void setOrderid(int orderid) {
                    this.orderid = orderid;
                }

                public int getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(int ordernum) {
                    this.ordernum = ordernum;
                }

                public String getProduct_attr() {
                    return product_attr;
                }

                public void setProduct_attr(String product_attr) {
                    this.product_attr = product_attr;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(int product_id) {
                    this.product_id = product_id;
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

                public int getShop_price() {
                    return shop_price;
                }

                public void setShop_price(int shop_price) {
                    this.shop_price = shop_price;
                }

                public double getSubtotal() {
                    return subtotal;
                }

                public void setSubtotal(double subtotal) {
                    this.subtotal = subtotal;
                }
            }
        }

        /**
         * Platform_discountBean holds an int discountAmount and a title. Being an int,
         * discountAmount holds whole numbers only, so 5 is stored as 5 and no fractional amount
         * can be held.
         */
        public static class Platform_discountBean implements Serializable {

            private int discountAmount;
            private String title;

            public int getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(int discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
