/*
 * Same two fields as SearchLikeBean, Keywords and num, but in a separate class, so the two types
 * are not interchangeable.
 */
package com.cn.nordenor.bean;

public class SearchLikeModel {

    private String Keywords;
    private int num;

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String Keywords) {
        this.Keywords = Keywords;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
