/*
 * Mutable holder of a check flag, a dllName string and an int imgRes. Unset fields stay false,
 * null and 0, and no setter validates its input.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class PayListBean implements Serializable {

    private boolean check;
    private String dllName;
    private int imgRes;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDllName() {
        return dllName;
    }

    public void setDllName(String dllName) {
        this.dllName = dllName;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
