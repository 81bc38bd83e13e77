/*
 * Pairs a name with an int id. The two-argument constructor takes name first, then id, while the
 * no-argument one leaves id 0 and name null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class LogoModel implements Serializable {

    private int id;
    private String name;

    public LogoModel() {
    }

    public LogoModel(String name, int id) {
        this.name = name;
        this.id = id;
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
}
