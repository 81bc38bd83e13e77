// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player's event callbacks. Each gets the url
// and the extras the player passes (its title, then the player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
