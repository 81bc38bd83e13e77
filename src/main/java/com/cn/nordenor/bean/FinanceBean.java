/*
 * Wraps a list of ListBean records, each holding identifiers, amounts and int codes. Both classes
 * only store values, and no total or other derived figure is computed here. The ints and doubles
 * read 0 when never set, and the strings read null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class FinanceBean implements Serializable {

    /**
     * Null until set. The getter returns the same list, so changes made through it reach this
     * bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * coupon_price and discountAmount are ints, so fractions are dropped wherever a double is
         * cast into them; for example, 12.75 becomes 12.
         */
        private int coupon_price;
        private int discountAmount;
        /**
         * order_amount, shipping_fee and shouxufei are doubles, while realAmount is a String, so
         * summing or comparing these amounts means parsing realAmount first.
         */
        private double order_amount;
        private int orderid;
        private String ordersn;
        private String realAmount;
        private double shipping_fee;
        private double shouxufei;
        /**
         * trade_status and yanxuan are ints that read 0 when never set; no value is given a
         * meaning here.
         */
        private int trade_status;
        private int yanxuan;

        public int getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(int coupon_price) {
            this.coupon_price = coupon_price;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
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

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(double shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public double getShouxufei() {
            return shouxufei;
        }

        public void setShouxufei(double shouxufei) {
            this.shouxufei = shouxufei;
        }

        public int getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(int trade_status) {
            this.trade_status = trade_status;
        }

        public int getYanxuan() {
            return yanxuan;
        }

        public void setYanxuan(int yanxuan) {
            this.yanxuan = yanxuan;
        }
    }
}
