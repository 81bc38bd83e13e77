// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a decoding engine the players can use.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
