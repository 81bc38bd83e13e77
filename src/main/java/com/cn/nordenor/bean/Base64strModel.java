/*
 * Wraps a single base64str string, set either through the one-argument constructor or, after the
 * empty constructor, through the setter.
 */
package com.cn.nordenor.bean;

public class Base64strModel {

    public Base64strModel(String base64str) {
        this.base64str = base64str;
    }

    public Base64strModel() {

    }

    private String base64str;

    public String getBase64str() {
        return base64str;
    }

    public void setBase64str(String base64str) {
        this.base64str = base64str;
    }
}
