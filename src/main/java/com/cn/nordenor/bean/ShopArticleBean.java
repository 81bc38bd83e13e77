/*
 * Holds one list entry: title, content, text counts, name and user id, image and link addresses, a
 * type code and an optional VideoListBean2. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapter calls getItemType() to pick the layout
 * for each row.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ShopArticleBean implements Serializable, MultiItemEntity {

    /**
     * Counts such as comments and likes are kept as Strings, so they are shown as stored and must
     * be parsed before any arithmetic.
     */
    private String comments;
    private String content;
    /**
     * itemType and type are two separate ints. Only itemType is returned by getItemType(), so
     * setting type alone does not change the row layout, and an unset itemType is 0.
     */
    private int itemType;
    private String likes;
    private String name;
    private String picUrl;
    private String reviews;
    private String title;
    private int type;
    private String url;
    private String userId;
    /**
     * Null unless setVideo is called.
     */
    private VideoListBean2 video;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public VideoListBean2 getVideo() {
        return video;
    }

    public void setVideo(VideoListBean2 video) {
        this.video = video;
    }
}
