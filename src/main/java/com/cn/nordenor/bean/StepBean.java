/*
 * Pairs a name with two int values, resSel and resNol, all given at construction and each
 * replaceable later through its setter; nothing checks or links the three values.
 */
package com.cn.nordenor.bean;

public class StepBean {

    private String name;
    private int resSel;
    private int resNol;

    public StepBean(String name, int resSel, int resNol) {
        this.name = name;
        this.resSel = resSel;
        this.resNol = resNol;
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
