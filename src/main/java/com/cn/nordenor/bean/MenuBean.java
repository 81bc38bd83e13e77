/*
 * Pairs an int logo with a title string, set through the two-argument constructor or the setters;
 * the no-argument form leaves logo 0 and title null.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MenuBean implements Serializable {

    private int logo;
    private String title;

    public MenuBean() {
    }

    public MenuBean(int logo, String title) {
        this.logo = logo;
        this.title = title;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
