/*
 * Holds a nested tree of plain serializable value objects: an int code and a DataBean whose list
 * carries ListBean entries. Each entry combines seller strings and two flags with a list of
 * InfoBean records, a list of OrderItemsBean and one Plat_discountBean. Each OrderItemsBean in
 * turn bundles an AfBean, a CommentBean, an ItemBean and a status string. No method validates,
 * copies or computes anything, and every getter hands back exactly what the matching setter
 * stored. Object fields therefore stay null and primitive fields read 0 or false until something
 * sets them, so callers walking the tree top-down must null-check each level before descending.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is every nested class, so each bean in the tree meets Java serialization's
 * requirement, provided the List instances put into it are serializable too. No serialVersionUID
 * is declared, so the runtime derives one from the class shape, and adding, removing or retyping a
 * member makes instances serialized before the change fail to deserialize.
 */
public class OrderDataModel implements Serializable {

    /**
     * Primitive int, so a value never set reads 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called; getData returns this same reference, so code reaching
     * data.getList() must check it first or risk a NullPointerException.
     */
    private DataBean data;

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

    /**
     * Static nested, so it can be instantiated without an enclosing OrderDataModel. Its full name
     * OrderDataModel.DataBean keeps it distinct from the same-named DataBean types in the other
     * models, which are not interchangeable with it.
     */
    public static class DataBean implements Serializable {

        private List<DataBean.ListBean> list;

        /**
         * Returns the stored list object itself rather than a copy, so adding or removing through
         * the result changes this bean's contents.
         */
        public List<DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's reference as is; null and an empty list are both accepted and stay
         * distinguishable to readers.
         */
        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One entry in DataBean's list: the seller strings and two flags sit beside per-entry
         * lists of InfoBean and OrderItemsBean and a single Plat_discountBean, all independently
         * nullable.
         */
        public static class ListBean implements Serializable {

            /**
             * Kept as a list, so a reader wanting one record must check for null and for size
             * before get(0), which throws IndexOutOfBoundsException on an empty list.
             */
            private List<DataBean.ListBean.InfoBean> info;
            /**
             * Primitive boolean: reads false when never set, the same as an explicit false.
             */
            private boolean isshowcomment;
            private boolean isshowzhuijia;
            private List<DataBean.ListBean.OrderItemsBean> order_items;
            private DataBean.ListBean.Plat_discountBean plat_discount;
            /**
             * All seller values, ids included, are held as String, so comparisons need equals
             * rather than ==, and a numeric id needs parsing before any arithmetic.
             */
            private String seller_headurl;
            private String seller_nickname;
            private String seller_shopid;
            private String seller_shopname;
            private String seller_shopno;
            private String seller_userid;

            public List<DataBean.ListBean.InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<DataBean.ListBean.InfoBean> info) {
                this.info = info;
            }

            /**
             * JavaBeans naming prepends is to the capitalised field name, giving the doubled IsIs.
             * Introspection still derives the property isshowcomment, so renaming this method or
             * setIsshowcomment changes the property that bean tools see.
             */
            public boolean isIsshowcomment() {
                return isshowcomment;
            }

            public void setIsshowcomment(boolean isshowcomment) {
                this.isshowcomment = isshowcomment;
            }

            /**
             * Same is-prefix rule as isIsshowcomment; the derived property name is isshowzhuijia.
             */
            public boolean isIsshowzhuijia() {
                return isshowzhuijia;
            }

            public void setIsshowzhuijia(boolean isshowzhuijia) {
                this.isshowzhuijia = isshowzhuijia;
            }

            public List<DataBean.ListBean.OrderItemsBean> getOrder_items() {
                return order_items;
            }

            public void setOrder_items(List<DataBean.ListBean.OrderItemsBean> order_items) {
                this.order_items = order_items;
            }

            public DataBean.ListBean.Plat_discountBean getPlat_discount() {
                return plat_discount;
            }

            public void setPlat_discount(DataBean.ListBean.Plat_discountBean plat_discount) {
                this.plat_discount = plat_discount;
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

            public String getSeller_userid() {
                return seller_userid;
            }

            public void setSeller_userid(String seller_userid) {
                this.seller_userid = seller_userid;
            }

            /**
             * One record in ListBean's info list, holding string statuses and times alongside
             * numeric amounts and ids; none of the values are checked or converted here.
             */
            public static class InfoBean implements Serializable {

                private String address1;
                private String address2;
                private String card_id;
                private int changescore;
                private String consignee;
                /**
                 * Money fields such as this one, order_amount and shipping_fee are doubles, so
                 * decimal amounts are binary approximations. For example, 0.1 + 0.2 yields
                 * 0.30000000000000004, so totals should be rounded before display or comparison.
                 */
                private double coupon_price;
                private boolean ispintuan;
                private String mobile;
                private double order_amount;
                /**
                 * A String status, while pintuan_status and trade_status are ints; the string
                 * statuses need equals, the int ones compare with ==.
                 */
                private String order_status;
                /**
                 * An int here, but ItemBean.orderid is a String. Matching an item to this record
                 * needs String.valueOf(orderid) or Integer.parseInt on the other side, and
                 * parseInt throws NumberFormatException on non-numeric text.
                 */
                private int orderid;
                private String ordersn;
                private String pay_status;
                /**
                 * Kept as raw text; nothing here parses it into a date or time type.
                 */
                private String paytime;
                private int pintuan_status;
                private String shipping;
                private double shipping_fee;
                private String shipping_name;
                private String shipping_status;
                private String shopName;
                private String shopNo;
                private String tracknum;
                /**
                 * Reads 0 when never set, indistinguishable from an explicit 0 status.
                 */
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

                public String getCard_id() {
                    return card_id;
                }

                public void setCard_id(String card_id) {
                    this.card_id = card_id;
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

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getShopNo() {
                    return shopNo;
                }

                public void setShopNo(String shopNo) {
                    this.shopNo = shopNo;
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
             * One element of ListBean's order_items: an af status string plus three nested beans,
             * any of which may be null independently of the others.
             */
            public static class OrderItemsBean implements Serializable {

                private DataBean.ListBean.OrderItemsBean.AfBean af;
                /**
                 * Text status stored separately from the int order_Status inside AfBean; nothing
                 * keeps the two in step.
                 */
                private String af_status;
                private DataBean.ListBean.OrderItemsBean.CommentBean comment;
                private DataBean.ListBean.OrderItemsBean.ItemBean item;

                public DataBean.ListBean.OrderItemsBean.AfBean getAf() {
                    return af;
                }

                public void setAf(DataBean.ListBean.OrderItemsBean.AfBean af) {
                    this.af = af;
                }

                public String getAf_status() {
                    return af_status;
                }

                public void setAf_status(String af_status) {
                    this.af_status = af_status;
                }

                public DataBean.ListBean.OrderItemsBean.CommentBean getComment() {
                    return comment;
                }

                public void setComment(DataBean.ListBean.OrderItemsBean.CommentBean comment) {
                    this.comment = comment;
                }

                public DataBean.ListBean.OrderItemsBean.ItemBean getItem() {
                    return item;
                }

                public void setItem(DataBean.ListBean.OrderItemsBean.ItemBean item) {
                    this.item = item;
                }

                /**
                 * Two ints, both reading 0 when never set.
                 */
                public static class AfBean implements Serializable {

                    private int ID;
                    private int order_Status;

                    /**
                     * Under the JavaBeans rule that a name starting with two capitals keeps its
                     * case, getID and setID expose a property named ID, not iD or id.
                     */
                    public int getID() {
                        return ID;
                    }

                    public void setID(int ID) {
                        this.ID = ID;
                    }

                    /**
                     * The derived property name is order_Status, which keeps the capital S of the
                     * field.
                     */
                    public int getOrder_Status() {
                        return order_Status;
                    }

                    public void setOrder_Status(int order_Status) {
                        this.order_Status = order_Status;
                    }
                }

                /**
                 * The picture fields are single Strings; nothing here splits or validates them.
                 */
                public static class CommentBean implements Serializable {

                    private String content_goods;
                    private String content_sec;
                    private String content_sec_pic;
                    /**
                     * Primitive int, so an absent id reads 0.
                     */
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
                 * Per-item values for one OrderItemsBean; the price is numeric while subtotal and
                 * the order references are text.
                 */
                public static class ItemBean implements Serializable {

                    private int commentid;
                    private int item_id;
                    /**
                     * A String, unlike the int orderid in InfoBean, so matching the two needs an
                     * explicit conversion.
                     */
                    private String orderid;
                    private String ordernum;
                    private String product_attr;
                    private String product_img;
                    private String productname;
                    /**
                     * The price is a double but subtotal is a String. Arithmetic on subtotal needs
                     * Double.parseDouble, which gives 12.5 for "12.50", throws
                     * NumberFormatException on non-numeric text and throws NullPointerException on
                     * null.
                     */
                    private double shop_price;
                    private String subtotal;

                    public int getCommentid() {
                        return commentid;
                    }

                    public void setCommentid(int commentid) {
                        this.commentid = commentid;
                    }

                    public int getItem_id() {
                        return item_id;
                    }

                    public void setItem_id(int item_id) {
                        this.item_id = item_id;
                    }

                    public String getOrderid() {
                        return orderid;
                    }

                    public void setOrderid(String orderid) {
                        this.orderid = orderid;
                    }

                    public String getOrdernum() {
                        return ordernum;
                    }

                    public void setOrdernum(String ordernum) {
                        this.ordernum = ordernum;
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

                    public double getShop_price() {
                        return shop_price;
                    }

                    public void setShop_price(double shop_price) {
                        this.shop_price = shop_price;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }
                }
            }

            /**
             * Wraps a single double amount; ListBean holds at most one of these, and it stays null
             * until setPlat_discount is called.
             */
            public static class Plat_discountBean implements Serializable {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }

                /**
                 * Any double is accepted, including negative values, NaN and infinity.
                 */
                public void setDiscountAmount(double discountAmount) {
                    this.discountAmount = discountAmount;
                }
            }
        }
    }
}
