package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddSpecificationsModel implements Serializable {

    private List<String> item;

    public List<String> getItem() {
        return item;
    }

    public void setItem(List<String> item) {
        this.item = item;
    }
}
