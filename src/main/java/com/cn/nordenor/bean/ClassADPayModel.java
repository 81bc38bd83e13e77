/*
 * Flat Serializable holder of five String values, each read and written through its own accessor
 * pair with no checks or conversion.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ClassADPayModel implements Serializable {

    /**
     * All five fields start as null, and ids are kept as Strings, so no numeric parsing or range
     * check happens here.
     */
    private String adproductsId;
    private String categoryname;
    private String cid;
    private String productId;
    private String userid;

    public String getAdproductsId() {
        return adproductsId;
    }

    public void setAdproductsId(String adproductsId) {
        this.adproductsId = adproductsId;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
