/*
 * Holds a name and three int values. All four are set together through the only constructor, since
 * there is no no-arg constructor, and each can be replaced later through its setter.
 */
package com.cn.nordenor.bean;

public class OrderStepBean {

    private String name;

    private int resSel;

    private int resNol;

    private int resHasSel;

    /**
     * Arguments are stored in the order given; swapping the three int arguments goes undetected
     * because they share one type.
     */
    public OrderStepBean(String name, int resSel, int resNol, int resHasSel) {
        this.name = name;
        this.resSel = resSel;
        this.resNol = resNol;
        this.resHasSel = resHasSel;
    }

    public int getResHasSel() {
        return resHasSel;
    }

    public void setResHasSel(int resHasSel) {
        this.resHasSel = resHasSel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResSel() {
        return resSel;
    }

    public void setResSel(int resSel) {
        this.resSel = resSel;
    }

    public int getResNol() {
        return resNol;
    }

    public void setResNol(int resNol) {
        this.resNol = resNol;
    }
}
