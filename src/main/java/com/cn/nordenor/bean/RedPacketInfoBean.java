/*
 * Holds one HbBean, a kouling string, a top_title string, a list of ListBean entries and a tx_list
 * of further HbBean entries. The same HbBean type serves both the single hb field and each element
 * of tx_list, so any field added to HbBean appears in both. Lists are declared as ArrayList rather
 * than List. That keeps the graph serializable, but the setters accept no other List
 * implementation at compile time.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RedPacketInfoBean implements Serializable {

    private HbBean hb;
    private String kouling;
    /**
     * ArrayList is Serializable, so the list itself never blocks writing this object, and its
     * elements are Serializable ListBean instances.
     */
    private ArrayList<ListBean> list;
    private String top_title;
    private ArrayList<HbBean> tx_list;

    public HbBean getHb() {
        return hb;
    }

    public void setHb(HbBean hb) {
        this.hb = hb;
    }

    public String getKouling() {
        return kouling;
    }

    public void setKouling(String kouling) {
        this.kouling = kouling;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public String getTop_title() {
        return top_title;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public ArrayList<HbBean> getTx_list() {
        return tx_list;
    }

    public void setTx_list(ArrayList<HbBean> tx_list) {
        this.tx_list = tx_list;
    }

    public static class HbBean implements Serializable {

        /**
         * amount and cur_amount are doubles, so they start at 0.0 and carry binary floating-point
         * rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, so values need formatting
         * before display.
         */
        private double amount;
        private double cur_amount;
        private String endtime;
        private String headurl;
        private int id;
        private String nickname;
        /**
         * pay_status is an int that is 0 until set, and this class defines no meaning for its
         * values.
         */
        private int pay_status;
        private String title;
        private String tixian_time;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCur_amount() {
            return cur_amount;
        }

        public void setCur_amount(double cur_amount) {
            this.cur_amount = cur_amount;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTixian_time() {
            return tixian_time;
        }

        public void setTixian_time(String tixian_time) {
            this.tixian_time = tixian_time;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * Here amount is text, unlike HbBean's double amount, so one cannot be assigned to the
         * other without conversion.
         */
        private String amount;
        private String headurl;
        private String nickname;
        private String title;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
