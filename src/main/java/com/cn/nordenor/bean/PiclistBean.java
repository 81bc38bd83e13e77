/*
 * Carries one media entry: image and thumbnail URLs, a video URL, an int mediaType and a select
 * flag. It implements both Android's Parcelable and Java's Serializable, so it can move through
 * either mechanism. The Parcel path writes and reads the five fields in one fixed order.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PiclistBean implements Parcelable, Serializable {

    private String img_url;
    private int mediaType;
    private boolean select;
    private String thumb_url;
    private String videoUrl;

    public PiclistBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, int, byte, string, string. A new
     * field must be added at the same position in both methods, or every later value is read into
     * the wrong field.
     */
    protected PiclistBean(Parcel in) {
        img_url = in.readString();
        mediaType = in.readInt();
        // The flag travels as a single byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        select = in.readByte() != 0;
        thumb_url = in.readString();
        videoUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * newArray only allocates an array of the requested size, with every slot null.
     */
    public static final Creator<PiclistBean> CREATOR = new Creator<PiclistBean>() {
        @Override
        public PiclistBean createFromParcel(Parcel in) {
            return new PiclistBean(in);
        }

        @Override
        public PiclistBean[] newArray(int size) {
            return new PiclistBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_url);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(thumb_url);
        dest.writeString(videoUrl);
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
