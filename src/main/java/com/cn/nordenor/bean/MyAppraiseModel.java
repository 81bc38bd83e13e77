/*
 * Models one review entry: a comment id, the item it belongs to, a text body, a star rank and its
 * text form, a title, an image string, a video string and a list of photo wrappers. The four
 * nested static classes are plain Serializable holders that can be built without an outer
 * instance. Of those nested types, the outer fields reference only Base64strModel, through photo.
 * Everything is mutable and unchecked, so a value stays as set until it is replaced.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class MyAppraiseModel implements Serializable {

    private int commentid;
    private String content_goods;
    private String imgPic;
    private int itemid;
    /**
     * photo is stored by reference: setPhoto keeps the caller's list and getPhoto hands back that
     * same list, so adding to it afterwards changes this model's photos too. It is null until set.
     */
    private List<Base64strModel> photo;
    /**
     * rank_star and rank_str are independent fields, so setting rank_star to 4 leaves rank_str
     * unchanged, and callers keep the two in step themselves.
     */
    private int rank_star;
    private String rank_str;
    private String title;
    private String video;

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public String getContent_goods() {
        return content_goods;
    }

    public void setContent_goods(String content_goods) {
        this.content_goods = content_goods;
    }

    public String getImgPic() {
        return imgPic;
    }

    public void setImgPic(String imgPic) {
        this.imgPic = imgPic;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public List<Base64strModel> getPhoto() {
        return photo;
    }

    public void setPhoto(List<Base64strModel> photo) {
        this.photo = photo;
    }

    public int getRank_star() {
        return rank_star;
    }

    public void setRank_star(int rank_star) {
        this.rank_star = rank_star;
    }

    public String getRank_str() {
        return rank_str;
    }

    public void setRank_str(String rank_str) {
        this.rank_str = rank_str;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * AllVideoBean carries in one object both the two fields of VideoBean and the two zj_ fields
     * of ZJVideoBean.
     */
    public static class AllVideoBean implements Serializable {

        private String picurl;
        private String videourl;
        private String zj_picurl;
        private String zj_videourl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getZj_picurl() {
            return zj_picurl;
        }

        public void setZj_picurl(String zj_picurl) {
            this.zj_picurl = zj_picurl;
        }

        public String getZj_videourl() {
            return zj_videourl;
        }

        public void setZj_videourl(String zj_videourl) {
            this.zj_videourl = zj_videourl;
        }
    }

    /**
     * Wraps a single string so that a list of them can be kept in photo. The no-arg constructor is
     * declared explicitly because adding the one-argument constructor removes Java's implicit
     * default one.
     */
    public static class Base64strModel implements Serializable {

        private String base64str;

        public Base64strModel() {
        }

        public Base64strModel(String base64str) {
            this.base64str = base64str;
        }

        public String getBase64str() {
            return base64str;
        }

        public void setBase64str(String base64str) {
            this.base64str = base64str;
        }
    }

    public static class VideoBean implements Serializable {

        private String picurl;
        private String videourl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }

    public static class ZJVideoBean implements Serializable {

        private String zj_picurl;
        private String zj_videourl;

        public String getZj_picurl() {
            return zj_picurl;
        }

        public void setZj_picurl(String zj_picurl) {
            this.zj_picurl = zj_picurl;
        }

        public String getZj_videourl() {
            return zj_videourl;
        }

        public void setZj_videourl(String zj_videourl) {
            this.zj_videourl = zj_videourl;
        }
    }
}
