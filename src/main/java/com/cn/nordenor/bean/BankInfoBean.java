/*
 * Holds one bank record: an int ID, the bank name, two picture strings and a text code.
 */
package com.cn.nordenor.bean;

public class BankInfoBean {

    private int ID;
    private String BankName;
    private String PicBig;
    private String PicSmall;
    private String Code;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getBankName() {
        return BankName;
    }

    /**
     * The parameter differs from the field only in case, so the field can be assigned without
     * this.
     */
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getPicBig() {
        return PicBig;
    }

    public void setPicBig(String picBig) {
        PicBig = picBig;
    }

    public String getPicSmall() {
        return PicSmall;
    }

    public void setPicSmall(String picSmall) {
        PicSmall = picSmall;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}
