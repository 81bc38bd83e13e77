/*
 * Holds a single picurl string, null until set, in a serializable object.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SamplePictureBean implements Serializable {

    private String picurl;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
