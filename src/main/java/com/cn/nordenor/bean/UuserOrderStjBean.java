/*
 * Holds amounts and a commission rate parsed from one JSON object. With no @SerializedName, each
 * key must match its field name exactly, such as CommissionRate with a capital C, and a missing
 * key leaves 0.0.
 */
package com.cn.nordenor.bean;

public class UuserOrderStjBean {

    private double useamount; //can use amount
    private double today_amount;
    private double all_amount;
    private double CommissionRate;

    /**
     * Also 0.0 when its key is missing, so a zero pending balance and an absent value look the
     * same.
     */
    private double wait_jiesuan; //待结算

    public double getWait_jiesuan() {
        return wait_jiesuan;
    }

    public void setWait_jiesuan(double wait_jiesuan) {
        this.wait_jiesuan = wait_jiesuan;
    }

    public double getUseamount() {
        return useamount;
    }

    public void setUseamount(double useamount) {
        this.useamount = useamount;
    }

    public double getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(double today_amount) {
        this.today_amount = today_amount;
    }

    public double getAll_amount() {
        return all_amount;
    }

    public void setAll_amount(double all_amount) {
        this.all_amount = all_amount;
    }

    public double getCommissionRate() {
        return CommissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        CommissionRate = commissionRate;
    }
}
