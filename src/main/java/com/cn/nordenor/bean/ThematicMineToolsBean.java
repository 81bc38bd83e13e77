package com.cn.nordenor.bean;

import java.io.Serializable;

public class ThematicMineToolsBean implements Serializable {

    private String imgRes;
    private String title;
    private String values;

    public String getImgRes() {
        return imgRes;
    }

    public void setImgRes(String imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
