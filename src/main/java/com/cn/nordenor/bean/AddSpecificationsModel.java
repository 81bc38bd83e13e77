/*
 * A named specification together with its list of option strings, for example name "color" with
 * item ["red", "blue"].
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddSpecificationsModel implements Serializable {

    private List<String> item;
    private String name;

    public AddSpecificationsModel() {
    }

    /**
     * Keeps the list reference passed in, so later changes to that list show through getItem.
     */
    public AddSpecificationsModel(String name, List<String> item) {
        this.name = name;
        this.item = item;
    }

    public List<String> getItem() {
        return item;
    }

    public void setItem(List<String> item) {
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
