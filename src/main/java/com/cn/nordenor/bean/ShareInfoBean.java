/*
 * Stores four strings, wx_title, wx_desc, wx_url and wx_pic, each null until set and returned
 * exactly as stored, with no formatting or checks.
 */
package com.cn.nordenor.bean;

public class ShareInfoBean {
    private String wx_title;
    private String wx_desc;
    private String wx_url;

    public String getWx_title() {
        return wx_title;
    }

    public void setWx_title(String wx_title) {
        this.wx_title = wx_title;
    }

    public String getWx_desc() {
        return wx_desc;
    }

    public void setWx_desc(String wx_desc) {
        this.wx_desc = wx_desc;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public String getWx_pic() {
        return wx_pic;
    }

    public void setWx_pic(String wx_pic) {
        this.wx_pic = wx_pic;
    }

    /**
     * Declared after its accessors, which Java permits; it is null until setWx_pic runs.
     */
    private String wx_pic;
}
