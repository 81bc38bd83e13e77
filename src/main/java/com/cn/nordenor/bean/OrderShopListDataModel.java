/*
 * Holds a nested tree of serializable value objects with the same outer shape as OrderDataModel:
 * an int code over a DataBean list of ListBean entries. Each entry here carries buyer strings, an
 * int changeamount and two separate discount beans besides its InfoBean and OrderItemsBean lists,
 * and each OrderItemsBean has only an AfBean and an ItemBean. Every accessor stores or returns its
 * field unchanged, so object fields are null and primitives 0 or false until set. No type here is
 * interchangeable with its same-named counterpart in OrderDataModel.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape, and any member change makes instances serialized earlier unreadable. The nested beans
 * also implement Serializable, and the List instances set into them must be serializable for the
 * tree to serialize.
 */
public class OrderShopListDataModel implements Serializable {

    /**
     * Primitive int, reading 0 when never set.
     */
    private int code;
    /**
     * Null until setData is called; readers must check it before calling getList.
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
     * Static nested and distinct from OrderDataModel.DataBean despite the same simple name, so a
     * list built for one model cannot be assigned to the other.
     */
    public static class DataBean implements Serializable {

        private List<DataBean.ListBean> list;

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry: buyer strings take the place of OrderDataModel's seller strings, plus
         * changeamount and two discount beans. Each field is independently nullable except the
         * int.
         */
        public static class ListBean implements Serializable {

            /**
             * Buyer values, ids included, are Strings, so compare them with equals and parse them
             * before doing arithmetic.
             */
            private String buyer_headurl;
            private String buyer_nickname;
            private String buyer_shopid;
            private String buyer_shopname;
            private String buyer_shopno;
            private String buyer_userid;
            /**
             * An int, so only whole amounts fit; a fractional value has to be rounded or truncated
             * before setChangeamount, e.g. (int) 12.9 gives 12.
             */
            private int changeamount;
            private List<DataBean.ListBean.InfoBean> info;
            private List<DataBean.ListBean.OrderItemsBean> order_items;
            /**
             * Two discount beans coexist: plat_discount holds a double amount while
             * platform_discount holds an int, so a value moved from the first to the second loses
             * its fraction.
             */
            private DataBean.ListBean.Plat_discountBean plat_discount;
            private DataBean.ListBean.Platform_discountBean platform_discount;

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

            public int getChangeamount() {
                return changeamount;
            }

            public void setChangeamount(int changeamount) {
                this.changeamount = changeamount;
            }

            public List<DataBean.ListBean.InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<DataBean.ListBean.InfoBean> info) {
                this.info = info;
            }

            /**
             * Returns the stored list reference unchanged; null and empty are both possible.
             */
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

            public DataBean.ListBean.Platform_discountBean getPlatform_discount() {
                return platform_discount;
            }

            public void setPlatform_discount(DataBean.ListBean.Platform_discountBean platform_discount) {
                this.platform_discount = platform_discount;
            }

            /**
             * The record shape differs from OrderDataModel's InfoBean: it adds addtime, pack_id
             * and remark and has no card_id, changescore, coupon_price, shipping_fee, shopName or
             * shopNo. Copying between the two therefore has to go field by field.
             */
            public static class InfoBean implements Serializable {

                private String address1;
                private String address2;
                /**
                 * Times such as addtime and paytime are raw Strings; nothing here parses them.
                 */
                private String addtime;
                private String consignee;
                private boolean ispintuan;
                private String mobile;
                /**
                 * A double, so decimal amounts are binary approximations; round before display or
                 * equality checks.
                 */
                private double order_amount;
                private String order_status;
                /**
                 * An int order id, while ordersn beside it is a String; the two are separate
                 * fields and nothing keeps them consistent.
                 */
                private int orderid;
                private String ordersn;
                /**
                 * Primitive int, so a missing value reads 0.
                 */
                private int pack_id;
                private String pay_status;
                private String paytime;
                private int pintuan_status;
                /**
                 * Free text; it may be null or empty, and nothing trims or limits it.
                 */
                private String remark;
                private String shipping;
                private String shipping_name;
                private String shipping_status;
                private String tracknum;
                /**
                 * An int status beside the string order_status, pay_status and shipping_status;
                 * the strings need equals, the int compares with ==.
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

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public String getConsignee() {
                    return consignee;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                /**
                 * The is-prefixed boolean getter yields the bean property ispintuan, which reads
                 * false when unset.
                 */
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

                public int getPack_id() {
                    return pack_id;
                }

                public void setPack_id(int pack_id) {
                    this.pack_id = pack_id;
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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getShipping() {
                    return shipping;
                }

                public void setShipping(String shipping) {
                    this.shipping = shipping;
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
             * Unlike OrderDataModel's OrderItemsBean, this has no comment bean and no af status
             * string; af and item may each be null.
             */
            public static class OrderItemsBean implements Serializable {

                private DataBean.ListBean.OrderItemsBean.AfBean af;
                private DataBean.ListBean.OrderItemsBean.ItemBean item;

                public DataBean.ListBean.OrderItemsBean.AfBean getAf() {
                    return af;
                }

                public void setAf(DataBean.ListBean.OrderItemsBean.AfBean af) {
                    this.af = af;
                }

                public DataBean.ListBean.OrderItemsBean.ItemBean getItem() {
                    return item;
                }

                public void setItem(DataBean.ListBean.OrderItemsBean.ItemBean item) {
                    this.item = item;
                }

                /**
                 * Same fields as OrderDataModel's AfBean but a separate type, so an instance of
                 * one cannot be assigned to the other. getID exposes the property ID because names
                 * starting with two capitals keep their case.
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
                 * Item values without the commentid, item_id, orderid or subtotal of
                 * OrderDataModel's ItemBean, but with an is_yanxuan flag.
                 */
                public static class ItemBean implements Serializable {

                    private boolean is_yanxuan;
                    private String ordernum;
                    private String product_attr;
                    private String product_img;
                    private String productname;
                    private double shop_price;

                    /**
                     * Bean introspection turns isIs_yanxuan into the property is_yanxuan, which is
                     * false when never set.
                     */
                    public boolean isIs_yanxuan() {
                        return is_yanxuan;
                    }

                    public void setIs_yanxuan(boolean is_yanxuan) {
                        this.is_yanxuan = is_yanxuan;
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

                    /**
                     * A double price; no subtotal is kept here, so any line total has to be
                     * computed by the caller.
                     */
                    public double getShop_price() {
                        return shop_price;
                    }

                    public void setShop_price(double shop_price) {
                        this.shop_price = shop_price;
                    }
                }
            }

            /**
             * A single double amount, accepting fractions such as 12.5.
             */
            public static class Plat_discountBean implements Serializable {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(double discountAmount) {
                    this.discountAmount = discountAmount;
                }
            }

            /**
             * Holds the amount as an int, so 12.5 cannot be stored; a value copied from
             * Plat_discountBean via an (int) cast becomes 12, truncating toward zero.
             */
            public static class Platform_discountBean implements Serializable {

                private int discountAmount;

                public int getDiscountAmount() {
                    return discountAmount;
                }

                /**
                 * Any int is accepted, negatives included; nothing here checks the range.
                 */
                public void setDiscountAmount(int discountAmount) {
                    this.discountAmount = discountAmount;
                }
            }
        }
    }
}
