/*
 * Combines one DataBean summary with a list of ListBean entries. The summary holds amount,
 * hb_money and total as text, and each entry holds an addtime, an amount and a change_desc. The
 * summary and the list are independent fields, and nothing here keeps total in step with the
 * entries. Any relation between them depends on whoever fills the object.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class RedPagePayBean implements Serializable {

    private DataBean data;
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

    /**
     * All three values are strings, so a missing one is null rather than 0.
     */
    public static class DataBean implements Serializable {

        private String amount;
        private String hb_money;
        private String total;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getHb_money() {
            return hb_money;
        }

        public void setHb_money(String hb_money) {
            this.hb_money = hb_money;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * Each entry is a plain record, and the list keeps whatever order it had when passed to
         * setList.
         */
        private String addtime;
        private String amount;
        private String change_desc;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }
    }
}
