/*
 * Holds one comment record: its id, text, time, author fields and the id and nickname of a parent
 * comment, all plain values with getters and setters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VideoAddCommentBean implements Serializable {

    /**
     * addtime stays a String; nothing here parses it into a date.
     */
    private String addtime;
    private String content;
    private String headPicurl;
    private int id;
    private String nickName;
    /**
     * parentId reads 0 and parentNickName null when never set, so this bean alone cannot tell an
     * unset parent from a parent whose id is 0.
     */
    private int parentId;
    private String parentNickName;
    private int userid;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
