/*
 * Carries a title and a whole-number service amount; both accessors store and return values
 * unchanged.
 */
package com.cn.nordenor.bean;

public class AnnualFeeBean {

    private String title;
    /**
     * An int, so fractions cannot be held.
     */
    private int ServiceAmount;

    public int getServiceAmount() {
        return ServiceAmount;
    }

    public void setServiceAmount(int ServiceAmount) {
        this.ServiceAmount = ServiceAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
