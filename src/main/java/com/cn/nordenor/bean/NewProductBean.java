/*
 * Wraps one list, vteaproduct, of HomeProductsModel.ListBean elements; the setter keeps the
 * caller's list reference, and the getter returns it, or null until set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class NewProductBean implements Serializable {

    private List<HomeProductsModel.ListBean> vteaproduct;

    public List<HomeProductsModel.ListBean> getVteaproduct() {
        return vteaproduct;
    }

    public void setVteaproduct(List<HomeProductsModel.ListBean> vteaproduct) {
        this.vteaproduct = vteaproduct;
    }
}
