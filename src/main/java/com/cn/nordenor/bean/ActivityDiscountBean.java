/*
 * One selectable discount option: a title, an int type code, a price, and two UI flags recording
 * whether the option is selected and whether it can be clicked.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ActivityDiscountBean implements Serializable {

    private boolean canClick;
    private double price;
    private boolean sel;
    private String title;
    private int type;

    public ActivityDiscountBean() {
    }

    /**
     * Argument order is title, type, sel, canClick, price, which differs from the field order; for
     * example new ActivityDiscountBean("A", 1, true, false, 9.9) gives a selected option that
     * cannot be clicked.
     */
    public ActivityDiscountBean(String title, int type, boolean sel, boolean canClick, double price) {
        this.title = title;
        this.type = type;
        this.sel = sel;
        this.canClick = canClick;
        this.price = price;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
