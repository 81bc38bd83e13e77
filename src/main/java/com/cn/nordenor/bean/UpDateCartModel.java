/*
 * Wraps a reply made of a code, an error message and a DataBean payload. The payload holds one
 * order record with ids, a serial, a time, payment fields, an amount and a user id. Every method
 * only reads or writes one field.
 */
package com.cn.nordenor.bean;

public class UpDateCartModel {

    private int code;
    private String errmsg;
    /**
     * data stays null when the reply carries no data key, so check code and errmsg before
     * dereferencing it.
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

    public static class DataBean {

        private int ID;
        private String OrderSn;
        /**
         * Order_Ids arrives as one String, and this class does not split it into separate ids.
         */
        private String Order_Ids;
        private String DataTime;
        private int PayStatus;
        /**
         * PayTime, PayNumber and UserId are typed Object, so their runtime type depends on the
         * mapper and the JSON; callers must check it before casting.
         */
        private Object PayTime;
        private Object PayNumber;
        /**
         * OrderAmount is a double, so an amount such as 0.1 is held approximately; round it before
         * displaying or comparing.
         */
        private double OrderAmount;
        private Object UserId;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public String getOrder_Ids() {
            return Order_Ids;
        }

        public void setOrder_Ids(String Order_Ids) {
            this.Order_Ids = Order_Ids;
        }

        public String getDataTime() {
            return DataTime;
        }

        public void setDataTime(String DataTime) {
            this.DataTime = DataTime;
        }

        public int getPayStatus() {
            return PayStatus;
        }

        public void setPayStatus(int PayStatus) {
            this.PayStatus = PayStatus;
        }

        public Object getPayTime() {
            return PayTime;
        }

        public void setPayTime(Object PayTime) {
            this.PayTime = PayTime;
        }

        public Object getPayNumber() {
            return PayNumber;
        }

        public void setPayNumber(Object PayNumber) {
            this.PayNumber = PayNumber;
        }

        public double getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(double OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public Object getUserId() {
            return UserId;
        }

        public void setUserId(Object UserId) {
            this.UserId = UserId;
        }
    }
}
