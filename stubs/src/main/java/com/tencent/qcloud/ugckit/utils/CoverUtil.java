// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): cover image helpers.
package com.tencent.qcloud.ugckit.utils;

public class CoverUtil {
    public interface ICoverListener {
        void onCoverPath(String coverPath);
    }
}
