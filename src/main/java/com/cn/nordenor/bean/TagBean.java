/*
 * Pairs an int index with a name. The no-argument constructor leaves index 0 and name null, so an
 * unfilled tag looks the same as one built with new TagBean(0, null).
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    private int index;
    private String name;

    public TagBean() {
    }

    public TagBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
