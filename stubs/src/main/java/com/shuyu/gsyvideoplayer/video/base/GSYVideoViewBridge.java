// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): what a player asks of the video manager.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    int getCurrentVideoWidth();

    int getCurrentVideoHeight();

    long getDuration();
}
