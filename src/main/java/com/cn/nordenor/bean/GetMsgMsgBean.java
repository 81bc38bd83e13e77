/*
 * Holds four independent int message counts that are set and read one at a time. None of them is
 * summed or checked here, and each reads 0 until set, so an absent count and a real zero look the
 * same.
 */
package com.cn.nordenor.bean;

public class GetMsgMsgBean {
    private int afsalecount;
    private int ordermsgcount;
    private int sysmsgcount;
    private int shipmsgcount;

    public int getAfsalecount() {
        return afsalecount;
    }

    public void setAfsalecount(int afsalecount) {
        this.afsalecount = afsalecount;
    }

    public int getOrdermsgcount() {
        return ordermsgcount;
    }

    public void setOrdermsgcount(int ordermsgcount) {
        this.ordermsgcount = ordermsgcount;
    }

    public int getSysmsgcount() {
        return sysmsgcount;
    }

    public void setSysmsgcount(int sysmsgcount) {
        this.sysmsgcount = sysmsgcount;
    }

    public int getShipmsgcount() {
        return shipmsgcount;
    }

    public void setShipmsgcount(int shipmsgcount) {
        this.shipmsgcount = shipmsgcount;
    }
}
