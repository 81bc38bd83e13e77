/*
 * Generic server reply envelope: an int status code, a message string and a payload whose type T
 * the caller fixes for each endpoint, so one class serves every response shape.
 */
package com.cn.nordenor.base;

/**
 * 服务器返回的统一外层：状态码、提示信息和数据
 */
public class BaseResponse<T> {
    /**
     * Stays 0 until setCode runs.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
