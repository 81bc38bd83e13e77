/*
 * Wraps a response with an int code, an errmsg string and a DataBean of six double amounts:
 * maxcost, mincost, percent, txzamount, useamount and ytxamount. Nothing here checks code or
 * derives one amount from another.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class MoneyTuXianModel implements Serializable {

    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean implements Serializable {

        /**
         * No rule here ties mincost to maxcost; a bean with mincost above maxcost is stored
         * unchanged.
         */
        private double maxcost;
        private double mincost;
        /**
         * Stored with no scaling, so whatever scale the source uses passes straight through.
         */
        private double percent;
        private double txzamount;
        private double useamount;
        private double ytxamount;

        public double getMaxcost() {
            return maxcost;
        }

        public void setMaxcost(double maxcost) {
            this.maxcost = maxcost;
        }

        public double getMincost() {
            return mincost;
        }

        public void setMincost(double mincost) {
            this.mincost = mincost;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public double getTxzamount() {
            return txzamount;
        }

        public void setTxzamount(double txzamount) {
            this.txzamount = txzamount;
        }

        public double getUseamount() {
            return useamount;
        }

        public void setUseamount(double useamount) {
            this.useamount = useamount;
        }

        public double getYtxamount() {
            return ytxamount;
        }

        public void setYtxamount(double ytxamount) {
            this.ytxamount = ytxamount;
        }
    }
}
