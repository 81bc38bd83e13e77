/*
 * Represents a mentioned friend: Gson fills the three fields from the keys named in
 * SerializedName, and the AitItem methods turn them into display text, an upload token and a fixed
 * colour.
 */
package com.cn.nordenor.bean;

import com.cn.nordenor.video.ait.AitItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AitFriendBean implements AitItem, Serializable {

    @SerializedName("NickName")
    private String nickName;
    @SerializedName("HeadPicurl")
    private String headPicurl;
    @SerializedName("UserId")
    private int userId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String showText() {
        // With nickName Ann this gives @Ann followed by a space.
        return "@" + nickName + " ";
    }

    @Override
    public String uploadFormatText() {
        // For userId 7 and nickName Ann the result is [#id:7,nickname:Ann#]; the # is appended to
        // the name before formatting.
        return String.format("[#id:%s,nickname:%s]", userId, nickName + "#");
    }

    @Override
    public int color() {
        return 0xFFFED011;
    }
}
