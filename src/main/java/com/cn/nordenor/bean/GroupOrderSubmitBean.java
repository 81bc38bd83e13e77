/*
 * Stores one order record (identifiers, payment status and time, amount, user, discount, coupon
 * and points) in fields read and written only through paired getters and setters, with no
 * validation or derived values.
 */
package com.cn.nordenor.bean;

public class GroupOrderSubmitBean {

    private int ID;
    private String OrderSn;
    /**
     * Order_Ids is one String rather than a list, so any splitting into separate ids is up to the
     * reader.
     */
    private String Order_Ids;
    private String DataTime;
    /**
     * PayStatus is a raw int; this class defines no constants for its values.
     */
    private int PayStatus;
    /**
     * PayTime and PayNumber are typed Object, so they may hold any value or null and need a type
     * check before a cast.
     */
    private Object PayTime;
    private Object PayNumber;
    /**
     * OrderAmount is a double while DiscountAmount and Points are ints; OrderAmount minus
     * DiscountAmount is computed in double, e.g. 99.5 - 10 gives 89.5.
     */
    private double OrderAmount;
    private int UserId;
    private int DiscountType;
    private int DiscountAmount;
    private int Coupon_Tid;
    private int Points;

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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int DiscountType) {
        this.DiscountType = DiscountType;
    }

    public int getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(int DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public int getCoupon_Tid() {
        return Coupon_Tid;
    }

    public void setCoupon_Tid(int Coupon_Tid) {
        this.Coupon_Tid = Coupon_Tid;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int Points) {
        this.Points = Points;
    }
}
