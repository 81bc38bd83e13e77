/*
 * Carries one record of a payout to a bank account: amount, fee, destination account details,
 * status code, admin fields, timestamps and two reference numbers. Each accessor only reads or
 * writes its own field, and none validates, formats or computes. Times are kept as Strings, so any
 * parsing or ordering is left to callers.
 */
package com.cn.nordenor.bean;

/**
 * Most fields begin with a capital letter, so setters such as setUserId assign UserId = userId
 * without this; field and parameter differ only in case.
 */
public class WithDrawDetalBean {
    private String pay_succ_time;
    private int ID ;
    private int UserId ;
    /**
     * Amount and CostAmount are separate doubles; no method here computes a net figure or derives
     * one from the other.
     */
    private double Amount ;
    private int BankId ;
    private String BankAddress ;
    private String BankName ;
    private String AccountName ;
    private String AccountNumber ;
    /**
     * Stored as a bare int code with no check on its range; it reads as 0 until set.
     */
    private int Status ;
    /**
     * CreateTime, UpdateTime and pay_succ_time are Strings, so comparing them as text gives time
     * order only if every value uses the same fixed-width format.
     */
    private String CreateTime ;
    private String  Remark;
    private int AdminId ;
    private String UpdateTime ;
    private String partner_trade_no ;
    private String payment_no ;
    private String AdminRemark ;
    private double CostAmount ;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getBankId() {
        return BankId;
    }

    public void setBankId(int bankId) {
        BankId = bankId;
    }

    public String getBankAddress() {
        return BankAddress;
    }

    public void setBankAddress(String bankAddress) {
        BankAddress = bankAddress;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getAdminId() {
        return AdminId;
    }

    public void setAdminId(int adminId) {
        AdminId = adminId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getPartner_trade_no() {
        return partner_trade_no;
    }

    public void setPartner_trade_no(String partner_trade_no) {
        this.partner_trade_no = partner_trade_no;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public double getCostAmount() {
        return CostAmount;
    }

    public void setCostAmount(double costAmount) {
        CostAmount = costAmount;
    }

    public String getAdminRemark() {
        return AdminRemark;
    }

    public void setAdminRemark(String adminRemark) {
        AdminRemark = adminRemark;
    }

    public String getPay_succ_time() {
        return pay_succ_time;
    }

    public void setPay_succ_time(String pay_succ_time) {
        this.pay_succ_time = pay_succ_time;
    }
}
