/*
 * Holds an integer code and an error message text as a bare result envelope; code reads 0 and
 * errmsg null until each is set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MyDataModel implements Serializable {

    private int code;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
