/*
 * Holds an int code and a DataBean whose list contains ListBean entries of frienduserid, head_url
 * and nickname strings. Reads go through getData(), then getList(), then each entry. Each step
 * returns null when its setter was never called.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class BlackListModel implements Serializable {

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

        /**
         * DataBean.ListBean here is the same type as plain ListBean inside DataBean. The list
         * reference is stored and returned without copying.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * A String, so match entries with equals rather than ==.
             */
            private String frienduserid;
            private String head_url;
            private String nickname;

            public String getFrienduserid() {
                return frienduserid;
            }

            public void setFrienduserid(String frienduserid) {
                this.frienduserid = frienduserid;
            }

            public String getHead_url() {
                return head_url;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
