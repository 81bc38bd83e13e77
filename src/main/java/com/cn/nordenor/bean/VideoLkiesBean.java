/*
 * Holds a single total as a String, so numeric use needs parsing first.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VideoLkiesBean implements Serializable {

    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
