/*
 * Stores one room record, an int id plus six String fields, which are set and read through plain
 * accessors with no checks.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class CreatRoomBean implements Serializable {

    /**
     * id is the only int and reads 0 when unset. prid is a String, so the two cannot be compared
     * directly.
     */
    private int id;
    private String liveno;
    private String playerNotice;
    private String prid;
    /**
     * pushurl and socketUrl are kept as raw strings; nothing here parses them as URLs or checks
     * their form.
     */
    private String pushurl;
    private String shortcontent;
    private String socketUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLiveno() {
        return liveno;
    }

    public void setLiveno(String liveno) {
        this.liveno = liveno;
    }

    public String getPlayerNotice() {
        return playerNotice;
    }

    public void setPlayerNotice(String playerNotice) {
        this.playerNotice = playerNotice;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getPushurl() {
        return pushurl;
    }

    public void setPushurl(String pushurl) {
        this.pushurl = pushurl;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }
}
