/*
 * Holds one page of product comments as plain mutable data: an outer object with a rating tally
 * and a list of entries, each entry being a flat record of one comment with its follow-up text,
 * replies, pictures and product details. Nothing here is computed or checked. Each getter returns
 * exactly what its setter last stored, and unset fields keep the Java defaults: null for
 * references, 0 for int and 0.0 for double. Only the entry type implements Serializable, so an
 * entry can be passed on its own through Java serialization while the outer object and the tally
 * cannot.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCommnetBean {

    private CommentCountBean comment_count;
    /**
     * Stored by reference: setList keeps the caller's own list, so later changes to that list show
     * through getList. A null list stays null and is not replaced by an empty one, so callers must
     * check before iterating.
     */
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
     * Four independent counters with no link enforced among them. Setting score_1 to 5 leaves
     * score_all unchanged, so whoever fills the object must keep any total consistent. A counter
     * that was never set reads 0, which cannot be told apart from a real count of zero.
     */
    public static class CommentCountBean {

        private int score_3;
        private int score_all;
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
     * Its fields are Strings, primitives and two List<String>. Whether an instance serializes
     * therefore depends on the runtime class of those lists, because List itself does not extend
     * Serializable. No serialVersionUID is declared, so the JVM derives one from the class shape,
     * and adding or removing a field changes it.
     */
    public static class ListBean implements Serializable{

        private String head_url;
        private String nickname;
        private String addtime;
        private String content_goods;
        private String reply;
        private String reply_sec;
        private String reply_time;
        private String reply_sec_time;
        private String content_sec;
        private String content_sec_time;
        private int product_id;
        private String product_name;
        private String picurl;
        private String ordertime;
        /**
         * star_intro and shop_price are primitives. An entry built without them reports 0 and 0.0
         * rather than null, so "not given" looks the same as a zero rating or price.
         */
        private int star_intro;
        private double shop_price;
        private String product_attr;
        private int id;
        /**
         * Both picture lists are kept by reference like the outer list. When never set they are
         * null rather than empty.
         */
        private List<String> pic_list;
        private List<String> content_sec_pic;
        private String adordersn;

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

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReply_sec() {
            return reply_sec;
        }

        public void setReply_sec(String reply_sec) {
            this.reply_sec = reply_sec;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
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

        public Object getContent_sec_time() {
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Builds a one-line dump of every field, in a fixed order that nearly follows the
         * declarations (id and adordersn come last). String fields are wrapped in single quotes,
         * while numbers and lists are not, and lists print through their own toString. String
         * concatenation turns null into the text null. For example, an entry with only nickname
         * set to "x" prints nickname='x', reply='null', product_id=0, shop_price=0.0,
         * pic_list=null and so on.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "head_url='" + head_url + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", content_goods='" + content_goods + '\'' +
                    ", reply='" + reply + '\'' +
                    ", reply_sec='" + reply_sec + '\'' +
                    ", reply_time='" + reply_time + '\'' +
                    ", reply_sec_time='" + reply_sec_time + '\'' +
                    ", content_sec='" + content_sec + '\'' +
                    ", content_sec_time='" + content_sec_time + '\'' +
                    ", product_id=" + product_id +
                    ", product_name='" + product_name + '\'' +
                    ", picurl='" + picurl + '\'' +
                    ", ordertime='" + ordertime + '\'' +
                    ", star_intro=" + star_intro +
                    ", shop_price=" + shop_price +
                    ", product_attr='" + product_attr + '\'' +
                    ", pic_list=" + pic_list +
                    ", content_sec_pic=" + content_sec_pic +
                    ", id=" + id +
                    ", adordersn='" + adordersn + '\'' +
                    '}';
        }
    }
}
