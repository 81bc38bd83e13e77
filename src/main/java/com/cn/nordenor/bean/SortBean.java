/*
 * Stores one sort option: an int orders, a title and a sel flag. Use the no-arg constructor for
 * defaults or the three-argument one to set all fields.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SortBean implements Serializable {

    private int orders;
    private boolean sel;
    private String title;

    /**
     * Leaves orders 0, sel false and title null.
     */
    public SortBean() {
    }

    /**
     * Parameters come in the order (orders, title, sel), not the order the fields are declared.
     */
    public SortBean(int orders, String title, boolean sel) {
        this.orders = orders;
        this.title = title;
        this.sel = sel;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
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
}
