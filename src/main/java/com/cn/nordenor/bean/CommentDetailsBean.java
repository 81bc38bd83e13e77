/*
 * Holds one comment record as a flat, mutable set of properties that callers fill through setters
 * and read back through getters, with no logic linking one field to another. Every field starts at
 * the Java default (0 for int, 0.0 for double, null for String) until its setter is called, and no
 * setter checks or converts its argument. Timestamps, the order id and the hit counter are kept as
 * strings exactly as given, while star values, ids and like counts are plain ints.
 */
package com.cn.nordenor.bean;

/**
 * Only the implicit no-argument constructor exists, and no equals, hashCode or toString is
 * overridden, so two beans holding the same values are still distinct objects and print as the
 * default object string.
 */
public class CommentDetailsBean {

    private int allcommentscount;//总评论数
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing by the caller,
     * which then has to handle a null or non-numeric value itself.
     */
    private String hits;
    private int id;
    private String content_goods;
    private String content_serv;
    private String pic;
    /**
     * The three star fields and level_logic are stored exactly as given; no range is enforced, so
     * 0 can mean either a value that was never set or an explicit zero.
     */
    private int star_intro;
    private int star_buyer;
    private int star_logic;
    private int level_logic;
    /**
     * Held as an int; this class attaches no meaning to particular values and checks none of them.
     */
    private int anony;
    /**
     * Stored as text with no parsing, so its format is whatever the setter receives; ordering
     * records by it compares strings unless the caller parses it first.
     */
    private String addtime;
    private String content_reply;
    private String addtime_reply;
    private int uid;
    /**
     * A String while goods_id, order_item_id and shopid are ints, so the two kinds of id cannot be
     * compared or combined without conversion.
     */
    private String order_id;
    private int goods_id;
    private int status;
    private int parent_id;
    /**
     * These second-round content and reply fields, with their own time and picture strings, are
     * independent of content_reply and reply; setting one never clears or fills another.
     */
    private String content_sec;
    private String content_sec_time;
    private String reply_sec;
    private String reply_sec_time;
    private String content_sec_pic;
    private String reply;
    private String reply_time;
    private int order_item_id;
    private int shopid;
    /**
     * Stored as a double, so decimal amounts such as 0.1 are held only approximately and sums may
     * need rounding before display.
     */
    private double shop_price;
    private String product_attr;
    private String productname;
    private String product_img;
    /**
     * alllikecount and likecount are separate fields; nothing here keeps likecount at or below
     * alllikecount, each simply holds the last value set.
     */
    private int alllikecount;
    private String head_url;
    private String nickname;
    private int user_rank;
    private int likecount;

    public int getAllcommentscount() {
        return allcommentscount;
    }

    public void setAllcommentscount(int allcommentscount) {
        this.allcommentscount = allcommentscount;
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

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public int getAlllikecount() {
        return alllikecount;
    }

    public void setAlllikecount(int alllikecount) {
        this.alllikecount = alllikecount;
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

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }
}
