/*
 * Carries a comment id, its goods text, its reply text and a user id, filled either all at once
 * through the four-argument constructor or one by one through setters; the no-argument form leaves
 * commentsid at 0 and every string null.
 */
package com.cn.nordenor.bean;

public class CommentItem {

    //评论id
    private int commentsid;

    private String content_goods;

    //回复
    private String content_reply;

    /**
     * Held as a String here, unlike the int uid of the other comment beans, so moving a value
     * between them needs parsing or formatting.
     */
    private String uid;

    public CommentItem() {}

    /**
     * Takes uid first even though it is declared last, so callers must pass arguments in this
     * parameter order, not field order.
     */
    public CommentItem(String uid, int commentsid, String content_goods, String content_reply) {
        this.uid = uid;
        this.commentsid = commentsid;
        this.content_goods = content_goods;
        this.content_reply = content_reply;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCommentsid() {
        return commentsid;
    }

    public void setCommentsid(int commentsid) {
        this.commentsid = commentsid;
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
}
