/*
 * Collects eight strings (cid, lat, lng, location, picurl, prid, shortcontent and title) behind
 * plain accessors with no constructor, so each starts null until its setter runs.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class LiveStartInfoBean implements Serializable {

    private String cid;
    /**
     * lat and lng are Strings rather than numbers, so turning them into coordinates needs parsing,
     * and Double.parseDouble fails on null or non-numeric text.
     */
    private String lat;
    private String lng;
    private String location;
    private String picurl;
    private String prid;
    /**
     * shortcontent and title are independent; nothing here limits their length or ties one to the
     * other.
     */
    private String shortcontent;
    private String title;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
