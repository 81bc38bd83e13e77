/*
 * Holds a name, an id, a resource id and a check flag, with a no-argument constructor and one that
 * sets three of the fields.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VideoClumnBean implements Serializable {

    private boolean check;
    private int id;
    private String name;
    private int resId;

    public VideoClumnBean() {
    }

    /**
     * Leaves id at 0; call setId afterwards when the id matters.
     */
    public VideoClumnBean(String name, boolean check, int resId) {
        this.name = name;
        this.check = check;
        this.resId = resId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    /**
     * resId is stored unchanged; this class never resolves or checks it.
     */
    public void setResId(int resId) {
        this.resId = resId;
    }
}
