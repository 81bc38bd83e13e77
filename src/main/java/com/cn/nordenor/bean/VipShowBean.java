/*
 * Holds a title, a description and a money amount as a double; Double.toString shows 30 as 30.0,
 * so format it for display.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VipShowBean implements Serializable {

    private String desc;
    private double money;
    private String title;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
