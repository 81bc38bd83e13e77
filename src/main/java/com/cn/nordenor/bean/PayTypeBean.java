/*
 * Mutable record of a check flag, an int type and three strings: title, price and enddate. Price
 * and enddate stay raw text, so any numeric or date handling belongs to callers; nothing here
 * parses or checks them, and unset fields read as false, 0 or null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class PayTypeBean implements Serializable {

    private boolean check;
    private String enddate;
    private String price;
    private String title;
    private int type;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
