/*
 * Holds a list of user orders as nested serializable beans: the top list holds ListBean entries,
 * each pairing a list of InfoBean order headers with a list of OrderItemsBean wrappers, each
 * wrapping one ItemBean product line. There is no logic beyond getters and setters, so values come
 * back exactly as they were set. Every nested class implements Serializable, which the whole
 * object graph needs: serializing the outer bean fails with NotSerializableException on any member
 * type that does not implement it.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class UserOrderBean implements Serializable {

    /**
     * Null until setList is called; the getter hands back the stored list itself, so edits to it
     * change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order entry; info and order_items are separate lists, and nothing here links an info
     * element to an item by index.
     */
    public static class ListBean implements Serializable {

        private List<ListBean.InfoBean> info;
        private List<ListBean.OrderItemsBean> order_items;

        public List<ListBean.InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<ListBean.InfoBean> info) {
            this.info = info;
        }

        public List<ListBean.OrderItemsBean> getOrder_items() {
            return order_items;
        }

        public void setOrder_items(List<ListBean.OrderItemsBean> order_items) {
            this.order_items = order_items;
        }

        /**
         * Unset fields read as Java defaults: 0 for the ints, false for ispintuan, null for the
         * Strings.
         */
        public static class InfoBean implements Serializable {

            private String addtime;
            private boolean ispintuan;
            /**
             * orderid is an int while ordersn is a String, so the two identifiers cannot be
             * compared directly.
             */
            private int orderid;
            private String ordersn;
            /**
             * pay_status and shipping_status are Strings but pintuan_status and trade_status are
             * ints, so the first two need equals() for checks and the last two take ==.
             */
            private String pay_status;
            private int pintuan_status;
            private String shipping_status;
            private String shopName;
            private int trade_status;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public boolean isIspintuan() {
                return ispintuan;
            }

            public void setIspintuan(boolean ispintuan) {
                this.ispintuan = ispintuan;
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

            public int getPintuan_status() {
                return pintuan_status;
            }

            public void setPintuan_status(int pintuan_status) {
                this.pintuan_status = pintuan_status;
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

            public int getTrade_status() {
                return trade_status;
            }

            public void setTrade_status(int trade_status) {
                this.trade_status = trade_status;
            }
        }

        /**
         * Adds one level of nesting: each order item holds a single ItemBean rather than the
         * product fields directly, so getItem() can return null.
         */
        public static class OrderItemsBean implements Serializable {

            private ListBean.OrderItemsBean.ItemBean item;

            public ListBean.OrderItemsBean.ItemBean getItem() {
                return item;
            }

            public void setItem(ListBean.OrderItemsBean.ItemBean item) {
                this.item = item;
            }

            public static class ItemBean implements Serializable {

                /**
                 * ordernum is a String, so arithmetic needs parsing first; Integer.parseInt throws
                 * NumberFormatException on null or non-digit text.
                 */
                private String ordernum;
                private String product_attr;
                private String product_img;
                private String productname;
                /**
                 * A double, so binary rounding shows in sums: 0.1 + 0.2 gives 0.30000000000000004,
                 * so round when displaying totals.
                 */
                private double shop_price;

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
            }
        }
    }
}
