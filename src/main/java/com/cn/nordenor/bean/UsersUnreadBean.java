/*
 * Stores msgcount and userid as ints; both read 0 until set, so an unset count looks the same as a
 * real count of zero.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class UsersUnreadBean implements Serializable {

    private int msgcount;
    private int userid;

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
