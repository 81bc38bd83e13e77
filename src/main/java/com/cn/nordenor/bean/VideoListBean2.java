/*
 * Holds the fields of one video entry: media addresses, author data, counts, flags and a product
 * link, as plain values set and read without logic. Counts and their matching flags are separate
 * fields, so changing one never updates the other; a caller that flips islike has to change likes
 * itself.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VideoListBean2 implements Serializable {

    private String address;
    private String addtime;
    /**
     * collectcount and collection are independent: setCollection(true) leaves collectcount
     * unchanged.
     */
    private int collectcount;
    private boolean collection;
    private String coltitle;
    private int comments;
    /**
     * A long rather than an int, so it holds values above 2147483647 without overflow.
     */
    private long duration;
    private String headPicurl;
    private int id;
    /**
     * The getter is isIsCare and the setter setIsCare; by JavaBeans naming the property is isCare,
     * so renaming either method changes the property name bean tools see.
     */
    private boolean isCare;
    private boolean islike;
    /**
     * An int here, while VideoCommentListBean keeps likes as a String.
     */
    private int likes;
    private String nickname;
    private String picUrl;
    /**
     * Reads 0 when unset, which looks the same as an id of 0.
     */
    private int productId;
    private int sharesCount;
    private String title;
    /**
     * An int, not a boolean, so any check compares against a number.
     */
    private int topping;
    private int userId;
    private String videoUrl;
    private int viewsCount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsCare() {
        return isCare;
    }

    public void setIsCare(boolean isCare) {
        this.isCare = isCare;
    }

    public boolean isIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSharesCount() {
        return sharesCount;
    }

    public void setSharesCount(int sharesCount) {
        this.sharesCount = sharesCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopping() {
        return topping;
    }

    public void setTopping(int topping) {
        this.topping = topping;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }
}
