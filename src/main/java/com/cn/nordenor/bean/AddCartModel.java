/*
 * Reply with an int status code, an error message and data as a list of plain strings; the class
 * attaches no meaning to those strings.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddCartModel implements Serializable {

    private int code;
    private List<String> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
