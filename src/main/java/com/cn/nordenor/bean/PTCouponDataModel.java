/*
 * Holds four coupon-related values, all as String, including DiscountAmount and Points, so callers
 * must parse them before any arithmetic and handle null or non-numeric text.
 */
package com.cn.nordenor.bean;

public class PTCouponDataModel {

    /**
     * The setters take lowercase parameter names and assign these capitalised fields directly,
     * without a this qualifier.
     */
    private String Coupon_Tid;
    private String DiscountAmount;
    private String DiscountType;
    private String Points;

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getCoupon_Tid() {
        return Coupon_Tid;
    }

    public void setCoupon_Tid(String coupon_Tid) {
        Coupon_Tid = coupon_Tid;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }
}
