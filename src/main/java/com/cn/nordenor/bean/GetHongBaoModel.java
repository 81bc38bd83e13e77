/*
 * Carries a numeric code, a data string and an error message, each set and read through plain
 * accessors.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class GetHongBaoModel implements Serializable {

    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a 0 that was set.
     */
    private int code;
    private String data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
