// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the system MediaPlayer engine (a name only: this
// stand-in decodes nothing).
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager implements IPlayerManager {
}
