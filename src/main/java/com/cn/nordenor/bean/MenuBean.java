package com.cn.nordenor.bean;

import java.io.Serializable;

public class MenuBean implements Serializable {

    private String logo;
    private String title;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
