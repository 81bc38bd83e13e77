/*
 * Wraps one page of comment results: paging numbers, a list of comment rows (ListBean) and a list
 * of count summaries (DataBean), all mutable and filled through setters. The paging fields are
 * stored independently; nothing here computes pages from total and pagesize or checks that page
 * lies within pages. Both lists are stored and returned by reference, so edits a caller makes to a
 * returned list show up in the model. Only ListBean implements Serializable; the outer model and
 * DataBean do not, so Java serialization can carry single rows but not the whole page.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A freshly built instance has all four numbers at 0 and both lists null, so callers reading
 * getList or getData must handle null before iterating.
 */
public class CommodityModel {

    /**
     * total, pagesize, page and pages accept any int, including zero or negative values, since
     * each setter only assigns.
     */
    private int total;
    private int pagesize;
    private int page;
    private int pages;
    /**
     * Null until setList is called; an empty list and a missing list are different states here.
     */
    private List<ListBean> list;
    /**
     * Its elements carry no link to the rows in list; each DataBean is a separate set of counters.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing through it changes
     * this model.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list are seen
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Builds the text from the paging numbers and list only; data is left out, so two models
     * differing only in their counts print the same. For total=3, pagesize=10, page=1, pages=1 and
     * a null list the result is CommodityModel{total=3, pagesize=10, page=1, pages=1, list=null}.
     * A non-null list prints through the list's own toString, which renders each row with
     * ListBean.toString.
     */
    @Override
    public String toString() {
        return "CommodityModel{"
                + "total="
                + total
                + ", pagesize="
                + pagesize
                + ", page="
                + page
                + ", pages="
                + pages
                + ", list="
                + list
                + '}';
    }

    /**
     * One comment row with the comment fields of CommentDetailsBean plus shopname, but without
     * allcommentscount, shop_price, productname and product_img. Every field is a primitive or a
     * String, so with Serializable an instance can be written out whole by Java serialization.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String content_goods;
        private String content_serv;
        private String pic;
        /**
         * The star fields and level_logic are stored as given, with no range check.
         */
        private int star_intro;
        private int star_buyer;
        private int star_logic;
        private int level_logic;
        private int anony;
        /**
         * Time fields are kept as raw strings with no parsing or format check.
         */
        private String addtime;
        private String content_reply;
        private String addtime_reply;
        /**
         * An int here, unlike the String uid of CommentItem.
         */
        private int uid;
        private String order_id;
        private int goods_id;
        private int status;
        private int parent_id;
        private String content_sec;
        private String content_sec_time;
        private String reply_sec;
        private String reply_sec_time;
        private String content_sec_pic;
        private String reply;
        private String reply_time;
        private int order_item_id;
        private int shopid;
        private String head_url;
        private String nickname;
        private int user_rank;
        private String shopname;
        /**
         * A String, as in CommentDetailsBean, so callers parse it themselves before counting with
         * it.
         */
        private String hits;
        private String product_attr;
        private int likecount;
        private int alllikecount;

        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        /**
         * likecount and alllikecount are independent; setting one never changes the other.
         */
        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public int getAlllikecount() {
            return alllikecount;
        }

        public void setAlllikecount(int alllikecount) {
            this.alllikecount = alllikecount;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent_goods() {
            return content_goods;
        }

        public void setContent_goods(String content_goods) {
            this.content_goods = content_goods;
        }

        public String getContent_serv() {
            return content_serv;
        }

        public void setContent_serv(String content_serv) {
            this.content_serv = content_serv;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getStar_intro() {
            return star_intro;
        }

        public void setStar_intro(int star_intro) {
            this.star_intro = star_intro;
        }

        public int getStar_buyer() {
            return star_buyer;
        }

        public void setStar_buyer(int star_buyer) {
            this.star_buyer = star_buyer;
        }

        public int getStar_logic() {
            return star_logic;
        }

        public void setStar_logic(int star_logic) {
            this.star_logic = star_logic;
        }

        public int getLevel_logic() {
            return level_logic;
        }

        public void setLevel_logic(int level_logic) {
            this.level_logic = level_logic;
        }

        public int getAnony() {
            return anony;
        }

        public void setAnony(int anony) {
            this.anony = anony;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent_reply() {
            return content_reply;
        }

        public void setContent_reply(String content_reply) {
            this.content_reply = content_reply;
        }

        public String getAddtime_reply() {
            return addtime_reply;
        }

        public void setAddtime_reply(String addtime_reply) {
            this.addtime_reply = addtime_reply;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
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

        public String getReply_sec() {
            return reply_sec;
        }

        public void setReply_sec(String reply_sec) {
            this.reply_sec = reply_sec;
        }

        public String getReply_sec_time() {
            return reply_sec_time;
        }

        public void setReply_sec_time(String reply_sec_time) {
            this.reply_sec_time = reply_sec_time;
        }

        public String getContent_sec_pic() {
            return content_sec_pic;
        }

        public void setContent_sec_pic(String content_sec_pic) {
            this.content_sec_pic = content_sec_pic;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public int getOrder_item_id() {
            return order_item_id;
        }

        public void setOrder_item_id(int order_item_id) {
            this.order_item_id = order_item_id;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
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

        public int getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(int user_rank) {
            this.user_rank = user_rank;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * Quotes each String field in single quotes and prints numbers bare; a null string shows
         * as 'null' inside the quotes, so it reads the same as the literal text null. It leaves
         * out hits, product_attr, likecount and alllikecount, so rows differing only in those
         * print identically. A row with id=5, content_goods "ok" and everything else default
         * begins ListBean{id=5, content_goods='ok', content_serv='null', pic='null', star_intro=0.
         */
        @Override
        public String toString() {
            return "ListBean{"
                    + "id="
                    + id
                    + ", content_goods='"
                    + content_goods
                    + '\''
                    + ", content_serv='"
                    + content_serv
                    + '\''
                    + ", pic='"
                    + pic
                    + '\''
                    + ", star_intro="
                    + star_intro
                    + ", star_buyer="
                    + star_buyer
                    + ", star_logic="
                    + star_logic
                    + ", level_logic="
                    + level_logic
                    + ", anony="
                    + anony
                    + ", addtime='"
                    + addtime
                    + '\''
                    + ", content_reply='"
                    + content_reply
                    + '\''
                    + ", addtime_reply='"
                    + addtime_reply
                    + '\''
                    + ", uid="
                    + uid
                    + ", order_id='"
                    + order_id
                    + '\''
                    + ", goods_id="
                    + goods_id
                    + ", status="
                    + status
                    + ", parent_id="
                    + parent_id
                    + ", content_sec='"
                    + content_sec
                    + '\''
                    + ", content_sec_time='"
                    + content_sec_time
                    + '\''
                    + ", reply_sec='"
                    + reply_sec
                    + '\''
                    + ", reply_sec_time='"
                    + reply_sec_time
                    + '\''
                    + ", content_sec_pic='"
                    + content_sec_pic
                    + '\''
                    + ", reply='"
                    + reply
                    + '\''
                    + ", reply_time='"
                    + reply_time
                    + '\''
                    + ", order_item_id="
                    + order_item_id
                    + ", shopid="
                    + shopid
                    + ", head_url='"
                    + head_url
                    + '\''
                    + ", nickname='"
                    + nickname
                    + '\''
                    + ", user_rank="
                    + user_rank
                    + ", shopname='"
                    + shopname
                    + '\''
                    + '}';
        }
    }

    /**
     * Seven int counters read and written independently; nothing here makes allcount equal to the
     * sum of the others or checks that any is non-negative. Every counter is 0 until set, and the
     * class overrides no toString, so printing it gives the default object string.
     */
    public static class DataBean {
        private int allcount;
        private int goodcount;
        private int zpcount;
        private int cpcount;
        private int zjcount;
        private int piccount;
        private int videocount;

        public int getAllcount() {
            return allcount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

        public int getGoodcount() {
            return goodcount;
        }

        public void setGoodcount(int goodcount) {
            this.goodcount = goodcount;
        }

        public int getZpcount() {
            return zpcount;
        }

        public void setZpcount(int zpcount) {
            this.zpcount = zpcount;
        }

        public int getCpcount() {
            return cpcount;
        }

        public void setCpcount(int cpcount) {
            this.cpcount = cpcount;
        }

        public int getZjcount() {
            return zjcount;
        }

        public void setZjcount(int zjcount) {
            this.zjcount = zjcount;
        }

        public int getPiccount() {
            return piccount;
        }

        public void setPiccount(int piccount) {
            this.piccount = piccount;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }
    }
}
