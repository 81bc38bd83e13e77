/*
 * Holds a list of entries, each a flat set of strings and ints with plain get and set accessors
 * and no logic between them. Both classes are Serializable and declare no serialVersionUID, so the
 * JVM derives one from the class shape. Adding, removing or renaming a field therefore makes
 * instances serialized earlier fail to read back with an InvalidClassException.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CommitItemBean implements Serializable {

    /**
     * Stays null until setList is called. getList hands back the same list object without copying,
     * so callers that change it change this bean's contents.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be built and serialized without an outer instance. It must stay
     * Serializable for the outer list's elements to serialize along with it.
     */
    public static class ListBean implements Serializable {

        private String addtime;
        /**
         * alllike, likecount, id and uid are ints, so each reads 0 when never set, which cannot be
         * told apart from an explicit 0.
         */
        private int alllike;
        private String content_goods;
        private String content_reply;
        private String head_url;
        private int id;
        private int likecount;
        private String nickname;
        private int uid;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getAlllike() {
            return alllike;
        }

        public void setAlllike(int alllike) {
            this.alllike = alllike;
        }

        public String getContent_goods() {
            return content_goods;
        }

        public void setContent_goods(String content_goods) {
            this.content_goods = content_goods;
        }

        public String getContent_reply() {
            return content_reply;
        }

        public void setContent_reply(String content_reply) {
            this.content_reply = content_reply;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
