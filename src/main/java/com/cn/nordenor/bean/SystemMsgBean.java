package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of message entries, each a ListBean with text fields plus an int read status and a
 * long timestamp. Callers fill the outer bean through setList and read entries back through
 * getList. The list is stored and returned as the same reference, so changes made through either
 * side are seen by both.
 */
public class SystemMsgBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message entry. Every field starts at its Java default (null for the strings, 0 for
     * readstatus and timestamp) until a setter runs.
     */
    public static class ListBean implements Serializable {

        private String content;
        private String id;
        private String link;
        private int readstatus;
        private long timestamp;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(int readstatus) {
            this.readstatus = readstatus;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
