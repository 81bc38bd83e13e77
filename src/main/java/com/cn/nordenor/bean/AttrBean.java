/*
 * Serializable holder for a single name string, read and written only through its getter and
 * setter.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AttrBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
