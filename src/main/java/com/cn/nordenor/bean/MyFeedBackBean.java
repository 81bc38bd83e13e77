/*
 * Represents a feedback list in three levels: the outer object holds one ListBean, which holds a
 * list ds of DsBean rows, and each row is a set of text fields. Reaching row i takes
 * getList().getDs().get(i). Both getList() and getDs() return null until set, so each level needs
 * a check before the next call.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class MyFeedBackBean implements Serializable {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * ds keeps the caller's list reference rather than a copy, so the list object passed to
         * setDs is the one later returned.
         */
        private List<ListBean.DsBean> ds;

        public List<ListBean.DsBean> getDs() {
            return ds;
        }

        public void setDs(List<ListBean.DsBean> ds) {
            this.ds = ds;
        }

        public static class DsBean implements Serializable {

            private String addtime;
            private String description;
            private String feedbackType;
            /**
             * id is a String, so two ids compare with equals, while == only tests whether they are
             * the same object.
             */
            private String id;
            private String replyContent;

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

            public String getFeedbackType() {
                return feedbackType;
            }

            public void setFeedbackType(String feedbackType) {
                this.feedbackType = feedbackType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }
        }
    }
}
