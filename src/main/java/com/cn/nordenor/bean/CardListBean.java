/*
 * Holds one bank account card: owner id, address, bank and account details, creation time, a
 * default flag, an untyped Orders value and two picture strings, plus an isCheck flag for
 * selection.
 */
package com.cn.nordenor.bean;

public class CardListBean {

    private int ID;
    private int userid;
    private String Address;
    private String BankName;
    private String AccountName;
    private String AccountNumber;
    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    private String CreateTime;
    /**
     * Its getter is named isIsDefault because the field already starts with Is.
     */
    private boolean IsDefault;
    /**
     * Typed as Object, so the caller must check its runtime type before casting.
     */
    private Object Orders;
    private String PicBig;
    private String PicSmall;
    /**
     * This is the one field that CardListModel.DataBean lacks. It starts false, and since it is
     * private, the shown code changes it only through setCheck.
     */
    private boolean isCheck;

    /**
     * The getter and setter drop the field's is-prefix, giving isCheck() and setCheck().
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public Object getOrders() {
        return Orders;
    }

    public void setOrders(Object Orders) {
        this.Orders = Orders;
    }

    public String getPicBig() {
        return PicBig;
    }

    public void setPicBig(String PicBig) {
        this.PicBig = PicBig;
    }

    public String getPicSmall() {
        return PicSmall;
    }

    public void setPicSmall(String PicSmall) {
        this.PicSmall = PicSmall;
    }
}
