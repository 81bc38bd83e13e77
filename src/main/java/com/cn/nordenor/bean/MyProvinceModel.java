/*
 * Pairs a name and a string id with an int position, set either through the constructor or through
 * the setters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MyProvinceModel implements Serializable {

    private String id;
    private String name;
    private int position;

    public MyProvinceModel() {
    }

    /**
     * Arguments come as name, id, position, which is not the field order; new MyProvinceModel("A",
     * "7", 2) sets name to A and id to 7.
     */
    public MyProvinceModel(String name, String id, int position) {
        this.name = name;
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
