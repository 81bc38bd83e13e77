// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the ijkplayer engine (a name only: this stand-in
// decodes nothing).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
