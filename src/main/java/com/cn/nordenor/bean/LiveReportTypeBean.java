/*
 * Pairs a reason string with a check flag. The two-argument constructor sets both, the no-argument
 * one leaves check false and reason null, and setCheck can flip the flag later.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class LiveReportTypeBean implements Serializable {

    private boolean check;
    private String reason;

    public LiveReportTypeBean() {
    }

    public LiveReportTypeBean(boolean check, String reason) {
        this.check = check;
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
