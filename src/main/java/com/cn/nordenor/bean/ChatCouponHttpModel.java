/*
 * Holds one coupon: a price and an order amount as doubles, an int coupon id, an end time kept as
 * text and a used flag.
 */
package com.cn.nordenor.bean;

public class ChatCouponHttpModel {

    /**
     * The amounts are doubles, so sums or comparisons can carry binary rounding error; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double orderamount;
    private int couponid;
    /**
     * Stored as text; nothing here parses it or compares it with the current time.
     */
    private String endtime;
    private boolean isused;

    /**
     * Named isIsused because the field already begins with is.
     */
    public boolean isIsused() {
        return isused;
    }

    public void setIsused(boolean isused) {
        this.isused = isused;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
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
