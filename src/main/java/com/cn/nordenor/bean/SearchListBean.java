/*
 * Groups search results by kind into four lists: products, live entries, users and videos. Three
 * of the lists use a nested item type, and the live list reuses LiveListBean.ListBean from another
 * class. Items are plain holders whose getters return what the setters last stored, and nothing
 * here filters, sorts or merges the lists. Every list starts as null, and each setter keeps the
 * reference it is given rather than a copy, so later changes made through that reference show up
 * here. The outer class and its nested item classes implement Serializable, so a whole result set
 * can pass through Java serialization as long as the live items can too.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class SearchListBean implements Serializable {

    /**
     * A null list and an empty list are different states here. Nothing converts null to empty, so
     * callers reading any of the four lists must allow for null.
     */
    private List<ProductSearchBean> productSearch;
    /**
     * Unlike the other three lists, this one has no nested type of its own; its element type is
     * declared in LiveListBean, so changes there change what this list holds.
     */
    private List<LiveListBean.ListBean> searchLiveList;
    private List<UserSearchBean> userSearch;
    private List<VideoSearchBean> videoSearch;

    public List<ProductSearchBean> getProductSearch() {
        return productSearch;
    }

    public void setProductSearch(List<ProductSearchBean> productSearch) {
        this.productSearch = productSearch;
    }

    public List<LiveListBean.ListBean> getSearchLiveList() {
        return searchLiveList;
    }

    public void setSearchLiveList(List<LiveListBean.ListBean> searchLiveList) {
        this.searchLiveList = searchLiveList;
    }

    public List<UserSearchBean> getUserSearch() {
        return userSearch;
    }

    public void setUserSearch(List<UserSearchBean> userSearch) {
        this.userSearch = userSearch;
    }

    public List<VideoSearchBean> getVideoSearch() {
        return videoSearch;
    }

    public void setVideoSearch(List<VideoSearchBean> videoSearch) {
        this.videoSearch = videoSearch;
    }

    /**
     * One product hit. price is a double while buyCount is text, so the two are handled
     * differently when displayed or compared.
     */
    public static class ProductSearchBean implements Serializable {

        private String buyCount;
        private String headPicurl;
        private String nickName;
        private String picurl;
        /**
         * Stored as a double, so an amount such as 0.1 is kept as the nearest binary value; any
         * formatting to two decimals has to happen where the value is shown.
         */
        private double price;
        private int productId;
        private String productName;

        public String getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public String getHeadPicurl() {
            return headPicurl;
        }

        public void setHeadPicurl(String headPicurl) {
            this.headPicurl = headPicurl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * One user hit. userId is a String here, while VideoSearchBean keeps its userId as an int, so
     * matching a user to a video needs a conversion.
     */
    public static class UserSearchBean implements Serializable {

        private String attentionCount;
        /**
         * The boolean getter is isCare(), which gives a property named care; an unset value is
         * false.
         */
        private boolean care;
        private String headpPicurl;
        private String userId;
        private String userName;

        public String getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public boolean isCare() {
            return care;
        }

        public void setCare(boolean care) {
            this.care = care;
        }

        public String getHeadpPicurl() {
            return headpPicurl;
        }

        public void setHeadpPicurl(String headpPicurl) {
            this.headpPicurl = headpPicurl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One video hit with its author, counts and a linked product. The counts are ints that default
     * to 0, while price is a String, unlike the double price in ProductSearchBean.
     */
    public static class VideoSearchBean implements Serializable {

        private String addTime;
        private int comments;
        private String headpPicurl;
        /**
         * Two boolean flags whose field names start with "is". Their accessors are
         * isIsCare/setIsCare and isLikes/setIsLikes, and both flags default to false.
         */
        private boolean isCare;
        private boolean isLikes;
        private int likes;
        private String nickName;
        private String picurl;
        private String price;
        private int productId;
        private String productName;
        private String productPicurl;
        private int sharesCount;
        private String title;
        private int userId;
        private int videoId;
        private String videoUrl;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getHeadpPicurl() {
            return headpPicurl;
        }

        public void setHeadpPicurl(String headpPicurl) {
            this.headpPicurl = headpPicurl;
        }

        public boolean isIsCare() {
            return isCare;
        }

        public void setIsCare(boolean isCare) {
            this.isCare = isCare;
        }

        /**
         * Reads the boolean isLikes flag, not the int likes count returned by getLikes(). They are
         * separate fields that are set separately, so changing one never changes the other.
         */
        public boolean isLikes() {
            return isLikes;
        }

        public void setIsLikes(boolean isLikes) {
            this.isLikes = isLikes;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPicurl() {
            return productPicurl;
        }

        public void setProductPicurl(String productPicurl) {
            this.productPicurl = productPicurl;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
