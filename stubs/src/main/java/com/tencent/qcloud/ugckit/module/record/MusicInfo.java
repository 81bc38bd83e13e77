// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the background music of a recording.
package com.tencent.qcloud.ugckit.module.record;

public class MusicInfo {
    public String path;
    public String name;
    public int position = -1;
}
