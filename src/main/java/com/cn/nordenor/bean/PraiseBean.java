/*
 * Pairs two string identifiers, id and userid, in a mutable Serializable holder.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class PraiseBean implements Serializable {

    private String id;
    private String userid;

    public PraiseBean() {
    }

    /**
     * Takes userid first, then id. Both are strings, so swapped arguments still compile and store
     * each value in the other field.
     */
    public PraiseBean(String userid, String id) {
        this.userid = userid;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
