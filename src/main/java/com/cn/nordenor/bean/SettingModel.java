/*
 * Holds six independent boolean flags with a getter and setter for each and nothing else. Every
 * flag is false on a new instance until its setter runs, so an unset flag reads the same as one
 * set to false. No flag depends on another.
 */
package com.cn.nordenor.bean;

public class SettingModel {
    private boolean qunfa;
    private boolean daohang;
    private boolean showhits;
    private boolean lahei;
    private boolean jianding;
    private boolean buysale;

    public boolean isBuysale() {
        return buysale;
    }

    public void setBuysale(boolean buysale) {
        this.buysale = buysale;
    }

    public boolean isDaohang() {
        return daohang;
    }

    public void setDaohang(boolean daohang) {
        this.daohang = daohang;
    }

    public boolean isJianding() {
        return jianding;
    }

    public void setJianding(boolean jianding) {
        this.jianding = jianding;
    }

    public boolean isLahei() {
        return lahei;
    }

    public void setLahei(boolean lahei) {
        this.lahei = lahei;
    }

    public boolean isQunfa() {
        return qunfa;
    }

    public void setQunfa(boolean qunfa) {
        this.qunfa = qunfa;
    }

    public boolean isShowhits() {
        return showhits;
    }

    public void setShowhits(boolean showhits) {
        this.showhits = showhits;
    }
}
