/*
 * Wraps a response with an int code and a DataBean holding a list of ListBean records. Access goes
 * getData() then getList(); either step returns null when its setter was never called, so both
 * need checks.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRecordModel implements Serializable {

    /**
     * A plain int with no constants defined here for its values.
     */
    private int code;
    private DataBean data;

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

    public static class DataBean implements Serializable {

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * A double, so sums over several records can pick up rounding error; round when
             * showing totals.
             */
            private double allamount;
            private String date;
            private int id;
            /**
             * state is an int and status a String, kept separately; nothing here keeps them
             * consistent.
             */
            private int state;
            private String status;
            /**
             * date and timeInt are both Strings; neither is parsed, and timeInt needs conversion
             * before any numeric comparison.
             */
            private String timeInt;
            private String title;

            public double getAllamount() {
                return allamount;
            }

            public void setAllamount(double allamount) {
                this.allamount = allamount;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTimeInt() {
                return timeInt;
            }

            public void setTimeInt(String timeInt) {
                this.timeInt = timeInt;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
