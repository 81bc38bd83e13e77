// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the global display ratio type of the videos.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int sShowType = 0;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
