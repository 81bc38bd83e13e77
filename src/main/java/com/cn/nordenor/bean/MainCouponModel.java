/*
 * Holds a coupon amount and whether the new-user coupon was taken. Both are plain fields with
 * setters and default to 0.0 and false until set.
 */
package com.cn.nordenor.bean;

public  class MainCouponModel{
        private double amount;
        private boolean isgetnewusercoupon;

        public boolean isIsgetnewusercoupon() {
            return isgetnewusercoupon;
        }

        public void setIsgetnewusercoupon(boolean isgetnewusercoupon) {
            this.isgetnewusercoupon = isgetnewusercoupon;
        }

        public double getAmount() {
            return amount;
        }


        public void setAmount(double amount) {
            this.amount = amount;
    }
    }
