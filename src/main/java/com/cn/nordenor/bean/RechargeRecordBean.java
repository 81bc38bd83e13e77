/*
 * Carries four text values for one record: a time, a paid amount, a pay name and a title. All four
 * are null until set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class RechargeRecordBean implements Serializable {

    private String addtime;
    private String money_paied;
    private String pay_name;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Under JavaBeans naming this getter exposes the property money_paied, because "get" is
     * dropped and the leading M is lowercased.
     */
    public String getMoney_paied() {
        return money_paied;
    }

    public void setMoney_paied(String money_paied) {
        this.money_paied = money_paied;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
