/*
 * Nests a serializable record holder two levels deep. The outer type and DataBean declare no
 * fields and only scope ListBean. ListBean keeps five values per record as plain fields behind
 * getters and setters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AuthenticateOrderListModel implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Referenced as AuthenticateOrderListModel.DataBean.ListBean; an instance is built and
         * serialized on its own, since neither enclosing class holds a field of this type.
         */
        public static class ListBean implements Serializable {

            private String addtime;
            private String description;
            /**
             * An int, so an unset jiandingid reads as 0 and cannot be told apart from an explicit
             * 0.
             */
            private int jiandingid;
            private String ordersn;
            private String picurl;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getJiandingid() {
                return jiandingid;
            }

            public void setJiandingid(int jiandingid) {
                this.jiandingid = jiandingid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }
    }
}
