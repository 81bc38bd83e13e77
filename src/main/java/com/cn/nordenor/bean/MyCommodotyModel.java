/*
 * Plain holder for one response: an int code, an error message and a data object that pairs a set
 * of score counters with a list of per-entry records. Each record carries text, time strings,
 * product details and two picture lists. Every class only stores and returns values through
 * getters and setters with no checks, so any field never set stays at its Java default: null for
 * references and 0 for numbers. The nested classes are static, so each can be created without an
 * outer instance.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MyCommodotyModel {

    /**
     * Stays 0 until setCode is called; nothing here links it to errmsg or data, so callers must
     * check each of them themselves.
     */
    private int code;
    /**
     * Null until setData runs; a caller reaching getData().getList() must handle a null data
     * object and a null list as two separate cases.
     */
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two parts of the payload; both fields are null until set. The list is stored by
     * reference, so changes made through getList are seen by every holder of this object.
     */
    public static class DataBean {

        private CommentCountBean comment_count;
        private List<ListBean> list;

        public CommentCountBean getComment_count() {
            return comment_count;
        }

        public void setComment_count(CommentCountBean comment_count) {
            this.comment_count = comment_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Four independent int counters; none is computed from the others here, so this class does
         * not keep score_all equal to the sum of score_1, score_2 and score_3.
         */
        public static class CommentCountBean {

            private int score_all;
            private int score_3;
            private int score_2;
            private int score_1;

            public int getScore_all() {
                return score_all;
            }

            public void setScore_all(int score_all) {
                this.score_all = score_all;
            }

            public int getScore_3() {
                return score_3;
            }

            public void setScore_3(int score_3) {
                this.score_3 = score_3;
            }

            public int getScore_2() {
                return score_2;
            }

            public void setScore_2(int score_2) {
                this.score_2 = score_2;
            }

            public int getScore_1() {
                return score_1;
            }

            public void setScore_1(int score_1) {
                this.score_1 = score_1;
            }
        }

        /**
         * One record of the list; it mixes String, int, double, Object and List fields. Times are
         * held as plain String, so no parsing or format check happens in this class.
         */
        public static class ListBean {

            private String adordersn;
            private String head_url;
            private String nickname;
            private String addtime;
            private String content_goods;
            private String content_serv;
            /**
             * Typed Object, so getReply returns whatever was stored, possibly null, and callers
             * must check its runtime type before casting; reply_time below works the same way.
             */
            private Object reply;
            private String reply_sec;
            private Object reply_time;
            private String reply_sec_time;
            private String content_sec;
            private String content_sec_time;
            /**
             * product_id and star_intro are primitives that read as 0 when never set, which cannot
             * be told apart from a real 0.
             */
            private int product_id;
            private String product_name;
            private String picurl;
            private String ordertime;
            private int star_intro;
            /**
             * Binary floating point, so a decimal price may not be stored exactly; round or format
             * it before display.
             */
            private double shop_price;
            private String product_attr;

            public String getContent_serv() {
                return content_serv;
            }

            public void setContent_serv(String content_serv) {
                this.content_serv = content_serv;
            }

            public String getAdordersn() {
                return adordersn;
            }

            public void setAdordersn(String adordersn) {
                this.adordersn = adordersn;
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

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getContent_goods() {
                return content_goods;
            }

            public void setContent_goods(String content_goods) {
                this.content_goods = content_goods;
            }

            public Object getReply() {
                return reply;
            }

            public void setReply(Object reply) {
                this.reply = reply;
            }

            public String getReply_sec() {
                return reply_sec;
            }

            public void setReply_sec(String reply_sec) {
                this.reply_sec = reply_sec;
            }

            public Object getReply_time() {
                return reply_time;
            }

            public void setReply_time(Object reply_time) {
                this.reply_time = reply_time;
            }

            public String getReply_sec_time() {
                return reply_sec_time;
            }

            public void setReply_sec_time(String reply_sec_time) {
                this.reply_sec_time = reply_sec_time;
            }

            public String getContent_sec() {
                return content_sec;
            }

            public void setContent_sec(String content_sec) {
                this.content_sec = content_sec;
            }

            public String getContent_sec_time() {
                return content_sec_time;
            }

            public void setContent_sec_time(String content_sec_time) {
                this.content_sec_time = content_sec_time;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public void setOrdertime(String ordertime) {
                this.ordertime = ordertime;
            }

            public int getStar_intro() {
                return star_intro;
            }

            public void setStar_intro(int star_intro) {
                this.star_intro = star_intro;
            }

            public double getShop_price() {
                return shop_price;
            }

            public void setShop_price(double shop_price) {
                this.shop_price = shop_price;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public void setProduct_attr(String product_attr) {
                this.product_attr = product_attr;
            }

            /**
             * Both picture lists are null, not empty, until their setters run, so check for null
             * before iterating.
             */
            private List<String>pic_list;//晒图
            private List<String>content_sec_pic;//追加晒图

            public List<String> getPic_list() {
                return pic_list;
            }

            public void setPic_list(List<String> pic_list) {
                this.pic_list = pic_list;
            }

            public List<String> getContent_sec_pic() {
                return content_sec_pic;
            }

            public void setContent_sec_pic(List<String> content_sec_pic) {
                this.content_sec_pic = content_sec_pic;
            }
        }
    }
}
