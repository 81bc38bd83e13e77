/*
 * Wraps a list of ListBean records, each combining a news title, picture URL and link with an
 * order number, a publish date string and an int status.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class HeadLineOrderListBean implements Serializable {

    private List<ListBean> list;

    /**
     * Returns the stored list, not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * The primitive ints id and status read 0 when never set, which cannot be told apart from
         * an explicit 0.
         */
        private int id;
        private String news_picurl;
        private String news_title;
        private String ordersn;
        /**
         * pub_date is a String, so ordering records by it is text order. That matches date order
         * only when every value uses the same fixed-width format; for example, "9" sorts after
         * "10".
         */
        private String pub_date;
        private int status;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNews_picurl() {
            return news_picurl;
        }

        public void setNews_picurl(String news_picurl) {
            this.news_picurl = news_picurl;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getPub_date() {
            return pub_date;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
