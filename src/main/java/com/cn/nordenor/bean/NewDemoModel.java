/*
 * Holds an int price and a time kept as unparsed text, each stored and returned exactly as given.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class NewDemoModel implements Serializable {

    private int price;
    private String time;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
