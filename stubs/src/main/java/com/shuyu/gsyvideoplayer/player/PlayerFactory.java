// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): which engine the next players use. This stand-in
// decodes nothing, so the choice is only kept.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }
}
