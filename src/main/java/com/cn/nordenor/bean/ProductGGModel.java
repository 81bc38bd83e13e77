/*
 * Holds an image string, a name and an int type as one serializable value. The fields are filled
 * by the three-argument constructor or by the setters, and type is 0 until it is set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ProductGGModel implements Serializable {

    private String img;
    private String name;
    private int type;

    /**
     * Declaring the three-argument constructor removes the implicit no-argument one, so this empty
     * constructor keeps reflective creation possible.
     */
    public ProductGGModel() {
    }

    public ProductGGModel(String img, String name, int type) {
        this.img = img;
        this.name = name;
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
