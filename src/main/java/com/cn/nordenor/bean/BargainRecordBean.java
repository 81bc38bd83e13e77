/*
 * Holds a title, a subtitle, a total kept as text and a list of ImglistBean entries, each wrapping
 * one picture string.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class BargainRecordBean implements Serializable {

    /**
     * The stored reference is returned as is, and it is null when setImglist was never called.
     */
    private List<ImglistBean> imglist;
    private String subtitle;
    private String title;
    /**
     * total is a String, so it is shown as given and needs parsing before any arithmetic.
     */
    private String total;

    public List<ImglistBean> getImglist() {
        return imglist;
    }

    public void setImglist(List<ImglistBean> imglist) {
        this.imglist = imglist;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class ImglistBean implements Serializable {

        private String picurl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
