/*
 * Pairs a single HbBean with a list of ListBean entries. Both nested classes hold cur_amount,
 * headurl and nickname as text, and ListBean adds shorttime. They are separate classes, so a value
 * from one must be copied field by field into the other. A change to one class's fields does not
 * reach the other.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class RedPackZuLiBean implements Serializable {

    /**
     * hb is null until setHb is called, so readers must check it before using its fields.
     */
    private HbBean hb;
    private List<ListBean> list;

    public HbBean getHb() {
        return hb;
    }

    public void setHb(HbBean hb) {
        this.hb = hb;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class HbBean implements Serializable {

        /**
         * Amounts are text here, unlike the double cur_amount in RedPacketInfoBean.HbBean, so they
         * must be parsed before any arithmetic.
         */
        private String cur_amount;
        private String headurl;
        private String nickname;

        public String getCur_amount() {
            return cur_amount;
        }

        public void setCur_amount(String cur_amount) {
            this.cur_amount = cur_amount;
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
    }

    public static class ListBean implements Serializable {

        private String cur_amount;
        private String headurl;
        private String nickname;
        private String shorttime;

        public String getCur_amount() {
            return cur_amount;
        }

        public void setCur_amount(String cur_amount) {
            this.cur_amount = cur_amount;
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

        public String getShorttime() {
            return shorttime;
        }

        public void setShorttime(String shorttime) {
            this.shorttime = shorttime;
        }
    }
}
