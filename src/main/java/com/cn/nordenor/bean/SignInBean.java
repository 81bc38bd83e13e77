/*
 * Pairs a single DataBean of counters (qiandao_days, rank_points, today) with a list of change
 * records (description, time, kind, rank_points). Both fields stay null until set, and getters
 * return the stored objects directly.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class SignInBean implements Serializable {

    /**
     * Null until setData. Callers must check it before reading the counters.
     */
    private DataBean data;
    /**
     * Holds the same list reference that was passed to setList. No copy is made.
     */
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class DataBean implements Serializable {

        /**
         * All three counters are ints that default to 0 and accept any value, including negatives.
         */
        private int qiandao_days;
        private int rank_points;
        private int today;

        public int getQiandao_days() {
            return qiandao_days;
        }

        public void setQiandao_days(int qiandao_days) {
            this.qiandao_days = qiandao_days;
        }

        public int getRank_points() {
            return rank_points;
        }

        public void setRank_points(int rank_points) {
            this.rank_points = rank_points;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * change_desc and change_time are Strings. No date format is parsed or checked.
         */
        private String change_desc;
        private String change_time;
        /**
         * kind is a plain int. No set of allowed values is enforced here.
         */
        private int kind;
        /**
         * In ListBean rank_points is a String, but in DataBean it is an int. Moving a value
         * between them needs conversion.
         */
        private String rank_points;

        public String getChange_desc() {
            return change_desc;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }

        public String getChange_time() {
            return change_time;
        }

        public void setChange_time(String change_time) {
            this.change_time = change_time;
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public String getRank_points() {
            return rank_points;
        }

        public void setRank_points(String rank_points) {
            this.rank_points = rank_points;
        }
    }
}
